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
}
