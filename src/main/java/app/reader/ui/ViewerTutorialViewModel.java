/*
 * Holds the tutorial's format and source, read from the SavedStateHandle under keys built from the
 * fragment's simple class name. It also keeps the preference store and, for each format, an array
 * of drawable ids, one per page. getIconCount gives the last page index per format, matched by
 * enum ordinal just as the fragment picks its lists. UiState carries five ScopedContent slots; the
 * fragment posts labels to them and consumes them in setState.
 */
package app.reader.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import app.util.BookFormat;
import app.util.InstructionsSource;

import app.webdialog.ViewModelBase;

import app.dravevo.ServiceLocator;

import app.content.ScopedContent;

import contract.ContentRepository;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

public final class ViewerTutorialViewModel extends ViewModelBase<ViewerTutorialViewModel.UiState> {
    public static final String viewerListTypeKey;
    public static final String viewerTypeKey;
    public final InstructionsSource listType;
    /**
     * Comes from ServiceLocator.getLanguageStore. The fragment casts it to DeviceStatusProvider to
     * write its shown flags.
     */
    public final ContentRepository preferences;
    public final SavedStateHandle savedStateHandle;
    public final BookFormat viewerType;
    /**
     * Array order is page order, and each length is that format's page count: audio 2, type one 3,
     * fixed layout 4, reflowable 4, subscription 4, type three 2, video 2.
     */
    public static final Integer[] videoIcons = {Integer.valueOf(R.drawable.img_tutorial_video_1), Integer.valueOf(R.drawable.img_tutorial_video_2)};
    public static final Integer[] audioIcons = {Integer.valueOf(R.drawable.img_tutorial_audio_1), Integer.valueOf(R.drawable.img_tutorial_audio_2)};
    public static final Integer[] typeOneIcons = {Integer.valueOf(R.drawable.img_tutorial_type_one_1), Integer.valueOf(R.drawable.img_tutorial_type_one_2), Integer.valueOf(R.drawable.img_tutorial_type_one_3)};
    public static final Integer[] fixedLayoutIcons = {Integer.valueOf(R.drawable.img_tutorial_fixed_layout_1), Integer.valueOf(R.drawable.img_tutorial_fixed_layout_2), Integer.valueOf(R.drawable.img_tutorial_fixed_layout_3), Integer.valueOf(R.drawable.img_tutorial_fixed_layout_4)};
    public static final Integer[] reflowableIcons = {Integer.valueOf(R.drawable.img_tutorial_reflowable_1), Integer.valueOf(R.drawable.img_tutorial_reflowable_2), Integer.valueOf(R.drawable.img_tutorial_reflowable_3), Integer.valueOf(R.drawable.img_tutorial_reflowable_4)};
    public static final Integer[] subscriptionIcons = {Integer.valueOf(R.drawable.img_tutorial_subscription_1), Integer.valueOf(R.drawable.img_tutorial_subscription_2), Integer.valueOf(R.drawable.img_tutorial_subscription_3), Integer.valueOf(R.drawable.img_tutorial_subscription_4)};
    public static final Integer[] typeThreeIcons = {Integer.valueOf(R.drawable.img_tutorial_type_three_1), Integer.valueOf(R.drawable.img_tutorial_type_three_2)};

    static {
        // The keys are the fragment's simple name plus a suffix, for example
        // ViewerTutorialFragment.KEY_TYPE. Renaming the fragment class changes both keys.
        String simpleName = ViewerTutorialFragment.class.getSimpleName();
        viewerTypeKey = simpleName.concat(".KEY_TYPE");
        viewerListTypeKey = simpleName.concat(".KEY_LIST_TYPE");
    }

    public ViewerTutorialViewModel(Application application, SavedStateHandle handle) {
        super(application);
        this.savedStateHandle = handle;
        this.preferences = ServiceLocator.getLanguageStore(getApplication());
        // handle.get returns null when the key is missing. A null viewerType then throws
        // NullPointerException at the fragment's first ordinal() call.
        this.viewerType = (BookFormat) handle.get(viewerTypeKey);
        this.listType = (InstructionsSource) handle.get(viewerListTypeKey);
    }

    // Index of the last tutorial page for the given viewer type.
    public static int getIconCount(BookFormat bookFormat) {
        // For example, fixed layout (ordinal 2) has 4 images, so this returns 3. Ordinal 0 is
        // checked before the switch, but it gives the same kind of result as the cases.
        int ordinal = bookFormat.ordinal();
        if (ordinal == 0) {
            return audioIcons.length - 1;
        }
        switch (ordinal) {
            case 1:
                return typeOneIcons.length - 1;
            case 2:
                return fixedLayoutIcons.length - 1;
            case 3:
                return typeThreeIcons.length - 1;
            case 4:
                return reflowableIcons.length - 1;
            case 5:
                return subscriptionIcons.length - 1;
            case 6:
                return videoIcons.length - 1;
            default:
                // An unknown ordinal gives 0, in line with the fragment's empty page list.
                return 0;
        }
    }

    @Override // app.webdialog.ViewModelBase
    public final UiState createState() {
        return new UiState();
    }

    public static final class UiState {
        public final ScopedContent<Integer> currentPage;
        public final ScopedContent<Boolean> nextEnabled;
        public final ScopedContent<String> nextButtonText;
        public final ScopedContent<Boolean> startEnabled;
        public final ScopedContent<String> startButtonText;

        /**
         * All five slots start empty; values arrive only through later posts.
         */
        public UiState() {
            this.startEnabled = new ScopedContent<>();
            this.nextEnabled = new ScopedContent<>();
            this.currentPage = new ScopedContent<>();
            this.startButtonText = new ScopedContent<>();
            this.nextButtonText = new ScopedContent<>();
        }
    }
}
