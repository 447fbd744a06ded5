/*
 * Supplies the view-model level of dependency injection: a Hilt view-model factory and a builder
 * for the fragment-level component. The factory is assembled on each request from a hard-coded set
 * of 35 view-model class names and a BookStatementPool holding the application and retained
 * components. The key set tells Hilt's factory which view-model classes to build through the pool.
 * ActivityInjectorImpl passes its own factory requests here, so fragments share this same list.
 * The two constructor components are kept for the object's lifetime and handed on unchanged.
 */
package tw.com.dordalor.app.books_ebook_android;

import com.google.common.collect.ImmutableSet;

import viewmodel.BookStatementPool;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ViewModelComponentImpl extends ApplicationEntryPoints {

    /**
     * This is the same object as this, passed to the fragment builder as the view-model-level
     * component.
     */
    public final ViewModelComponentImpl self = this;

    public final AppComponentImpl applicationComponent;

    /**
     * Its type is ServiceComponentImpl; it is handed to both the pool and the fragment builder.
     */
    public final ServiceComponentImpl activityComponent;

    public ViewModelComponentImpl(AppComponentImpl applicationComponent, ServiceComponentImpl activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // These are plain strings, so a renamed or moved view-model class must be updated here by
        // hand. No compiler check ties the strings to the classes.
        String[] viewModelNames = {"tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_page_direction_tips.EpubPageDirectionTipsViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.EpubReflowAbleSettingsViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list.EpubTopicListViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerViewModel",
                "tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivityViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.fast_login.FastLoginViewModel",
                "tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.sso_account_info.SSOAccountInfoViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel",
                "tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.VolumeKeyPageSettingsViewModel"};
        // 前 6 個名稱加上其餘 29 個，共 35 個 ViewModel 鍵
        Object[] keys = new Object[35];
        // These six names do not appear in viewModelNames. Every key must be distinct, because a
        // duplicate raises no error.
        keys[0] = "tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel";
        keys[1] = "tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel";
        keys[2] = "tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel";
        keys[3] = "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel";
        keys[4] = "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel";
        keys[5] = "tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel";
        // Copies all 29 names into slots 6 to 34. Adding a name means raising the 29 and the 35
        // together: a larger copy count alone throws IndexOutOfBoundsException, and a longer array
        // alone leaves a null slot, which copyOf rejects.
        System.arraycopy(viewModelNames, 0, keys, 6, 29);
        // copyOf keeps the order of first appearance and silently drops repeats. So 35 distinct
        // names give a 35-entry set, while a name listed twice would leave 34 entries.
        ImmutableSet keySet = ImmutableSet.copyOf(keys);
        // The pool receives both components so it can build the listed view models with their
        // dependencies.
        BookStatementPool pool = new BookStatementPool(applicationComponent, activityComponent);
        // A new key set and factory are built on every call; nothing is cached.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, pool);
    }

    @Override
    public final FragmentCBuilder fragmentComponentBuilder() {
        // Each call returns a new builder carrying all three components, including this one.
        return new FragmentCBuilder(applicationComponent, activityComponent, self);
    }
}
