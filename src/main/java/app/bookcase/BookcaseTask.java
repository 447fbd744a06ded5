/*
 * Runs one of two deferred actions chosen by kind: clearing local files through a
 * BookcaseViewModel, or saving note ids through a BookRepository.
 */
package app.bookcase;

import app.book2.NoteEntity;
import app.dravevo.BookRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;

import io.reactivex.rxjava3.functions.Action;

public final class BookcaseTask implements Action {

    public final int kind;
    public final Object target;
    public final List items;

    public BookcaseTask(Object o, List list, int kind) {
        this.kind = kind;
        this.target = o;
        this.items = list;
    }

    @Override
    public void run() {
        List list = this.items;
        Object target = this.target;
        int i = this.kind;
        // Kind 0 needs a BookcaseViewModel target and any other kind needs a BookRepository, so a
        // mismatched pair fails with ClassCastException.
        switch (i) {
            case 0:
                ((BookcaseViewModel) target).clearLocalFiles(list);
                break;
            default:
                BookRepository bookRepository = (BookRepository) target;
                // getClass() acts as a null check: a null target throws NullPointerException here
                // before any work.
                bookRepository.getClass();
                // Collects the noteId of each NoteEntity in list order; two notes give a
                // two-element list sent in one insertNotes call.
                ArrayList arrayList = new ArrayList(list.size());
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    NoteEntity noteEntity = (NoteEntity) it.next();
                    arrayList.add(noteEntity.noteId);
                }
                bookRepository.bookService.insertNotes(arrayList);
                break;
        }
    }
}
