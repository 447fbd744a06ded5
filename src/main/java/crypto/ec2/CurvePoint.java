/*
 * Adds, negates and doubles points on a prime-field curve kept in Jacobian coordinates (X, Y and
 * one Z), each coordinate an eight-word int array worked on by PrimeField and AbstractStore. add
 * and twice return the point at infinity or the other operand early, then compute in scratch
 * arrays that are wrapped as the result's FieldElements. add hands over to twice when both inputs
 * have the same affine point and returns the curve's infinity when they cancel. Every result keeps
 * this point's curve and compressed flag.
 */
package crypto.ec2;

import crypto.ec.BaseFieldElement;
import crypto.ec.CurveParams;
import crypto.ec.EllipticPoint;
import lantelix.AbstractStore;

/**
 * A point on the curve
 */
public final class CurvePoint extends EllipticPoint.AbstractCurvePoint
{
    /**
     * x and y must both be null or both be set; a mix throws IllegalArgumentException.
     */
    public CurvePoint(CurveParams curve, BaseFieldElement x, BaseFieldElement y, boolean compressed)
    {
        super(curve, x, y);
        if ((x == null) != (y == null))
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        this.compressed = compressed;
    }
    /**
     * Takes the Z coordinates explicitly and makes no null check.
     */
    public CurvePoint(CurveParams curve, BaseFieldElement x, BaseFieldElement y, BaseFieldElement[] zs, boolean compressed)
    {
        super(curve, x, y, zs);
        this.compressed = compressed;
    }

    @Override
    public final EllipticPoint add(final EllipticPoint b)
    {
        if (isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return this;
        }
        // Only the same object is caught here; a distinct but equal point is caught later, when
        // both H and R are zero.
        if (this == b)
        {
            return twice();
        }
        final FieldElement x1 = (FieldElement)this.x;
        final FieldElement y1 = (FieldElement)this.y;
        final FieldElement x2 = (FieldElement)b.x;
        final FieldElement y2 = (FieldElement)b.getYCoord();
        final FieldElement z = (FieldElement)this.zs[0];
        final FieldElement z2 = (FieldElement)b.getZCoord();

        final int[] t1 = new int[16];
        final int[] t2 = new int[8];
        final int[] t3 = new int[8];
        final int[] t4 = new int[8];

        int[] vs = null, ws = null;
        // With Z1 equal to one, U2 and S2 alias b's own arrays and the three multiplications are
        // skipped; they are only read.
        final boolean zIsOne = AbstractStore.isOne(z.values);
        if (zIsOne)
        {
            // Z1 is 1 therefore:
            // U2 = X2*Z1^2 = X2
            // S2 = Y2*Z1^3 = Y2
            vs = x2.values;
            ws = y2.values;
        }
        else
        {
            // U2 = X2*Z1^2
            // S2 = Y2*Z1^3
            PrimeField.m_square(z.values, t3);
            PrimeField.m_multiply(t3, x2.values, t2);
            PrimeField.m_multiply(t3, z.values, t3);
            PrimeField.m_multiply(t3, y2.values, t3);
            vs = t2;
            ws = t3;
        }

        int[] rs = null, us = null;
        final boolean z2IsOne = AbstractStore.isOne(z2.values);
        if (z2IsOne)
        {
            // Z2 is 1 therefore:
            // U1 = X1*Z2^2 = X1
            // S1 = Y1*Z2^3 = Y1
            us = x1.values;
            rs = y1.values;
        }
        else
        {
            // U1 = X1*Z2^2
            // S1 = Y1*Z2^3
            PrimeField.m_square(z2.values, t4);
            // t1 has sixteen words so that it can later hold the double-width product; U1 lives in
            // it only until V is formed.
            us = t1;
            PrimeField.m_multiply(t4, x1.values, us);
            // rs aliases t4, which holds Z2^2, then Z2^3, then S1.
            rs = t4;
            PrimeField.m_multiply(t4, z2.values, rs);
            PrimeField.m_multiply(t4, y1.values, rs);
        }

        // H = U1 - U2
        final int[] hs = new int[8];
        PrimeField.subtract(us, vs, hs);
        // R = S1 - S2
        PrimeField.subtract(rs, ws, t2);

        // Equal U values mean the same x; equal S values then mean the same point, otherwise the
        // inputs are inverses.
        if (AbstractStore.isZero(hs))
        {
            if (AbstractStore.isZero(t2))
            {
                // this == b, i.e. this must be doubled
                return this.twice();
            }
            // this == -b, i.e. the result is the point at infinity
            return this.curve.getInfinity();
        }

        // HH = H^2
        // V = U1 * HH
        PrimeField.m_square(hs, t3);
        // t3 goes from HH to V = U1*HH, and hhh holds HHH.
        final int[] hhh = new int[8];
        PrimeField.m_multiply(t3, hs, hhh);
        PrimeField.m_multiply(t3, us, t3);

        // HHH is negated: -HHH = p - HHH, or zero
        if (AbstractStore.isZero(hhh))
        {
            AbstractStore.setZero(hhh);
        }
        else
        {
            AbstractStore.subtractModP(PrimeField.p, hhh, hhh);
        }
        // S1 * (-HHH), double width
        AbstractStore.multiply(rs, hhh, t1);

        // W = 2 * V - HHH
        PrimeField.reduce(hhh, AbstractStore.addAndReturn(t3, t3, hhh));

        // X3 = R^2 - W
        final FieldElement x3 = new FieldElement(t4);
        PrimeField.m_square(t2, t4);
        PrimeField.subtract(t4, hhh, t4);

        // NEW Y3 = R * (V - X3) - S1 * HHH
        final FieldElement y3 = new FieldElement(hhh);
        // W is no longer needed, so hhh now takes V - X3 and later Y3.
        PrimeField.subtract(t3, t4, hhh);

        // S1 * (-HHH) + R * (V - X3), double width, with the carry out of its top word
        int carry = AbstractStore.multiplyAddTo(hhh, t2, t1);
        final int[] pComplement = PrimeField.p_COMPLEMENT;
        // The full compare runs only when the top word is 0xFFFFFFFE or 0xFFFFFFFF, because &&
        // binds before ||; a carry alone is enough to trigger the addition.
        boolean lessThenModulus = (
            carry != 0 || (t1[15] >>> 1) >= Integer.MAX_VALUE &&
            AbstractStore.isGreaterOrEqual(16, t1, pComplement));
        if (lessThenModulus)
        {
            AbstractStore.addTo(16, PrimeField.p_COMPLEMENT, t1);
        }
        // reduce the double width value into Y3
        PrimeField.reduce(t1, hhh);

        // NEW Z3 = Z1 * Z2 * H
        final FieldElement z3 = new FieldElement(hs);
        if (zIsOne == false)
        {
            PrimeField.m_multiply(hs, z.values, hs);
        }
        if (z2IsOne == false)
        {
            PrimeField.m_multiply(hs, z2.values, hs);
        }

        return new CurvePoint(this.curve, x3, y3,
            new BaseFieldElement[] {z3}, this.compressed);
    }

