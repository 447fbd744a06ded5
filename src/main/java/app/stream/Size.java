package app.stream;

/**
 * Width and height pair, stored as given with no range check.
 */
public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** width, under the name the user data update worker reads a sync page's offset by. */
    public int getOffset() {
        return width;
    }

    /** height, under the name the user data update worker reads a sync page's total by. */
    public int getTotal() {
        return height;
    }
}
