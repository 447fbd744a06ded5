/*
 * Pairs a linear base element with an exponent list; the degree comes from the highest exponent,
 * the value from the base, and equality and hashing combine both parts.
 */
package gf2.polynomial;

import java.math.BigInteger;

public final class Polynomial implements ExponentedElement {
	
	public final Element2 base;
	public final ExponentArray exponents;

	public Polynomial( LinearElement base, ExponentArray exponents ) {
		super( );
		this.base = base;
		this.exponents = exponents;
	}
	
	@Override
	public final ExponentArray getExponents() { return exponents; }
	
	@Override
	public final int degree( ) {
		// Takes the last exponent as the highest, which holds for lists that fromExponents
		// accepted; with base degree 1 and {0, 1, 4} this gives 4.
		return base.degree( ) * exponents.exponents[ exponents.exponents.length - 1 ];
	}

	@Override
	public final BigInteger value( ) {
		return base.value( );
	}

	@Override
	public final boolean equals( Object arg ) {
		if( this == arg ) {
			return true;
		}
		if( !( arg instanceof Polynomial ) ) {
			return false;
		}
		Polynomial castw = ( Polynomial )arg;
		return base.equals( castw.base ) && exponents.equals( castw.exponents );
	}
	
	@Override
	public final int hashCode( ) {
		// Rotating by 16 moves the exponent hash's low half into the high half before the XOR with
		// the base hash.
		return base.hashCode( ) ^ Integer.rotateLeft( exponents.hashCode( ), Integer.SIZE / 2 );
	}
}
