/*
 * Mutable setting record; value starts empty, key and updatedAt null, enabled false, mode 0.
 */
package app.book2;

import model.BaseModel;

public class SettingRecord extends BaseModel {
	public Long updatedAt;
	public boolean enabled;
	public int mode;
	public String key;
	public String value;

	public SettingRecord() {
		this.value = "";
	}
}
