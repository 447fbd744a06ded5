package app.book2;

import model.BaseModel;

/**
 * The fields are primitives, so a new entity starts with count 0, timestamp 0 and flagValue false.
 */
public abstract class EntityBase extends BaseModel {

    public int count;

    public long timestamp;

    public boolean flagValue;
}
