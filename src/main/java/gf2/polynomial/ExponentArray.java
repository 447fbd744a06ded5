/*
 * Keeps its own copy of an int exponent list and gives it value equality with a matching hash, so
 * Polynomial can compare exponent lists by content.
 */
package gf2.polynomial;

import app.util2.ArrayUtils;

public final class ExponentArray {
	public final int[] exponents;
	
	public ExponentArray( int[] exponents ) {
		super( );
		this.exponents = new int[ exponents.length ];
		System.arraycopy( exponents, 0, this.exponents, 0, exponents.length );
	}
	
	@Override
	public final boolean equals( Object arg ) {
		return ( this == arg )
						|| ( ( arg instanceof ExponentArray )
										&& ArrayUtils.intsEqual( exponents, ( ( ExponentArray )arg ).exponents )
						);
	}
	
	@Override
	public final int hashCode( ) {
		if( exponents == null ) {
			return 0;
		}
		int hash = exponents.length + 1;
		// Walks from the last index down; for {0, 3} the hash goes 3, then 771^3 = 768, then
		// 768*257 = 197376.
		for( int kk = exponents.length; kk-- > 0; ) {
			hash = ( hash * 257 ) ^ exponents[ kk ];
		}
		return hash;
	}
}
