/*
 * Mutable BaseModel with a label and a description, both starting as empty strings.
 */
package app.book2;

import model.BaseModel;

public final class NamedEntity extends BaseModel {
    public String label = "";
    public String description = "";
}
