/*
 * Abstract base with one method that maps a string argument to an untyped ArrayList.
 */
package app.book;

import java.util.ArrayList;

public abstract class BaseBookDao {
    public abstract ArrayList queryBooks(String str);
}
