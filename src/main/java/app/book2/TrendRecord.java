/*
 * Mutable record whose label starts null and count2 starts at 0.
 */
package app.book2;

public final class TrendRecord extends EntityBase {
	public String label;
	public int count2;
}
