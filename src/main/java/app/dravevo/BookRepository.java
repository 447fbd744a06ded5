package app.dravevo;

import android.content.Context;

import app.book.NoteSyncManager;
import app.book2.NoteEntity;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import app.contract.AnnotationRepository;
import app.notes.model.AnnotationType;
import prefs.store.NoteInfoPrefs;

import java.util.ArrayList;
import java.util.List;

// Implementation of AnnotationRepository backed by the local note store
public final class BookRepository implements AnnotationRepository {
    public final CmsApi settings;
    public final NoteSyncManager bookService;
    public final NoteInfoPrefs loader;
    public final BookDataParser mapper;

    public BookRepository(Context ctx) {
        this.settings = CmsUtils.getCmsApi(ctx);
        DatabaseHolder db = DatabaseHolder.getInstance(ctx);

        NoteSyncManager service;
        synchronized (db) {
            if (db.noteSyncManager == null) {
                db.noteSyncManager = db.database.noteSyncManager();
            }
            service = db.noteSyncManager;
        }
        this.bookService = service;

        NoteInfoPrefs prefs;
        synchronized (NoteInfoPrefs.class) {
            if (NoteInfoPrefs.instance == null) {
                NoteInfoPrefs.instance = new NoteInfoPrefs(ctx);
            }
            prefs = NoteInfoPrefs.instance;
        }
        this.loader = prefs;

        this.mapper = new BookDataParser();
    }

    /** Maps list of NoteEntity to NoteRecord list */
    public static ArrayList toNoteRecords(List input) {
        ArrayList result = new ArrayList<>(input.size());
        for (NoteEntity entity : (List<NoteEntity>) input) {
            result.add(entity.toNoteRecord());
        }
        return result;
    }

    /** Fetches a book by its id in the background */
    public g8.m_2 getBookByUniId(String bookUuid) {
        BookFetchTask task = new BookFetchTask(this, bookUuid);
        g8.g_2 callable = new g8.g_2<>(task);
        return callable.i(q8.a_2.c);
    }

    /** Observes the notes of a book for the given type */
    public androidx.lifecycle.MediatorLiveData observeBook(String bookUuid, AnnotationType type) {
        return androidx.lifecycle.Transformations.b(this.bookService.queryNotesCursor(bookUuid, type), new J1.o_2(11));
    }

    /** Loads a page of notes in the background */
    public b8.n_2 loadNotesPage(int pageNo, String bookUuid) {
        NotesPageLoadTask task = new NotesPageLoadTask(this, bookUuid, pageNo);
        b8.h_2 callable = new b8.h_2(task);
        return callable.m(q8.a_2.c);
    }

    /** Observes all notes with given type */
    public g8.i_2 observeNotes(int pageNo, AnnotationType type) {
        NoteListRequest source = new NoteListRequest(this, type, pageNo);
        T7.r_2 observable = new g8.a_2<>(source);

        i8.e_2 scheduler = q8.a_2.c;
        g8.j_2 subscribed = observable.i(scheduler).g(scheduler);

        NotesMapper mapper = new NotesMapper(this, pageNo);
        return new g8.i_2<>(subscribed, mapper);
    }

    /** Runs a task for the given list in the background */
    public b8.n_2 saveNotes(List book) {
        DrmFetchTask task = new DrmFetchTask(this, 1, book);
        b8.h_2 callable = new b8.h_2(task);
        return callable.m(q8.a_2.c);
    }
}
