/*
 * Adds, doubles and negates curve points in Jacobian form (x, y, z). Each coordinate is held as
 * seven int words, and arithmetic modulo FieldOps.MODULUS is done through FieldOps and
 * AbstractStore. add brings both points to a common denominator, sends coincident points to twice
 * and opposite points to the curve's infinity, and reuses a few scratch arrays across its steps.
 * twice does the same for a single point. Every new point keeps this point's curve and compression
 * flag.
 */
package crypto.ec3;

import crypto.ec.CurveParams;
import crypto.ec.CurvePoint;
import crypto.ec.FieldElement;
import lantelix.AbstractStore;

public final class BinaryCurvePoint extends CurvePoint.AbstractCurvePoint {

    /**
     * Both affine coordinates must be null together or set together; yTildeForCompressed becomes
     * the compression flag that derived points carry.
     */
    public BinaryCurvePoint(CurveParams params, FieldElement affineX, FieldElement affineY, boolean yTildeForCompressed) {
        super(params, affineX, affineY);
        if ((affineX == null) != (affineY == null))
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        compressed = yTildeForCompressed;
    }


    public BinaryCurvePoint(CurveParams params, FieldElement x, FieldElement y, FieldElement[] z, boolean yTildeForCompressed) {
        super(params, x, y, z);
        compressed = yTildeForCompressed;
    }


    @Override
    public CurvePoint negate() {
        if (isInfinity())
            return this;
        else {
            FieldElement fy = y.negate();
            return new BinaryCurvePoint(curve, x, fy, zs, compressed);
        }
    }


    /**
     * With u1 = x1*z2^2, u2 = x2*z1^2, s1 = y1*z2^3 and s2 = y2*z1^3, it forms h = u1 - u2 and r =
     * s1 - s2, then x3 = r^2 + h^3 - 2*u1*h^2, y3 = r*(u1*h^2 - x3) - s1*h^3 and z3 = h*z1*z2. The
     * this == other test catches only the same object; an equal point held in another object is
     * caught when h and r are both zero.
     */
    @Override
    public CurvePoint add(CurvePoint other) {
        // Trivial cases
        if (isInfinity())
            return other;
        else if (other.isInfinity())
            return this;
        else if (this == other)
            return twice();
        else {
            BookTypeStatement x1 = (BookTypeStatement) x;
            BookTypeStatement y1 = (BookTypeStatement) y;
            BookTypeStatement x2 = (BookTypeStatement) other.x;
            BookTypeStatement y2 = (BookTypeStatement) other.getRawY();
            BookTypeStatement z1 = (BookTypeStatement) zs[0];
            BookTypeStatement z2 = (BookTypeStatement) other.getZ();

            int[] tt1 = new int[14];
            int[] t1 = new int[7];
            int[] t2 = new int[7];
            int[] t3 = new int[7];

            // When a z is one, its square and cube are one too, so the other point's x and y
            // arrays are used directly and are only read.
            boolean z1IsOne = AbstractStore.isOne(z1.words);
            int[] z1s = z1.words;
            int[] u2;
            int[] s2;
            if (z1IsOne) {
                u2 = x2.words;
                s2 = y2.words;
            } else {
                FieldOps.square(z1s, t2);  // t2 = z1^2
                FieldOps.multiply(t2, x2.words, t1);  // t1 = x2 * z1^2
                FieldOps.multiply(t2, z1s, t2);  // t2 = z1^3
                FieldOps.multiply(t2, y2.words, t2);  // t2 = y2 * z1^3
                u2 = t1;
                s2 = t2;
            }

            boolean z2IsOne = AbstractStore.isOne(z2.words);
            int[] z2s = z2.words;
            int[] u1;
            int[] s1;
            if (z2IsOne) {
                u1 = x1.words;
                s1 = y1.words;
            } else {
                FieldOps.square(z2s, t3);  // t3 = z2^2
                FieldOps.multiply(t3, x1.words, tt1);  // tt1 = x1 * z2^2
                FieldOps.multiply(t3, z2s, t3);  // t3 = z2^3
                FieldOps.multiply(t3, y1.words, t3);  // t3 = y1 * z2^3
                u1 = tt1;
                s1 = t3;
            }

            int[] h = new int[7];
            // u2 may be t1 and s2 may be t2, so h is taken before r is written into t1, and both
            // are read before t2 is reused for h^2.
            FieldOps.subtract(u1, u2, h);
            FieldOps.subtract(s1, s2, t1);  // t1 = r

            // Same affine X: either the same point (doubling) or opposite points (infinity)
            if (AbstractStore.isZero(h)) {
                if (AbstractStore.isZero(t1))
                    return twice();
                else
                    return curve.getInfinity();
            }

            FieldOps.square(h, t2);  // t2 = h^2
            int[] g = new int[7];
            FieldOps.multiply(t2, h, g);  // g = h^3
            // u1 may be tt1, so v is formed before tt1 receives the wide product below.
            FieldOps.multiply(t2, u1, t2);  // t2 = v = u1 * h^2

            // g = -g mod p
            if (AbstractStore.isZero(g)) {
                // Zero stays zero, since MODULUS - 0 would give MODULUS, which is outside the
                // reduced range.
                g[0] = 0;
                g[1] = 0;
                g[2] = 0;
                g[3] = 0;
                g[4] = 0;
                g[5] = 0;
                g[6] = 0;
            } else
                AbstractStore.subtract(FieldOps.MODULUS, g, g);
            // s1 may be t3, so s1 * (-h^3) goes into the 14-word tt1 before t3 is overwritten with
            // r^2.
            AbstractStore.multiplyWide(s1, g, tt1);
            FieldOps.reduceCarry(g, AbstractStore.add(t2, t2, g));  // g += 2 * v

            BookTypeStatement x3 = new BookTypeStatement(t3);
            FieldOps.square(t1, t3);
            FieldOps.subtract(t3, g, t3);

            BookTypeStatement y3 = new BookTypeStatement(g);
            FieldOps.subtract(t2, t3, g);  // g = v - x3
            // tt1 now gets r*(v - x3) added to it. On a carry out of 14 words, or an all-ones top
            // word with the value at least MODULUS_EXT, MODULUS_EXT_INV is added to the low nine
            // words and any carry is passed on from word nine. FieldOps.reduce then leaves seven
            // words for y3.
            if ((AbstractStore.multiplyAddTo(g, t1, tt1) != 0 || tt1[13] == -1 && AbstractStore.greaterOrEqual(14, tt1, FieldOps.MODULUS_EXT))
                    && AbstractStore.addTo(9, FieldOps.MODULUS_EXT_INV, tt1) != 0)
                AbstractStore.incrementAt(14, 9, tt1);
            FieldOps.reduce(tt1, g);

            BookTypeStatement z3 = new BookTypeStatement(h);
            if (!z1IsOne)
                FieldOps.multiply(h, z1s, h);
            if (!z2IsOne)
                FieldOps.multiply(h, z2s, h);

            return new BinaryCurvePoint(
                    curve,
                    x3,
                    y3,
                    new FieldElement[] { z3 },
                    compressed);
        }
    }

