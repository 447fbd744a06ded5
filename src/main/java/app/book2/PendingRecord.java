/*
 * Mutable record whose comment starts empty and whose sourceId starts null.
 */
package app.book2;

public class PendingRecord extends EntityBase {
	public String comment;
	public String sourceId;

	public PendingRecord() {
		this.comment = "";
	}

}
