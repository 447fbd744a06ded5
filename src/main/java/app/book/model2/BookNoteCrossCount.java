/*
 * Pairs a book count with a note count as an immutable value. The no-argument constructor sets
 * both to zero.
 */
package app.book.model2;

public final class BookNoteCrossCount {
  public final int bookCount;
  public final int noteCount;

  public BookNoteCrossCount() {
    this(0, 0);
  }

  public BookNoteCrossCount(int bookCount, int noteCount) {
    super();
    this.bookCount = bookCount;
    this.noteCount = noteCount;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (!(object instanceof BookNoteCrossCount)) {
        return false;
      } else {
        BookNoteCrossCount that = (BookNoteCrossCount)object;
        if (this.bookCount != that.bookCount) {
          return false;
        } else {
          return this.noteCount == that.noteCount;
        }
      }
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Integer.hashCode returns the int itself, so the hash is bookCount * 31 + noteCount. For
    // example, counts 2 and 5 give 67.
    int result = Integer.hashCode(this.bookCount);
    result *= 31;
    return result + Integer.hashCode(this.noteCount);
  }

  @Override
  public String toString() {
    return "BookNoteCrossCountDO(bookCount=" + this.bookCount + ", noteCount=" + this.noteCount + ")";
  }
}
