/*
 * An element that also exposes the exponent list it was built from.
 */
package gf2.polynomial;

public interface ExponentedElement extends Element2 {
	public abstract ExponentArray getExponents( );
}
