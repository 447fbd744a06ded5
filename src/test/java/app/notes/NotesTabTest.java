package app.notes;

import static app.bookcase.BookcaseListsTest.titleIcon;
import static host.SignedIn.click;
import static host.SignedIn.idleFor;
import static host.SignedIn.save;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.book.dialog.OpenBookDialog;
import app.book.dialog.OpenBookViewModel;
import app.cms.CmsApi;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.util.NoteType;
import com.google.android.material.button.MaterialButton;
import host.SignedIn;
import java.util.ArrayList;
import java.util.List;
import notesort.NoteSortFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.lib_cms_api.request.MemberEpubBookNoteRequestBody;
import tw.com.dordalor.lib_cms_api.response.MemberBookNotesResponse;

/** The notes tab, from the signed-in main screen, on notes that the stand-in holds and the app's sync brings. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotesTabTest {
    static final String EPUB = "E050000001_reflowable_normal", AUDIO = "E070000001_audio_normal";
    static final String SYNC = "user_data_update_worker_66d18b8def6149078b4d-843cba764c36",
            UPLOAD = "user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a";

    private static CmsApi api() {
        return ((BookRepository2) ServiceLocator.getFileStore(RuntimeEnvironment.getApplication())).remoteSource;
    }

    /** A note as a reader uploads it; shared says whether the book lets it be shared. */
    private static MemberEpubBookNoteRequestBody.Record note(String uuid, String book, String type, String text, boolean shared, int page) {
        MemberEpubBookNoteRequestBody.Record note = new MemberEpubBookNoteRequestBody.Record();
        note.setUuid(uuid);
        note.setBookUniId(book);
        note.setAction("add");
        note.setType(type);
        note.setCfi("epubcfi(/6/4!/4/2/1:" + page + ")");
        note.setChapter("Chapter 1");
        note.setPage(page + "/120");
        note.setVersion("1");
        note.setPublicFlag(shared ? "Y" : "N");
        if ("feedback".equals(type)) {
            note.setNote(text);
        } else {
            note.setText(text);
        }
        note.setColor("highlight".equals(type) ? "yellow" : null);
        return note;
    }

    /** The stand-in's notes of the account: uuid, deleted or not, and text. */
    static List<String> standIn() throws Exception {
        List<String> notes = new ArrayList<>();
        for (MemberBookNotesResponse.Record r : api().getMemberBookNotes(50, null, null, null, null, 0, "asc", "Y").execute().body().getRecords()) {
            notes.add(r.getUuid() + (r.isDeleted() ? " deleted" : "") + ": " + ("feedback".equals(r.getType()) ? r.getNote() : r.getText()));
        }
        return notes;
    }

    /** The list's row that shows the text, scrolled to. */
    private static View row(NoteListFragment list, String text) throws InterruptedException {
        RecyclerView rows = list.binding.recyclerList;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idleFor(300);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder != null && text.contentEquals(((TextView) holder.itemView.findViewById(R.id.subtitle_text)).getText())) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The text of the list's first row. */
    private static CharSequence firstRow(NoteListFragment list) {
        RecyclerView rows = list.binding.recyclerList;
        rows.scrollToPosition(0);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.subtitle_text)).getText();
    }

    /** The title's page, and one of its orders chosen. */
    private static void sortBy(MainActivity main, String order) throws InterruptedException {
        assertTrue(main.appBarLayout.getToolbar().performClick());
        idleFor(1000);
        View label = SignedIn.find(main.getWindow().getDecorView(), order);
        ListView orders = (ListView) label.getParent();
        orders.performItemClick(label, orders.getPositionForView(label), 0);
        idleFor(1000);
    }

    /** The toolbar's caption: the counts of books and notes of the type shown. */
    private static CharSequence caption(MainActivity main) {
        return ((TextView) SignedIn.find(main.getWindow().getDecorView(), R.id.fragment_note_list_toolbar_viewer_title_text)).getText();
    }

    private static OpenBookDialog openBook(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OpenBookDialog) {
                return (OpenBookDialog) fragment;
            }
        }
        return null;
    }

    private static View dialog(MainActivity main, String tag) throws InterruptedException {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The row's menu (edit, share, delete), and the choice made in it. */
    private static void menu(MainActivity main, NoteListFragment list, String text, String choice) throws Exception {
        row(list, text).findViewById(R.id.item_note_primary_button).performClick();
        save(dialog(main, NoteListFragment.TAG_ACTION_PICKER), "notes-menu");
        SignedIn.find(dialog(main, NoteListFragment.TAG_ACTION_PICKER), "Note options");
        click(dialog(main, NoteListFragment.TAG_ACTION_PICKER), choice);
        idleFor(1000);
    }

    @Test
    public void theNotesTabListsSortsEditsSharesOpensAndDeletesTheAccountsNotes() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        MemberEpubBookNoteRequestBody body = new MemberEpubBookNoteRequestBody();
        body.setRecords(List.of(note("b-1", EPUB, "bookmark", "Morning light", true, 2), note("b-2", AUDIO, "bookmark", "Track two", true, 4),
                note("h-1", EPUB, "highlight", "the lamp was lit", true, 3), note("h-2", EPUB, "highlight", "waves on the rocks", false, 7),
                note("f-1", EPUB, "feedback", "Quiet book", true, 5), note("f-2", AUDIO, "feedback", "Good voice", true, 6)));
        assertTrue(api().postMemberEpubBookNote(body).execute().body().isSuccessful());
        // A second later Morning Bells' bookmark changes again: the two books' bookmarks differ in when they changed.
        Thread.sleep(1100);
        body.setRecords(List.of(note("b-2", AUDIO, "bookmark", "Track two", true, 4)));
        assertTrue(api().postMemberEpubBookNote(body).execute().body().isSuccessful());
        // The sign-in's sync, started again as the scheduler would on its next period, brings them into Room.
        SignedIn.startWork(SYNC);
        click(main.bottomNavigationView, R.id.menu_nav_notes);
        NoteListFragment list = main.getNoteListFragment();
        // The list starts on bookmarks.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "Books: 2, notes: 2".contentEquals(caption(main)));
        save(main.getWindow().getDecorView(), "notes-tab");
        // A finger pulling the list down from its top starts no spinner: it turns only while the update work runs.
        waitFor(() -> !list.binding.refreshLayout.isRefreshing());
        int[] top = new int[2];
        list.binding.recyclerList.getLocationInWindow(top);
        SignedIn.finger(main.getWindow().getDecorView(), top[0] + list.binding.recyclerList.getWidth() / 2f, top[1] + 10, top[1] + list.binding.recyclerList.getHeight() - 10);
        idleFor(500);
        save(main.getWindow().getDecorView(), "notes-pulled");
        assertFalse(list.binding.refreshLayout.isRefreshing());
        // The toolbar's Search opens the search of notes; a keyword lists its note.
        click(main.getWindow().getDecorView(), main.getString(R.string.menu_search));
        SearchActivity search = (SearchActivity) app.search.SearchTest.next(main);
        app.search.SearchTest.search(search, "Morning");
        NoteListFragment found = (NoteListFragment) search.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG_NOTE_LIST);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        save(search.getWindow().getDecorView(), "notes-search");
        // The Note tab searches the notes: "Lighthouse" lists the note on the Lighthouse Keeper.
        app.search.SearchTest.search(search, "Lighthouse");
        click(found.binding.tabLayout, main.getString(R.string.note_type_note));
        waitFor(() -> found.getAdapter().getItemCount() == 1 && "Quiet book".contentEquals(firstRow(found)));
        save(search.getWindow().getDecorView(), "notes-search-note-tab");
        search.finish();
        // On the Notes tab a finger on the Sort button opens the "Sort by" picker, and one on an order reorders the bookmarks:
        // earliest changed, then latest. The picker marks the order in force; its PNG shows the list after each choice.
        QuasaVoFragment tabBar = list.findToolbarFragment();
        for (String[] order : new String[][] {{"Earliest changed first", "Morning light", "Latest changed first", "notes-sorted-earliest"},
                {"Latest changed first", "Track two", "Earliest changed first", "notes-sorted-latest"}}) {
            SignedIn.touch(main.getWindow().getDecorView(), tabBar.defaultBinding.getButtonSort());
            waitFor(() -> tabBar.getChildFragmentManager().findFragmentByTag(QuasaVoFragment.NOTE_LIST_ORDER_PICKER) != null);
            idleFor(500);
            View orders = ((DialogFragment) tabBar.getChildFragmentManager().findFragmentByTag(QuasaVoFragment.NOTE_LIST_ORDER_PICKER)).getDialog().getWindow().getDecorView();
            save(orders, "notes-sort-picker");
            SignedIn.find(orders, "Sort by");
            assertTrue(order[2], ((CheckBox) ((View) SignedIn.find(orders, order[2]).getParent()).findViewById(R.id.checkBox)).isChecked());
            SignedIn.touch(orders, SignedIn.find(orders, order[0]));
            waitFor(() -> order[1].contentEquals(firstRow(list)));
            idleFor(500);
            save(main.getWindow().getDecorView(), order[3]);
        }
        // The title opens the category and order page: the highlights. Its icon shows More while the page is closed, Less while open.
        assertTrue(titleIcon(main, R.drawable.baseline_expand_more_24));
        assertTrue(main.appBarLayout.getToolbar().performClick());
        idleFor(1000);
        save(main.getWindow().getDecorView(), "notes-categories");
        assertTrue(titleIcon(main, R.drawable.baseline_expand_less_24));
        // Back closes it and the title; the title's next tap opens it again, and the main screen stays.
        main.onBackPressed();
        idleFor(1000);
        assertTrue(main.appBarLayout.getToolbar().performClick());
        idleFor(1000);
        assertFalse(main.isFinishing());
        assertTrue(main.appBarLayout.titleExpanded && main.getSupportFragmentManager().findFragmentById(R.id.activity_frameLayout2) instanceof NoteSortFragment);
        save(main.getWindow().getDecorView(), "notes-categories-reopened");
        // The Bookcase tab closes it and the title; back on Notes the title's next tap opens one page.
        click(main.bottomNavigationView, R.id.menu_nav_bookcase);
        idleFor(1000);
        save(main.getWindow().getDecorView(), "notes-categories-tab-switched");
        assertTrue(!main.appBarLayout.titleExpanded && main.getSupportFragmentManager().findFragmentById(R.id.activity_frameLayout2) == null);
        click(main.bottomNavigationView, R.id.menu_nav_notes);
        assertTrue(main.appBarLayout.getToolbar().performClick());
        idleFor(1000);
        assertTrue(main.appBarLayout.titleExpanded && main.getSupportFragmentManager().getBackStackEntryCount() == 1);
        click(main.getWindow().getDecorView(), R.id.highlight_card);
        waitFor(() -> list.getViewModel().getState().getValue().getNoteType() == NoteType.HIGHLIGHT && list.getAdapter().getItemCount() == 2);
        // The caption follows the type: the two highlights stand in one book.
        waitFor(() -> "Books: 1, notes: 2".contentEquals(caption(main)));
        idleFor(500);
        save(main.getWindow().getDecorView(), "notes-highlights");
        assertTrue(titleIcon(main, R.drawable.baseline_expand_more_24));
        // The orders by position in the book, last to first, then first to last.
        sortBy(main, "Position in book (last to first)");
        waitFor(() -> "waves on the rocks".contentEquals(firstRow(list)));
        sortBy(main, "Position in book (first to last)");
        waitFor(() -> "the lamp was lit".contentEquals(firstRow(list)));

        // Edit: the note dialog opens editing; new text, save and its confirmation.
        menu(main, list, "the lamp was lit", "Edit");
        View editor = dialog(main, "MainActivity.TAG_NOTE");
        SignedIn.find(editor, "Highlight");
        ((EditText) editor.findViewById(R.id.noteEditText)).setText("the lamp was lit at dusk");
        save(editor, "notes-edit");
        click(editor, R.id.saveButton);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MainActivity.TAG_NOTE") == null
                || ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainActivity.TAG_NOTE")).getChildFragmentManager().getFragments().size() > 0);
        // The text changed: the dialog asks whether to save it.
        DialogFragment confirm = (DialogFragment) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainActivity.TAG_NOTE"))
                .getChildFragmentManager().getFragments().get(0);
        save(confirm.getDialog().getWindow().getDecorView(), "notes-save-confirm");
        SignedIn.find(confirm.getDialog().getWindow().getDecorView(), "Save your changes?");
        SignedIn.find(confirm.getDialog().getWindow().getDecorView(), "Don't save");
        click(confirm.getDialog().getWindow().getDecorView(), "Save");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MainActivity.TAG_NOTE") == null);

        // Share: a shared book's note goes out as a link; a note of a book that allows no sharing only says so.
        menu(main, list, "waves on the rocks", "Share");
        assertEquals("This cannot be shared: Highlight", ShadowToast.getTextOfLatestToast());
        menu(main, list, "the lamp was lit at dusk", "Share");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains(EPUB) && link.startsWith(main.getString(R.string.host) + "share/annotation/h-1?"));
        save(main.getWindow().getDecorView(), "notes-shared");

        // Open: the row opens the note's book, as the bookcase's rows do (its open-book dialog).
        row(list, "the lamp was lit at dusk").performClick();
        waitFor(() -> openBook(main) != null);
        assertEquals(EPUB, ((OpenBookVO) openBook(main).requireArguments().getParcelable(OpenBookViewModel.KEY_OPEN_BOOK)).bookId);
        openBook(main).dismiss();
        idleFor(500);

        // Delete, confirmed: the row goes.
        menu(main, list, "waves on the rocks", "Delete");
        save(dialog(main, NoteListFragment.TAG_PROMPT_TO_DELETE), "notes-delete-prompt");
        SignedIn.find(dialog(main, NoteListFragment.TAG_PROMPT_TO_DELETE), "Delete this highlight?");
        SignedIn.find(dialog(main, NoteListFragment.TAG_PROMPT_TO_DELETE), "Cancel");
        click(dialog(main, NoteListFragment.TAG_PROMPT_TO_DELETE), "OK");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idleFor(500);
        save(main.getWindow().getDecorView(), "notes-after-delete");

        // The next upload brings both changes to the stand-in.
        SignedIn.startWork(UPLOAD);
        waitFor(() -> {
            try {
                List<String> held = standIn();
                return held.contains("h-1: the lamp was lit at dusk") && held.contains("h-2 deleted: waves on the rocks");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The bookmarks, chosen to delete with the toolbar's Delete: a chosen row's box is checked.
        assertTrue(main.appBarLayout.getToolbar().performClick());
        idleFor(1000);
        click(main.getWindow().getDecorView(), R.id.bookmark_card);
        waitFor(() -> list.getViewModel().getState().getValue().getNoteType() == NoteType.BOOKMARK && list.getAdapter().getItemCount() == 2);
        choose(main, list, "Morning light");
        assertFalse(((CheckBox) row(list, "Track two").findViewById(R.id.option_check_box)).isChecked());
        assertTrue(((CheckBox) row(list, "Morning light").findViewById(R.id.option_check_box)).isChecked());
        save(main.getWindow().getDecorView(), "notes-chosen");
        // Cancel ends the choice; both bookmarks stay.
        click(list.requireView(), R.id.button_first_choice);
        idleFor(500);
        save(main.getWindow().getDecorView(), "notes-choice-cancelled");
        assertFalse(list.getViewModel().getState().getValue().isSelectingToDelete());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(NoteListFragment.TAG_PROMPT_TO_DELETE) == null);
        assertFalse(row(list, "Morning light").findViewById(R.id.option_check_box).isShown());
        assertEquals(2, list.getAdapter().getItemCount());
        // Chosen again, Delete asks for the chosen bookmark, and OK deletes it.
        choose(main, list, "Morning light");
        click(list.requireView(), R.id.button_second_choice);
        save(dialog(main, NoteListFragment.TAG_PROMPT_TO_DELETE), "notes-chosen-delete-prompt");
        SignedIn.find(dialog(main, NoteListFragment.TAG_PROMPT_TO_DELETE), "Delete this bookmark?");
        click(dialog(main, NoteListFragment.TAG_PROMPT_TO_DELETE), "OK");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "Track two".contentEquals(firstRow(list)));
        save(main.getWindow().getDecorView(), "notes-chosen-deleted");
        // The choice ended once: the toolbar's Delete is off, and one press starts a new choice (the boxes show).
        QuasaVoFragment toolbar = list.findToolbarFragment();
        MaterialButton delete = toolbar.defaultBinding != null ? toolbar.defaultBinding.getButtonDelete() : toolbar.compactBinding.getButtonDelete();
        assertFalse(delete.isChecked());
        click(main.getWindow().getDecorView(), R.id.save_button);
        idleFor(500);
        save(main.getWindow().getDecorView(), "notes-choice-after-delete");
        assertTrue(delete.isChecked());
        assertTrue(row(list, "Track two").findViewById(R.id.option_check_box).isShown());
        // The selection bar's Delete with no box checked warns; the choice stays, and the warning leaves the queue.
        click(list.requireView(), R.id.button_second_choice);
        idleFor(500);
        assertEquals("Choose a note first", ShadowToast.getTextOfLatestToast());
        save(main.getWindow().getDecorView(), "notes-delete-none-chosen");
        assertTrue(list.getViewModel().getState().getValue().getActions().isEmpty());
        // A bookmark chosen then, Delete asks for it.
        row(list, "Track two").performClick();
        idleFor(500);
        click(list.requireView(), R.id.button_second_choice);
        save(dialog(main, NoteListFragment.TAG_PROMPT_TO_DELETE), "notes-delete-after-warning");
        SignedIn.find(dialog(main, NoteListFragment.TAG_PROMPT_TO_DELETE), "Delete this bookmark?");
    }

    /** The toolbar's Delete starts the choice; a finger on the row's box chooses it. */
    private static void choose(MainActivity main, NoteListFragment list, String text) throws Exception {
        click(main.getWindow().getDecorView(), R.id.save_button);
        waitFor(() -> list.getViewModel().getState().getValue().isSelectingToDelete());
        SignedIn.touch(main.getWindow().getDecorView(), row(list, text).findViewById(R.id.option_check_box));
        idleFor(500);
    }
}
