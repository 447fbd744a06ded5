package app.book;

import app.db.QueryCursor;
import app.notes.model.AnnotationType;

/**
 * Builds a cursor for a listing from a keyword, a sort, a type and an annotation type.
 */
public abstract class ListingSourceFactory {
  public abstract QueryCursor createListingSource(final String keyword, final String sort, final int type, final AnnotationType annotationType);
}
