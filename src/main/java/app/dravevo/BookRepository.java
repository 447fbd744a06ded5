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
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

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

    /** Maps a list of NoteEntity to a list of NoteDO (NoteEntity.toNoteRecord) */
    public static ArrayList toNoteRecords(List input) {
        ArrayList result = new ArrayList<>(input.size());
        for (NoteEntity entity : (List<NoteEntity>) input) {
            result.add(entity.toNoteRecord());
        }
        return result;
    }

    /** Fetches a book by its id in the background */
    public Single getBookByUniId(String bookUuid) {
        BookFetchTask task = new BookFetchTask(this, bookUuid);
        Single callable = new SingleFromCallable<>(task);
        return callable.subscribeOn(Schedulers.io());
    }

    /** Observes the notes of a book for the given type */
    public androidx.lifecycle.LiveData observeBook(String bookUuid, AnnotationType type) {
        return androidx.lifecycle.Transformations.map(this.bookService.queryNotesCursor(bookUuid, type), new NoteRecordsMapper());
    }

    /** Loads a page of notes in the background */
    public Completable loadNotesPage(int pageNo, String bookUuid) {
        NotesPageLoadTask task = new NotesPageLoadTask(this, bookUuid, pageNo);
        Completable callable = new CompletableFromAction(task);
        return callable.subscribeOn(Schedulers.io());
    }

    /** Observes all notes with given type */
    public Single observeNotes(int pageNo, AnnotationType type) {
        NoteListRequest source = new NoteListRequest(this, type, pageNo);
        Single observable = new SingleCreate<>(source);

        Scheduler scheduler = Schedulers.io();
        Single subscribed = observable.subscribeOn(scheduler).observeOn(scheduler);

        NotesMapper mapper = new NotesMapper(this, pageNo);
        return new SingleMap<>(subscribed, mapper);
    }

    /** Runs a task for the given list in the background */
    public Completable saveNotes(List book) {
        DrmFetchTask task = new DrmFetchTask(this, 1, book);
        Completable callable = new CompletableFromAction(task);
        return callable.subscribeOn(Schedulers.io());
    }

    /** observeNotes, under the name the user data update worker calls it by. */
    @Override
    public Single refreshUserAnnotation(int offset, AnnotationType type) {
        return observeNotes(offset, type);
    }

    /** Saves the notes' last query time in the background. */
    @Override
    public Completable resetForNewUser(long serverTime) {
        LastQueryTimeWriter task = new LastQueryTimeWriter(this, serverTime);
        Completable callable = new CompletableFromAction(task);
        return callable.subscribeOn(Schedulers.io());
    }

    /** ClearPrefsRunnable kind 1 (the note prefs cleared, then every stored note deleted) in the background, as the login cleanup runs it. */
    @Override
    public Completable clearBooks() {
        Completable callable = new CompletableFromAction(new ClearPrefsRunnable(1, this));
        return callable.subscribeOn(Schedulers.io());
    }

    /** Fetches one stored note by its id, as the note record that the editor opens */
    public Single getNote(String noteId) {
        return Single.fromCallable(() -> bookService.findNoteById(noteId).toNoteRecord());
    }
}
