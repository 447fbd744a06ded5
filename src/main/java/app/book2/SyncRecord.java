/*
 * Mutable record with no constructor, so timestamps, label and remoteId start null and dirty
 * false.
 */
package app.book2;

import model.BaseModel;

public class SyncRecord extends BaseModel {
	public Long updatedAt;
	public String label;
	public Long deletedAt;
	public String remoteId;
	public boolean dirty;
}
