/*
 * Mutable record that defaults to position 0, an empty note and version 1.
 */
package app.book2;

import model.BaseModel;

public class ProgressRecord extends BaseModel {
	public long position;
	public String note;
	public int version;

	public ProgressRecord() {
		this.note = "";
		this.version = 1;
	}
}
