/*
 * Shared constants for the linear elements with bit values 2 and 3, and a factory that checks an
 * exponent list before wrapping it as a Polynomial over monomialX.
 */
package gf2.polynomial;

import java.math.BigInteger;

public abstract class GF2Polynomials {
	public static final LinearElement monomialX = new LinearElement( BigInteger.valueOf( 2L ) );
	public static final LinearElement monomialXPlusOne = new LinearElement( BigInteger.valueOf( 3L ) );

	/**
	 * Builds a polynomial from exponents that start at 0 and strictly increase.
	 */
	public static Polynomial fromExponents( int[] exponents ) {
		// An empty array throws ArrayIndexOutOfBoundsException here; {0, 1, 4} passes both checks,
		// while {0, 4, 4} fails in the loop.
		if( exponents[ 0 ] != 0 ) {
			throw new IllegalArgumentException( "Irreducible polynomials in GF(2) must have constant term" );
		}
		for( int kk = 1; kk < exponents.length; ++kk ) {
			if( exponents[ kk ] <= exponents[ kk - 1 ] ) {
				throw new IllegalArgumentException( "Polynomial exponents must be montonically increasing" );
			}
		}
		ExponentArray power = new ExponentArray( exponents );
		return new Polynomial( monomialX, power );
	}
}
