/*
 * Immutable pair of a book count and a note count, with equals, hashCode and toString over both.
 */
package app.book2;

public final class BookNoteCrossCountEntity {


    public final int bookCount;


    public final int noteCount;


    public BookNoteCrossCountEntity() {
        // Default instance has both counts at 0.
        this(0, 0);
    }

    public BookNoteCrossCountEntity(int bookCount, int noteCount) {
        this.bookCount = bookCount;
        this.noteCount = noteCount;
    }



     @Override
     public boolean equals( Object other) {
        if (this == other) return true;
        if (!(other instanceof BookNoteCrossCountEntity)) return false;

        BookNoteCrossCountEntity that = (BookNoteCrossCountEntity) other;

         if (bookCount != that.bookCount) return false;
         return noteCount == that.noteCount;
     }



     @Override
     public int hashCode() {
         // Example: bookCount 2 and noteCount 5 hash to 31*2+5 = 67; large counts may wrap in int
         // arithmetic.
         int result = bookCount;
         result = 31 * result + noteCount;
        return result;
    }


     @Override
     public String toString() {
        return "BookNoteCrossCountEntity(bookCount=" + bookCount + ", noteCount=" + noteCount + ')';
    }
}
