/*
 * Adds, doubles and negates points on a prime-field curve in Jacobian coordinates, where each
 * point carries zs[0] = Z and zs[1] = a*Z^4 so doubling need not rebuild that product. Field
 * values are 8-word int arrays, least significant word first, worked through FieldArithmetic and
 * IntArrays. add and twice reuse a few scratch arrays whose contents are overwritten in a fixed
 * order, so reordering steps can clobber a live value. add hands equal points to twice, and both
 * return the curve's infinity for an infinite result; every result keeps this point's compression
 * flag.
 */
package crypto.curve;

import app.booknote.CurveParams;
import app.booknote.CurvePoint;
import app.booknote.FieldElement;
import util.IntArrays;

public final class ProjectivePoint extends CurvePoint.AbstractCurvePoint {

   /**
    * x and y must be both null or both set; a mismatch throws before the flag is stored.
    */
   public ProjectivePoint(CurveParams curve, FieldElement x, FieldElement y, boolean withCompression) {
      super(curve, x, y);
      boolean xInvalid = x == null;
      boolean yInvalid = y == null;
      if (xInvalid != yInvalid) {
         throw new IllegalArgumentException("Exactly one of the field elements is null");
      }
      this.withCompression = withCompression;
   }

   public ProjectivePoint(CurveParams curve, FieldElement x, FieldElement y, FieldElement[] zs, boolean withCompression) {
      super(curve, x, y, zs);
      this.withCompression = withCompression;
   }

