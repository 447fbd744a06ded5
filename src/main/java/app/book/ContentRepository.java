package app.book;

import java.util.List;

public interface ContentRepository {
    public U8.S_2 fetchContent(String markdown);

    /**
     * Results go through the callback. The Object return leaves the direct value to
     * implementations.
     */
    public abstract Object loadContent(List paths, ContentCallback callback);

    public abstract void clear();
}
