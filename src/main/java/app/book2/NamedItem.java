/*
 * Model holding one display name, null until assigned.
 */
package app.book2;

import model.BaseModel;

public class NamedItem extends BaseModel {

    public String displayName;
}
