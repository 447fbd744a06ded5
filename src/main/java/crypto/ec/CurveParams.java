/*
 * Converts a curve, base point and order from the ecmath types into the JDK's ECParameterSpec,
 * with the cofactor fixed at 1. A field of dimension 1 becomes ECFieldFp from its characteristic;
 * any other field is cast to an extension field, and the exponents of its minimal polynomial
 * become an ECFieldF2m. The base point is normalized before its affine coordinates are read, and
 * the curve carries no seed.
 */
package crypto.ec;

import ecmath.Curve;
import ecmath.CurvePoint;

import finitefield.ExtensionField;
import finitefield.FiniteField;
import finitefield.Polynomial;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public final class CurveParams extends ECParameterSpec {
  public CurveParams(final Curve domain, final CurvePoint g, final BigInteger n) {
    super(buildCurve(domain), buildPoint(g), n, 1);
  }

  private static EllipticCurve buildCurve(final Curve domain) {
    ECField f;

    final FiniteField field = domain.field;
    final boolean fp = (field.dimension() == 1);
    if (fp) {
      final BigInteger p = field.characteristic();
      f = new ECFieldFp(p);
    } else {
      final Polynomial minimalPolynomial = ((ExtensionField) field).minimalPolynomial();
      final int[] exponents =
          minimalPolynomial.exponents == null ? null : minimalPolynomial.exponents.clone();
      int[] middleExponents;

      {
        // With fewer than two exponents there is no middle run to take, so it throws.
        if (exponents.length - 1 - 1 < 0) {
          throw new IllegalArgumentException(" > " + (exponents.length - 1));
        }
        final int[] result = new int[exponents.length - 1 - 1];
        if (exponents.length - 1 < exponents.length - 1 - 1) {
          System.arraycopy(exponents, 1, result, 0, exponents.length - 1);
        } else {
          System.arraycopy(exponents, 1, result, 0, exponents.length - 1 - 1);
        }
        middleExponents = result;
      }

      // reverse the order of the middle exponents
      final int[] reductionExponentArray = new int[middleExponents.length];
      int ri = 0;
      for (int ci = middleExponents.length; --ci >= 0; ri++) {
        reductionExponentArray[ci] = middleExponents[ri];
      }
      final int m =
          minimalPolynomial.exponents[minimalPolynomial.exponents.length - 1];
      f = new ECFieldF2m(m, reductionExponentArray);
    }

    final BigInteger a = domain.coefficientA.toBigInteger();
    final BigInteger b = domain.coefficientB.toBigInteger();

    return new EllipticCurve(f, a, b, null);
  }

  private static ECPoint buildPoint(final CurvePoint g) {
    final CurvePoint normG = g.normalize();
    if (!normG.isNormalized()) {
      throw new IllegalStateException("point not in normal form");
    }

    final BigInteger x = normG.x.toBigInteger();
    if (!normG.isNormalized()) {
      throw new IllegalStateException("point not in normal form");
    }
    final BigInteger y = normG.getY().toBigInteger();

    return new ECPoint(x, y);
  }
}
