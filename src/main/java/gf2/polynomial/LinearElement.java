/*
 * An element of fixed degree 1 whose value is a BigInteger, with equality and hash taken from that
 * value alone.
 */
package gf2.polynomial;

import java.math.BigInteger;

public final class LinearElement implements Element2 {
	public final BigInteger bits;
	
	public LinearElement( BigInteger value ) {
		super( );
		// The value is stored as given, so a null argument makes equals and hashCode throw later.
		this.bits = value;
	}

	@Override
	public final int degree() { return 1; }
	
	@Override
	public final BigInteger value( ) {
		return bits;
	}

	@Override
	public final boolean equals( Object arg ) {
		return ( this == arg )
						|| ( ( arg instanceof LinearElement )
										&& bits.equals( ( ( LinearElement )arg ).bits )
								);
	}
	
	@Override
	public final int hashCode( ) {
		return bits.hashCode( );
	}
}