    /**
     * From S = x1*y1^2 and T = y1^4, both scaled by shifts, and M built from x1^2, it forms x3 =
     * M^2 - 2S, y3 = M(S - x3) - T and z3 = 2*y1*z1. A y of zero doubles to infinity.
     */
    @Override
    public CurvePoint twice() {
        if (isInfinity())
            return this;
        else {
            BookTypeStatement y1 = (BookTypeStatement) y;
            if (AbstractStore.isZero(y1.words))
                return curve.getInfinity();
            else {
                BookTypeStatement x1 = (BookTypeStatement) x;
                BookTypeStatement z1 = (BookTypeStatement) zs[0];

                int[] S = new int[7];
                int[] y1s = y1.words;
                FieldOps.square(y1s, S);  // S = y1^2

                int[] t1 = new int[7];
                FieldOps.square(S, t1);  // t1 = y1^4

                int[] M = new int[7];  // M = 3 * x1^2
                FieldOps.square(x1.words, M);
                FieldOps.reduceCarry(M, AbstractStore.add(M, M, M));

                FieldOps.multiply(S, x1.words, S);  // S = x1 * y1^2, then scaled
                FieldOps.reduceCarry(S, AbstractStore.shiftUp(S, 7));

                int[] T = new int[7];  // T = scaled y1^4
                FieldOps.reduceCarry(T, AbstractStore.shiftUpTo(7, t1, T));

                BookTypeStatement x3 = new BookTypeStatement(t1);
                FieldOps.square(M, t1);
                FieldOps.subtract(t1, S, t1);
                FieldOps.subtract(t1, S, t1);  // t1 = x3 = M^2 - 2 * S

                BookTypeStatement y3 = new BookTypeStatement(S);
                FieldOps.subtract(S, t1, S);
                FieldOps.multiply(S, M, S);
                FieldOps.subtract(S, T, S);  // S = y3 = M * (S - x3) - T

                BookTypeStatement z3 = new BookTypeStatement(M);
                // z3 starts as y1 shifted up one bit. On a carry out, or an all-ones top word with
                // the value at least MODULUS, the constant word is added before z1 is multiplied
                // in.
                if (AbstractStore.shiftUpBit(7, 0, y1s, M) != 0 || (M[6] == -1 && AbstractStore.greaterOrEqual7(M, FieldOps.MODULUS)))
                    AbstractStore.addWordTo(7, 6803, M);
                boolean z1IsOne = AbstractStore.isOne(z1.words);
                if (!z1IsOne)
                    FieldOps.multiply(M, z1.words, M);
                return new BinaryCurvePoint(curve, x3, y3, new FieldElement[] { z3 }, compressed);
            }
        }
    }

}
