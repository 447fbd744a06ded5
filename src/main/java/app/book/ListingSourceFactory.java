/*
 * Declares a source of LiveData for a book's listing, filtered by keyword, color code and
 * annotation type.
 */
package app.book;

import androidx.lifecycle.LiveData;
import app.notes.model.AnnotationType;

public abstract class ListingSourceFactory {
  public abstract LiveData createListingSource(final String bookId, final String keyword, final int colorCode, final AnnotationType annotationType);
}
