package app.book2;

import model.BaseModel;

/**
 * The fields are primitives, so a new entity starts with state 0, updatedAt 0 and not deleted.
 */
public abstract class EntityBase extends BaseModel {

    public int state;

    public long updatedAt;

    public boolean deleted;
}
