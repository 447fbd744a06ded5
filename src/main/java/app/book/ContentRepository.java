/*
 * Contract for loading content; loadContent takes a Kotlin Continuation, the form a suspend
 * function has when seen from Java.
 */
package app.book;

import java.util.List;

public interface ContentRepository {
    public kotlinx.coroutines.flow.Flow fetchContent(String markdown);

    public abstract Object loadContent(List paths, kotlin.coroutines.Continuation callback);

    public abstract void clear();
}
