/*
 * Adds a summary and tags to EntityBase, both starting as empty strings.
 */
package app.book2;

public final class TextEntity extends EntityBase {


    public String summary = "";

    public String tags = "";
}
