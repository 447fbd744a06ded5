/*
 * Common view of an element: its degree and its BigInteger value.
 */
package gf2.polynomial;

import java.math.BigInteger;

public interface Element2 {
	public abstract int degree();

	public abstract BigInteger value();
}
