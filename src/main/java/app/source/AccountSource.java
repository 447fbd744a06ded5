package app.source;

/**
 * The source that ServiceLocator.getNoticeStore hands out; AccountRepository implements it, and its users cast to
 * AccountRepository for the calls.
 */
public interface AccountSource {
}