   @Override
   public final CurvePoint add(CurvePoint other) {
      // sort out infinities and the doubling case first
      if (this.isInfinity()) {
         return other;
      } else if (other.isInfinity()) {
         return this;
      } else if (this == other) {
         return this.twice();
      }

      PrimeFieldElement X1 = (PrimeFieldElement) this.x;
      PrimeFieldElement Y1 = (PrimeFieldElement) this.y;
      PrimeFieldElement Z1 = (PrimeFieldElement) this.zs[0];

      PrimeFieldElement X2 = (PrimeFieldElement) other.x;
      PrimeFieldElement Y2 = (PrimeFieldElement) other.getYCoord();
      PrimeFieldElement Z2 = (PrimeFieldElement) other.getZCoord();

      // k1 has 16 words because it later receives the double-width product S1*G; until then it
      // only holds U1.
      int[] k1 = new int[16];
      int[] k2 = new int[8];
      int[] k3 = new int[8];
      int[] k4 = new int[8];

      boolean isZ1Normal = IntArrays.isOne(Z1.limbs);
      int[] U2;
      int[] S2;
      // When Z1 is one, X2 and Y2 already equal U2 and S2, so the input arrays are read directly
      // and never written.
      if (isZ1Normal) {
         U2 = X2.limbs;
         S2 = Y2.limbs;
      } else {
         FieldArithmetic.square(Z1.limbs, k3); // k3 = Z1^2
         FieldArithmetic.multiply(k3, X2.limbs, k2); // U2 = X2 * Z1^2
         FieldArithmetic.multiply(k3, Z1.limbs, k3); // S2 = Y2 * Z1^3
         FieldArithmetic.multiply(k3, Y2.limbs, k3);
         U2 = k2;
         S2 = k3;
      }
      boolean isZ2Normal = IntArrays.isOne(Z2.limbs);
      int[] U1;
      int[] S1;
      if (isZ2Normal) {
         U1 = X1.limbs;
         S1 = Y1.limbs;
      } else {
         FieldArithmetic.square(Z2.limbs, k4); // k4 = Z2^2
         FieldArithmetic.multiply(k4, X1.limbs, k1); // U1 = X1 * Z2^2
         FieldArithmetic.multiply(k4, Z2.limbs, k4); // S1 = Y1 * Z2^3
         FieldArithmetic.multiply(k4, Y1.limbs, k4);
         U1 = k1;
         S1 = k4;
      }
      int[] H = new int[8];
      FieldArithmetic.subtract(U1, U2, H); // H = U1 - U2
      // This overwrites k2, which may hold U2, so H must be computed first; k3 (S2) is also read
      // here before it is reused for U1*H^2.
      FieldArithmetic.subtract(S1, S2, k2); // k2 = S1 - S2

      // Equal scaled x: if R is also zero the points are equal and get doubled, otherwise they are
      // opposites and sum to infinity.
      if (IntArrays.isZero(H)) {
         return IntArrays.isZero(k2) ? this.twice() : this.curve.getInfinity();
      }

      int[] hSquared = new int[8];
      FieldArithmetic.square(H, hSquared); // hSquared = H^2
      int[] G = new int[8];
      FieldArithmetic.multiply(hSquared, H, G); // G = H^3
      FieldArithmetic.multiply(hSquared, U1, k3); // k3 = U1 * H^2

      // negate G
      if (IntArrays.isZero(G)) {
         // A zero G stays zero, because MODULUS minus zero would leave the modulus itself rather
         // than a reduced value.
         IntArrays.zero(G);
      } else {
         IntArrays.subtract(FieldArithmetic.MODULUS, G, G);
      }
      IntArrays.multiply(S1, G, k1); // k1 = S1 * G, double width
      // addBothTo adds k3 twice into the negated H^3, so G becomes 2*U1*H^2 - H^3, with the
      // returned carry word passed to reduce.
      FieldArithmetic.reduce(G, IntArrays.addBothTo(k3, k3, G));

      PrimeFieldElement X = new PrimeFieldElement(k4);
      // k4 held S1, already consumed into k1, so it can now take R^2 - G, the new X.
      FieldArithmetic.square(k2, k4);
      FieldArithmetic.subtract(k4, G, k4);

      PrimeFieldElement Y = new PrimeFieldElement(G);
      // G takes U1*H^2 - X3 and k1 accumulates its product with R, giving the double-width Y3 =
      // R*(U1*H^2 - X3) - S1*H^3.
      FieldArithmetic.subtract(k3, k4, G);
      IntArrays.multiplyAddTo(G, k2, k1);
      int[] extModulus = FieldArithmetic.MODULUS_COMPLEMENT;
      if (IntArrays.greaterOrEqual(16, k1, extModulus)) {
         // bring the double-width value back below the 16-word bound
         long carry = (k1[0] & 0xffffffffL) - (extModulus[0] & 0xffffffffL);
         k1[0] = (int) carry;
         carry >>= 32;
         if (carry != 0L) {
            carry = IntArrays.decrementAt(8, 1, k1);
         }

         carry += (k1[8] & 0xffffffffL) + 19L;
         k1[8] = (int) carry;
         carry >>= 32;
         if (carry != 0L) {
            carry = IntArrays.incrementAt(15, 9, k1);
         }

         k1[15] = (int) ((k1[15] & 0xffffffffL) - (extModulus[15] + 1 & 0xffffffffL) + carry);
      }
      // normalize folds the 16-word k1 down into the 8 words of G.
      FieldArithmetic.normalize(k1, G);

      PrimeFieldElement Z = new PrimeFieldElement(H);
      // H is scaled in place to Z3 = H*Z1*Z2, skipping each factor that is one.
      if (!isZ1Normal) {
         FieldArithmetic.multiply(H, Z1.limbs, H);
      }
      if (!isZ2Normal) {
         FieldArithmetic.multiply(H, Z2.limbs, H);
      }

      // H^2 can be reused for the derived coordinate only when Z3 == H
      return new ProjectivePoint(this.curve, X, Y, new FieldElement[]{Z, deriveField(Z, isZ1Normal && isZ2Normal ? hSquared : null)}, this.withCompression);
   }

   @Override
   public final CurvePoint negate() {
      if (this.isInfinity()) {
         return this;
      } else {
         // Negating y alone negates the point; x and the Z array are passed on unchanged.
         return new ProjectivePoint(this.curve, this.x, this.y.negate(), this.zs, this.withCompression);
      }
   }

