/*
 * Unchecked exception with no message or extra state, so callers need not declare it.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.repository_define;

public class RangeNotSatisfiableException extends RuntimeException {
}
