/*
 * Loads bookmark, feedback and highlight counts from the book-note count repository, each as
 * LiveData mapped through CrossCountVoMapper. The constructor keeps each one active with
 * observeForever, and onCleared removes the same observers. The selected category is read once
 * from SavedStateHandle when the view model is built. setCategory writes into the NoteCounts state
 * instead and then publishes it. NoteCounts holds each value in a ScopedContent, which
 * NoteCategoryFragment reads for itself.
 */
package app.booknote;

import app.util.NoteType;
import app.util.NoteCategory;

import app.bridge.ComponentFactory;

import app.notes.model.AnnotationType;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import app.content.ScopedContent;

import app.webdialog.ViewModelBase;

import datasource.BookNoteCountRepositoryImpl;
import datasource.Injection;
import app.dravevo.ServiceLocator;

import repository.BookNoteCountRepository;

import app.home.recommend.RecommendCallback;

import app.search.ui.HighlightCountObserver;

import book.ui.ViewModelObserver;

public final class NoteCategoryViewModel extends ViewModelBase<NoteCategoryViewModel.NoteCounts> {
    /**
     * Assigned in the static block from the class's simple name. Renaming the class therefore
     * changes the key, and saved state stored under the old key is no longer found.
     */
    public static final String KEY_SELECTED_CATEGORY;
    public final LiveData bookmarkCount;
    public final LiveData feedbackCount;
    public final LiveData highlightCount;
    /**
     * Final and set only in the constructor; setCategory does not change it.
     */
    public final NoteCategory selectedCategory;

    @Override
    public final NoteCounts createState() {
        return new NoteCounts();
    }


    public final RecommendCallback bookmarkCountObserver = new RecommendCallback(2, this);
    public final ViewModelObserver feedbackCountObserver = new ViewModelObserver(1, this);
    public final HighlightCountObserver highlightCountObserver = new HighlightCountObserver(2, this);

    // selected category and the per-type note counts shown by the fragment
    public static final class NoteCounts {
        public final ScopedContent<Integer> bookmarkCounts = new ScopedContent<>();
        public final ScopedContent<NoteCategory> categories = new ScopedContent<>();
        public final ScopedContent<Integer> feedbackCounts = new ScopedContent<>();
        public final ScopedContent<Integer> highlightCounts = new ScopedContent<>();
    }

    public final SavedStateHandle savedStateHandle;


    public NoteCategoryViewModel(Application app, SavedStateHandle savedStateHandle) {
        super(app);
        this.savedStateHandle = savedStateHandle;

        BookNoteCountRepository fragment = Injection.getBookNoteCountRepository(app);

        // SavedStateHandle.get returns null when the key was never set, as on a first launch.
        this.selectedCategory = (NoteCategory) this.savedStateHandle.get(KEY_SELECTED_CATEGORY);

        NoteType bookmark = NoteType.BOOKMARK;
        AnnotationType type = NoteType.toAnnotationType(bookmark);
        // The cast throws ClassCastException if Injection returns another BookNoteCountRepository
        // implementation.
        BookNoteCountRepositoryImpl repository = (BookNoteCountRepositoryImpl) fragment;
        LiveData ret = repository.fetchLiveData(null, null, 0, type);

        CrossCountVoMapper converter = new CrossCountVoMapper();
        // Transformations.map runs the mapper only while the result has an active observer, and
        // the observeForever call below supplies one.
        this.bookmarkCount = Transformations.map(ret, converter);

        LiveData bookmarkCount = this.bookmarkCount;
        // observeForever has no lifecycle owner to remove the observer, so onCleared must remove
        // this exact instance.
        bookmarkCount.observeForever(this.bookmarkCountObserver);

        NoteType feedback = NoteType.FEEDBACK;
        AnnotationType feedbackType = NoteType.toAnnotationType(feedback);
        ret = repository.fetchLiveData(null, null, 0, feedbackType);

        converter = new CrossCountVoMapper();
        this.feedbackCount = Transformations.map(ret, converter);

        LiveData feedbackCount = this.feedbackCount;
        feedbackCount.observeForever(this.feedbackCountObserver);

        NoteType highlight = NoteType.HIGHLIGHT;
        AnnotationType highlightType = NoteType.toAnnotationType(highlight);
        ret = repository.fetchLiveData(null, null, 0, highlightType);

        converter = new CrossCountVoMapper();
        this.highlightCount = Transformations.map(ret, converter);

        LiveData highlightCount = this.highlightCount;
        highlightCount.observeForever(this.highlightCountObserver);
    }


    @Override
    public final void onCleared() {
        // Each removal uses the same field instance that was registered, pairing every
        // observeForever in the constructor with one removeObserver here.
        LiveData bookmarkCount = this.bookmarkCount;

        RecommendCallback bookmarkObserver = this.bookmarkCountObserver;
        bookmarkCount.removeObserver(bookmarkObserver);

        LiveData feedbackCount = this.feedbackCount;

        ViewModelObserver feedbackObserver = this.feedbackCountObserver;
        feedbackCount.removeObserver(feedbackObserver);

        LiveData highlightCount = this.highlightCount;


        HighlightCountObserver highlightObserver = this.highlightCountObserver;
        highlightCount.removeObserver(highlightObserver);
    }


    public final void setCategory(NoteCategory category) {
        ((NoteCounts) lazyState.getValue()).categories.setContent(category);
        publishState();
    }

    static {
        String name = NoteCategoryViewModel.class.getSimpleName();
        KEY_SELECTED_CATEGORY = ComponentFactory.concat(name, ".KEY_SELECTED_CATEGORY");
    }
}