    @Override
    public final EllipticPoint negate()
    {
        if (this.isInfinity())
        {
            return this;
        }
        // Only y is negated; this point's x and its Z array are passed on to the new point as they
        // are.
        final BaseFieldElement ny = this.y
            .negate();
        final BaseFieldElement[] szs = this.zs;
        final boolean comp = this.compressed;
        return new CurvePoint(
            this.curve,
            this.x,
            ny,
            szs,
            comp);
    }

    @Override
    public final EllipticPoint twice()
    {
        if (this.isInfinity())
        {
            return this;
        }

        final FieldElement y1 = (FieldElement)this.y;
        // A zero Y gives the point at infinity at once.
        if (AbstractStore.isZero(y1.values))
        {
            return this.curve.getInfinity();
        }
        final int[] t2 = new int[8];
        final FieldElement x1 = (FieldElement)this.x;
        final int[] m1 = new int[8];
        final int[] sqy = new int[8];
        final FieldElement z = (FieldElement)this.zs[0];
        final boolean zIsOne = AbstractStore.isOne(z.values);
        // M = 3*(X-Z^2)*(X+Z^2)
        // X' = M^2-2*S
        // Y' = M*(S-X')-T
        // Z' = 2*Y*Z
        final int[] Y2 = y1.values;
        final int[] YY = new int[8];
        // YY is Y^2, and sqy is Y^4 until it is reused for X3.
        PrimeField.m_square(Y2, YY);
        PrimeField.m_square(YY, sqy);
        final int[] Z2;
        if (zIsOne == false)
        {
            Z2 = new int[8];
            PrimeField.m_square(z.values, Z2);
        }
        else
        {
            Z2 = z.values;
        }
        PrimeField.subtract(x1.values, Z2, m1);
        // t2 goes from X+Z^2 to M; m1 first holds X-Z^2.
        PrimeField.add(x1.values, Z2, t2);
        PrimeField.m_multiply(t2, m1, t2);
        PrimeField.reduce(t2, AbstractStore.addAndReturn(t2, t2, t2));
        // YY becomes X*Y^2 and, after the shift by 2, S.
        PrimeField.m_multiply(YY, x1.values, YY);
        PrimeField.reduce(YY, AbstractStore.shiftLeft(YY, 2));
        // m1 becomes T, eight times Y^4.
        PrimeField.reduce(m1, AbstractStore.multiplyWord((1<<3), sqy, m1));
        // out x3
        final FieldElement x3 = new FieldElement(sqy);
        // X3 = M^2 - 2S, with S subtracted twice.
        PrimeField.m_square(t2, sqy);
        PrimeField.subtract(sqy, YY, sqy);
        PrimeField.subtract(sqy, YY, sqy);
        // out y3
        final FieldElement y3 = new FieldElement(YY);
        // Y3 = M*(S - X3) - T, written in place over S.
        PrimeField.subtract(YY, sqy, YY);
        PrimeField.m_multiply(YY, t2, YY);
        PrimeField.subtract(YY, m1, YY);
        // out z3
        final FieldElement z3 = new FieldElement(t2);

        // Y's words are added into z3's words; a carry or a value at least p triggers normalize
        // before the multiplication by Z1, which is skipped when Z1 is one.
        boolean lessThenModulus = (
            AbstractStore.addWordCarry(8, 0, Y2, z3.values) != 0 ||
            (z3.values[7] >>> 1) >= Integer.MAX_VALUE &&
            AbstractStore.isGreaterOrEqualToModulus(z3.values, PrimeField.p));
        if (lessThenModulus)
        {
            PrimeField.normalize(z3.values);
        }

        if (zIsOne == false)
        {
            PrimeField.m_multiply(z3.values, z.values, z3.values);
        }
        return new CurvePoint(
            this.curve,
            x3, y3,
            new BaseFieldElement[] {z3},
            this.compressed);
    }

}
