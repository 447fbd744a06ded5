package app.book2;

import base.BaseModel;

/**
 * displayName stays null until it is assigned.
 */
public class NamedItem extends BaseModel {

    public String displayName;
}
