package datasource;

import android.content.Context;

import app.dravevo.DatabaseHolder;
import repository.BookNoteCountRepository;

/**
 * Hands out the note count repository, built once on the app's domain database.
 */
public final class Injection {
    public static BookNoteCountRepository bookNoteCountRepository;

    private Injection() {
    }

    public static synchronized BookNoteCountRepository getBookNoteCountRepository(Context context) {
        if (bookNoteCountRepository == null) {
            bookNoteCountRepository = new BookNoteCountRepositoryImpl(
                    DatabaseHolder.getInstance(context).database.listingSourceFactory());
        }
        return bookNoteCountRepository;
    }
}
