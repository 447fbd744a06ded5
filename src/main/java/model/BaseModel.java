package model;

/**
 * Base of the stored records: id holds the row's _id column.
 */
public abstract class BaseModel {
    public int id;
}
