/*
 * Holds a curve, generator and order as a parameter spec; equality compares curve and generator
 * with sameAs and ignores order, and hashCode XORs those same two fields' hashes.
 */
package crypto.ec;

import ecmath.Curve;
import ecmath.CurvePoint;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public class DomainParameters implements AlgorithmParameterSpec {
  public Curve curve;

  public CurvePoint generator;

  public BigInteger order;

  @Override
  public final boolean equals(final Object o1) {
    if (!(o1 instanceof DomainParameters)) {
      return false;
    }
    final DomainParameters domain2 = (DomainParameters) o1;
    final Curve curve2 = domain2.curve;
    return curve.sameAs(curve2) && generator.sameAs(domain2.generator);
  }

  @Override
  public final int hashCode() {
    return curve.hashCode() ^ generator.hashCode();
  }
}