   @Override
   public final CurvePoint twice() {
      if (this.isInfinity()) {
         return this;
      }
      FieldElement y = this.y;
      // A point with y zero doubles to infinity, since its tangent is vertical.
      if (y.isZero()) {
         return this.curve.getInfinity();
      }

      // Q = 2P

      PrimeFieldElement X1 = (PrimeFieldElement) this.x;
      PrimeFieldElement Y1 = (PrimeFieldElement) y;
      PrimeFieldElement Z1 = (PrimeFieldElement) this.zs[0];
      PrimeFieldElement a = (PrimeFieldElement) this.zs[1];

      // The a*Z^4 value is computed on first use and stored back into this point's own zs array.
      if (a == null) {
         a = this.deriveField(Z1, null);
         this.zs[1] = a;
      }

      // A = 3 * X1^2 + a
      int[] A = new int[8];
      FieldArithmetic.square(X1.limbs, A);
      // Passing A as all three operands of addBothTo triples X1^2, and the returned overflow word
      // is kept for reduce.
      int carry = IntArrays.addBothTo(A, A, A);
      long sum = 0L;
      // Word-wise add with carry: 0xFFFFFFFF + 1 stores 0 and carries 1 into the next word.
      for (int i = 0; i < 8; i++) {
         sum += (a.limbs[i] & 0xffffffffL) + (A[i] & 0xffffffffL);
         A[i] = (int) sum;
         sum >>>= 32;
      }
      FieldArithmetic.reduce(A, carry + (int) sum);
      int[] B = new int[8];
      // B = 2*Y1 and C = 2*Y1^2, then k1 = 4*X1*Y1^2 and k2 = 8*Y1^4.
      FieldArithmetic.twice(Y1.limbs, B);
      int[] C = new int[8];
      FieldArithmetic.multiply(B, Y1.limbs, C);

      int[] k1 = new int[8];
      FieldArithmetic.multiply(C, X1.limbs, k1);
      FieldArithmetic.twice(k1, k1);
      int[] k2 = new int[8];
      FieldArithmetic.square(C, k2);
      FieldArithmetic.twice(k2, k2);

      // output
      PrimeFieldElement X = new PrimeFieldElement(C);
      // C becomes A^2 - 2*k1, the new X.
      FieldArithmetic.square(A, C);
      FieldArithmetic.subtract(C, k1, C);
      FieldArithmetic.subtract(C, k1, C);
      PrimeFieldElement Y = new PrimeFieldElement(k1);
      // k1 becomes A*(k1 - X3) - k2, the new Y.
      FieldArithmetic.subtract(k1, C, k1);
      FieldArithmetic.multiply(k1, A, k1);
      FieldArithmetic.subtract(k1, k2, k1);
      PrimeFieldElement Z = new PrimeFieldElement(B);
      // Z3 = 2*Y1*Z1; the multiply is skipped when Z1 is one, leaving 2*Y1.
      if (!IntArrays.isOne(Z1.limbs)) {
         FieldArithmetic.multiply(B, Z1.limbs, B);
      }

      PrimeFieldElement a0 = new PrimeFieldElement(k2);
      // The new cached value is 2*8*Y1^4*a*Z1^4 = a*(2*Y1*Z1)^4, which matches Z3 without squaring
      // it twice.
      FieldArithmetic.multiply(k2, a.limbs, k2);
      FieldArithmetic.twice(k2, k2);

      return new ProjectivePoint(this.curve, X, Y, new FieldElement[]{Z, a0}, this.withCompression);
   }

   /**
    * Returns coefficientA*Z^4. If za is given, it must already be Z^2. When Z is one, the
    * coefficient object itself is returned.
    */
   public final PrimeFieldElement deriveField(PrimeFieldElement Z, int[] za) {
      PrimeFieldElement a = (PrimeFieldElement) this.curve.coefficientA;
      if (IntArrays.isOne(Z.limbs)) {
         return a;
      } else {
         PrimeFieldElement a0 = new PrimeFieldElement();
         // Without a supplied Z^2, a0's own limbs first hold Z^2; squaring that gives Z^4, which
         // is then multiplied by a.
         if (za == null) {
            za = a0.limbs;
            FieldArithmetic.square(Z.limbs, za);
         }
         FieldArithmetic.square(za, a0.limbs);
         FieldArithmetic.multiply(a0.limbs, a.limbs, a0.limbs);
         return a0;
      }
   }
}
