/*
 * Maps view model class names to providers that build each view model with its dependencies, for
 * use through Hilt. The constructor stores the application component and one SavedStateHandle,
 * then creates one SwitchingProvider per view model, tagged with an id from 0 to 34.
 * getHiltViewModelMap pairs each provider with its view model's fully qualified class name. When a
 * provider's get() runs, it switches on its id and pulls dependencies from the component. It also
 * takes this object's handle and, in cases 28 and 29, createViewerRepository. Nothing is cached
 * here, so every get() builds a new view model and new wrapper objects.
 */
package tw.com.dordalor.app.books_ebook_android;

import com.google.common.collect.ImmutableMap;

import holder.ReadingRepositoryHolder;

import domain.epub.cache.WritePageListCacheUseCase;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import actionlog.ActionLogRepository;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import binding.LiveDataBinder;
import engine.TTSEngine;
import holders.RepositoryReference;
import javax.inject.Provider;
import domain.epub.cache.CreateOrGetMediaFileUseCase;
import domain.epub.cache.ReadPageListStrUseCase;
import app.notes.filter.NoteListSettingsRepository;
import observers.ReadingSettingsObserver;
import app.login.SettingsCache;
import app.epub.EpubSettingsUpdater;

import app.epub.EpubSettingsAccessor;
import epubsettings.DisplayModeSettings;
import app.epub.DecreaseEpubFontSizeUseCase;
import app.epub.EpubSettingsObserver;
import app.epub.IncreaseEpubFontSizeUseCase;
import app.epub.IncreaseEpubLineSpacingUseCase;
import epub.LineSpacingAccessor;
import epub.FontAccessor;
import app.epub.EpubSettingsSaver;
import app.epub.EpubSettingsStore;
import app.epub.EpubSettingsPageSource;
import app.epub.EpubSettingsQuery;
import epub.FontSizeAccessor;
import app.epub.EpubSettingsBookSource;
import app.epub.DecreaseEpubLineSpacingUseCase;
import app.epub.EpubSettingsLoader;
import app.epub.TimedCacheHolder;
import app.epub.EpubSettingsReaderSource;
import app.epub.EpubSettingsMediaSource;
import app.epub.EpubSettingsTtsSource;

import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_page_direction_tips.EpubPageDirectionTipsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.EpubReflowAbleSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list.EpubTopicListViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.fast_login.FastLoginViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.sso_account_info.SSOAccountInfoViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.VolumeKeyPageSettingsViewModel;

/**
 * Holds one provider per view model plus the two values the providers read back from it: the
 * component and the handle. The providers keep a reference to this object, so one factory and its
 * handle serve every view model built through them.
 */
public final class ViewModelFactories
    extends ServiceEntryPoints
    {
    /**
     * Kept so createViewerRepository can reach noteListFiltersLocalDataSource. Each
     * SwitchingProvider also gets this same component through its own field.
     */
    public final AppComponentImpl component;

    /**
     * Passed unchanged to every view model whose constructor takes a handle. All view models built
     * through the providers of one ViewModelFactories therefore share this single handle. Cases 7,
     * 16, 17, 24, 30, 32 and 34 do not receive it.
     */
    public final SavedStateHandle handle;

    /**
     * Declared with the raw SwitchingProvider type, so it can go into the Provider<ViewModel> map
     * values without a cast. Its id, 0, selects the ArchiveManageViewModel branch in
     * SwitchingProvider.get().
     */
    public final SwitchingProvider archiveManageViewModelProvider;

    public final SwitchingProvider bookIntroViewModelProvider;

    public final SwitchingProvider bookcaseViewModelProvider;

    public final SwitchingProvider epub3ContentSearchViewModelProvider;

    public final SwitchingProvider epub3ControllerViewModelProvider;

    public final SwitchingProvider epub3ViewerActivityViewModelProvider;

    public final SwitchingProvider epub3WebViewViewModelProvider;

    public final SwitchingProvider epubAudioPlayerViewModelProvider;

    public final SwitchingProvider epubBookInfoViewModelProvider;

    public final SwitchingProvider epubBookSummaryViewModelProvider;

    public final SwitchingProvider epubBookmarkActionsViewModelProvider;

    public final SwitchingProvider epubFixedLayoutSettingsViewModelProvider;

    public final SwitchingProvider epubHighlightActionsViewModelProvider;

    public final SwitchingProvider epubImageViewModelProvider;

    public final SwitchingProvider epubLastPagePromptViewModelProvider;

    public final SwitchingProvider epubPageDirectionTipsViewModelProvider;

    public final SwitchingProvider epubReflowAbleLayoutSettingsViewModelProvider;

    public final SwitchingProvider epubReflowAbleReadModeSettingsViewModelProvider;

    public final SwitchingProvider epubReflowAbleSettingsViewModelProvider;

    public final SwitchingProvider epubTTSControllerViewModelProvider;

    public final SwitchingProvider epubToolbarViewModelProvider;

    public final SwitchingProvider epubTopicListViewModelProvider;

    public final SwitchingProvider epubVideoPlayerViewModelProvider;

    public final SwitchingProvider epubViewerActivityViewModelProvider;

    public final SwitchingProvider fastLoginViewModelProvider;

    public final SwitchingProvider mainActivityViewModelProvider;

    public final SwitchingProvider mediaScriptViewModelProvider;

    public final SwitchingProvider mediaViewerViewModelProvider;

    /**
     * Id 28 here and 29 for the next field. The map lists these two entries in the same order,
     * though entry order has no effect on lookup.
     */
    public final SwitchingProvider quasaVoViewModelProvider;

    public final SwitchingProvider noteListViewModelProvider;

    public final SwitchingProvider privaDexViewModelProvider;

    public final SwitchingProvider privaDexWebViewViewModelProvider;

    public final SwitchingProvider ssoAccountInfoViewModelProvider;

    public final SwitchingProvider viewerBookInfoDialogViewModelProvider;

    /**
     * The last id, 34, means there are 35 providers. That count matches the expected size given to
     * the map builder.
     */
    public final SwitchingProvider volumeKeyPageSettingsViewModelProvider;

    /**
     * Builds all providers up front. Each one gets this object before construction has finished,
     * but SwitchingProvider's constructor only stores the reference, so nothing reads handle or
     * component through it until get() is called.
     */
    public ViewModelFactories(
        AppComponentImpl component,

        ServiceComponentImpl serviceComponent,
        SavedStateHandle handle) {
        this.component = component;
        this.handle = handle;
        // Each number must equal the case label in SwitchingProvider.get() that builds the view
        // model the field is named for, because the id alone picks the branch. Ids run 0 to 34 in
        // field order. Swapping two ids here would make two map keys return each other's view
        // models. The unchecked cast in get() would not catch it, and the error would only surface
        // where the caller casts the result.
        this.archiveManageViewModelProvider =
                new SwitchingProvider<>(component, this, 0);
        this.bookIntroViewModelProvider =
                new SwitchingProvider<>(component, this, 1);
        this.bookcaseViewModelProvider =
                new SwitchingProvider<>(component, this, 2);
        this.epub3ContentSearchViewModelProvider =
                new SwitchingProvider<>(component, this, 3);
        this.epub3ControllerViewModelProvider =
                new SwitchingProvider<>(component, this, 4);
        this.epub3ViewerActivityViewModelProvider =
                new SwitchingProvider<>(component, this, 5);
        this.epub3WebViewViewModelProvider =
                new SwitchingProvider<>(component, this, 6);
        this.epubAudioPlayerViewModelProvider =
                new SwitchingProvider<>(component, this, 7);
        this.epubBookInfoViewModelProvider =
                new SwitchingProvider<>(component, this, 8);
        this.epubBookSummaryViewModelProvider =
                new SwitchingProvider<>(component, this, 9);
        this.epubBookmarkActionsViewModelProvider =
                new SwitchingProvider<>(component, this, 10);
        this.epubFixedLayoutSettingsViewModelProvider =
                new SwitchingProvider<>(component, this, 11);
        this.epubHighlightActionsViewModelProvider =
                new SwitchingProvider<>(component, this, 12);
        this.epubImageViewModelProvider =
                new SwitchingProvider<>(component, this, 13);
        this.epubLastPagePromptViewModelProvider =
                new SwitchingProvider<>(component, this, 14);
        this.epubPageDirectionTipsViewModelProvider =
                new SwitchingProvider<>(component, this, 15);
        this.epubReflowAbleLayoutSettingsViewModelProvider =
                new SwitchingProvider<>(component, this, 16);
        this.epubReflowAbleReadModeSettingsViewModelProvider =
                new SwitchingProvider<>(component, this, 17);
        this.epubReflowAbleSettingsViewModelProvider =
                new SwitchingProvider<>(component, this, 18);
        this.epubTTSControllerViewModelProvider =
                new SwitchingProvider<>(component, this, 19);
        this.epubToolbarViewModelProvider =
                new SwitchingProvider<>(component, this, 20);
        this.epubTopicListViewModelProvider =
                new SwitchingProvider<>(component, this, 21);
        this.epubVideoPlayerViewModelProvider =
                new SwitchingProvider<>(component, this, 22);
        this.epubViewerActivityViewModelProvider =
                new SwitchingProvider<>(component, this, 23);
        this.fastLoginViewModelProvider =
                new SwitchingProvider<>(component, this, 24);
        this.mainActivityViewModelProvider =
                new SwitchingProvider<>(component, this, 25);
        this.mediaScriptViewModelProvider =
                new SwitchingProvider<>(component, this, 26);
        this.mediaViewerViewModelProvider =
                new SwitchingProvider<>(component, this, 27);
        this.quasaVoViewModelProvider =
                new SwitchingProvider<>(component, this, 28);
        this.noteListViewModelProvider =
                new SwitchingProvider<>(component, this, 29);
        this.privaDexViewModelProvider =
                new SwitchingProvider<>(component, this, 30);
        this.privaDexWebViewViewModelProvider =
                new SwitchingProvider<>(component, this, 31);
        this.ssoAccountInfoViewModelProvider =
                new SwitchingProvider<>(component, this, 32);
        this.viewerBookInfoDialogViewModelProvider =
                new SwitchingProvider<>(component, this, 33);
        // Adding a view model takes four linked changes: a field, a provider with the next id
        // (35), a matching case in get(), and a map entry. The expected size given to the builder
        // should then rise to 36.
        this.volumeKeyPageSettingsViewModelProvider =
                new SwitchingProvider<>(component, this, 34);
    }

    /**
     * Builds a new immutable map on each call rather than holding one. The values are the provider
     * fields, so every map built by this object shares the same 35 providers.
     */
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The raw Builder lets the raw SwitchingProvider fields go in as values without casts. The
        // expected size is only a sizing hint for Guava, so a wrong number changes capacity, not
        // contents.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(35);
        // Keys are fully qualified class names written out as strings, not taken from
        // Class.getName(). Renaming or moving a view model class therefore leaves its key stale
        // with no compile error, and lookups by the new name then find no provider.
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel",
                archiveManageViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel",
                bookIntroViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel", bookcaseViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel",
                epub3ContentSearchViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel",
                epub3ControllerViewModelProvider);
        // Activity-level view models (ids 5, 23 and 25) sit in the same map as the fragment ones.
        // The map keeps no separation between them, only the key string tells them apart.
        builder.put("tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel",
                epub3ViewerActivityViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel",
                epub3WebViewViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerViewModel",
                epubAudioPlayerViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoViewModel",
                epubBookInfoViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryViewModel",
                epubBookSummaryViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel",
                epubBookmarkActionsViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsViewModel",
                epubFixedLayoutSettingsViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel",
                epubHighlightActionsViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageViewModel",
                epubImageViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptViewModel",
                epubLastPagePromptViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_page_direction_tips.EpubPageDirectionTipsViewModel",
                epubPageDirectionTipsViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel",
                epubReflowAbleLayoutSettingsViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel",
                epubReflowAbleReadModeSettingsViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.EpubReflowAbleSettingsViewModel",
                epubReflowAbleSettingsViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel",
                epubTTSControllerViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarViewModel",
                epubToolbarViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list.EpubTopicListViewModel",
                epubTopicListViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerViewModel",
                epubVideoPlayerViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivityViewModel",
                epubViewerActivityViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.fast_login.FastLoginViewModel", fastLoginViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel", mainActivityViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel",
                mediaScriptViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel",
                mediaViewerViewModelProvider);
        // The package of this key is note_list_toolbar, unlike NoteListViewModel's note_list. Each
        // key must keep its exact package path to match its class.
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel",
                quasaVoViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel", noteListViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel",
                privaDexViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewViewModel",
                privaDexWebViewViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.sso_account_info.SSOAccountInfoViewModel",
                ssoAccountInfoViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel",
                viewerBookInfoDialogViewModelProvider);
        builder.put("tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.VolumeKeyPageSettingsViewModel",
                volumeKeyPageSettingsViewModelProvider);
        // Guava's build() throws IllegalArgumentException if two entries share a key. A
        // copy-pasted duplicate key would therefore fail at this call, not when the map is read.
        return builder.build();
    }

    /**
     * A new instance is built over the component's note list filters source on every call. Cases
     * 28 and 29 each call it, so each of those view models gets its own object.
     */
    public final NoteListSettingsRepository createViewerRepository() {
            return new NoteListSettingsRepository(component.noteListFiltersLocalDataSource.get());
        }

    /**
     * A single provider class serves all 35 view models, using an id instead of one class per view
     * model. The type parameter only drives the unchecked cast in get(). At runtime that cast is
     * erased, so a mismatched id is not detected there.
     */
    public static final class SwitchingProvider<T>
        implements Provider<T> {
        public final AppComponentImpl component;

        /**
         * The owning ViewModelFactories. Cases read its handle, and cases 28 and 29 also call its
         * createViewerRepository and reach the component through it.
         */
        public final ViewModelFactories module;

        /**
         * Fixed for the life of the provider and used only as the switch key in get(). Values
         * outside 0 to 34 reach the default branch.
         */
        public final int providerId;

        /**
         * Stores the three values without checking them. An invalid id or a null component is only
         * noticed when get() runs.
         */
        public SwitchingProvider(AppComponentImpl component, ViewModelFactories module, int providerId) {
            this.component = component;
            this.module = module;
            this.providerId = providerId;
        }

        /**
         * Every call runs one branch and constructs its view model with the new operator. Two
         * calls on the same provider return two distinct objects. Any reuse of a view model has to
         * come from the code that calls get(), not from here.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each branch returns directly, so there is no fall-through between cases. A case
            // added without a return would fall into the next label's construction.
            switch (providerId) {
                // The Application is obtained by calling provideApplication on
                // component.appProvider in each case, rather than once per provider. The argument
                // order (action log repository, Application, handle) must match the constructor's
                // parameter order.
                case 0:
                // tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel
                return
                (T) new ArchiveManageViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), module.handle
                );

                // Same three arguments in the same order as case 0, but it builds a different view
                // model class.
                case 1:
                // tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel
                return
                (T) new BookIntroViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), module.handle
                );

                // The only case that calls AppComponentImpl.createBookStorageUseCase. The handle
                // is passed fourth here, after the storage use case.
                case 2:
                // tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel
                return
                (T) new BookcaseViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), AppComponentImpl.createBookStorageUseCase(component),
                        module.handle);

                // Needs only the Application and the handle, with no repository from the
                // component.
                case 3:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel
                return
                (T) new Epub3ContentSearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), module.handle
                );

                // The static AppComponentImpl helpers receive the component explicitly. Each call
                // builds its own book, margin and brightness settings objects for this view model
                // alone.
                case 4:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel
                return
                (T) new Epub3ControllerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), AppComponentImpl.createEpubStorageUseCase(component),
                        component.uaService.get(), AppComponentImpl.createBookUseCase(component), AppComponentImpl.createMarginSettings(component),
                        AppComponentImpl.createBrightnessSettings(component), module.handle);

                // Calls epubSettingsRepository.get() twice: once as the fourth argument and once
                // inside TimedCacheHolder. CreateOrGetMediaFileUseCase is built over
                // epubCacheRepository, which only this case and case 6 use. The handle is the
                // ninth of thirteen arguments, so its position matters when editing the list.
                case 5:
                // tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel
                return
                (T) new Epub3ViewerActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), component.actionLogRepository.get(), new CreateOrGetMediaFileUseCase(component.epubCacheRepository.get()),
                        component.epubSettingsRepository.get(), component.uaService.get(), AppComponentImpl.createBookUseCase(component), AppComponentImpl.createMarginSettings(component),
                        AppComponentImpl.createColorThemeSettings(component), module.handle, component.privaDexSaver.get(), AppComponentImpl.createFontSizeSettings(component),
                        AppComponentImpl.createLineSpacingSettings(component), new TimedCacheHolder(component.epubSettingsRepository.get())
                );

                // Each settings wrapper is constructed separately, each with its own
                // epubSettingsRepository.get() call. createPageSettingsUseCase() is called twice:
                // once as a direct argument and once inside DisplayModeSettings. The leading
                // integer passed to SettingsCache is passed through as written and is not a
                // provider id.
                case 6:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel
                return
                (T) new Epub3WebViewViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider),
                        AppComponentImpl.createEpubStorageUseCase(component), AppComponentImpl.createBookUseCase(component),
                        new EpubSettingsAccessor(component.epubSettingsRepository.get()), new FontAccessor(component.epubSettingsRepository.get()),
                        new FontSizeAccessor(component.epubSettingsRepository.get()), AppComponentImpl.createMarginSettings(component),
                        new LineSpacingAccessor(component.epubSettingsRepository.get()), new EpubSettingsQuery(component.epubSettingsRepository.get()),
                        new EpubSettingsPageSource(component.epubSettingsRepository.get()), component.createPageSettingsUseCase(), new LiveDataBinder(),
                        new ReadPageListStrUseCase(component.epubCacheRepository.get()), module.handle,
                        new WritePageListCacheUseCase(component.epubCacheRepository.get()),
                        new DisplayModeSettings(component.createPageSettingsUseCase(), component.createThemeSettingsUseCase()),
                        new SettingsCache(6, component.epubSettingsRepository.get()), AppComponentImpl.createFontSizeSettings(component),
                        new EpubSettingsLoader(component.epubSettingsRepository.get()), AppComponentImpl.createLineSpacingSettings(component),
                        AppComponentImpl.createBrightnessSettings(component));

                // Built with no arguments, so it gets nothing from the component, the Application
                // or the handle.
                case 7:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerViewModel
                return
                (T) new EpubAudioPlayerViewModel();

                // Takes Application, uaService, book use case and handle, in that order. Cases 18,
                // 20 and 21 pass the same four arguments in the same order to their own view
                // models.
                case 8:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoViewModel
                return
                (T) new EpubBookInfoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), component.uaService.get(),
                        AppComponentImpl.createBookUseCase(component), module.handle);

                // The same four arguments as case 8, plus privaDexSaver in last position.
                case 9:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryViewModel
                return
                (T) new EpubBookSummaryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), component.uaService.get(),
                        AppComponentImpl.createBookUseCase(component), module.handle, component.privaDexSaver.get());

                // Has exactly the argument list of case 12: action log repository, Application,
                // book use case, handle, privaDexSaver. Only the class built differs.
                case 10:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel
                return
                (T) new EpubBookmarkActionsViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider),
                        AppComponentImpl.createBookUseCase(component), module.handle, component.privaDexSaver.get());

                // Seventeen arguments, many of them wrappers each built over its own
                // epubSettingsRepository.get() call. SettingsCache receives the same leading 6 as
                // in case 6, while case 16 passes 5. The handle comes last here.
                case 11:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsViewModel
                return
                (T) new EpubFixedLayoutSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), component.uaService.get(),
                        AppComponentImpl.createBookUseCase(component), AppComponentImpl.createMarginSettings(component),
                        AppComponentImpl.createColorThemeSettings(component), component.createPageSettingsUseCase(),
                        AppComponentImpl.createFontSizeSettings(component), new SettingsCache(6, component.epubSettingsRepository.get()),
                        AppComponentImpl.createLineSpacingSettings(component), new EpubSettingsLoader(component.epubSettingsRepository.get()),
                        new EpubSettingsQuery(component.epubSettingsRepository.get()), new ReadingSettingsObserver(component.epubSettingsRepository.get()),
                        component.createThemeSettingsUseCase(), new FontAccessor(component.epubSettingsRepository.get()),
                        new EpubSettingsSaver(component.epubSettingsRepository.get()), new EpubSettingsStore(component.epubSettingsRepository.get()),
                        new FontSizeAccessor(component.epubSettingsRepository.get()), module.handle);

                // Identical arguments to case 10, so a change to the shared dependencies usually
                // applies to both.
                case 12:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel
                return
                (T) new EpubHighlightActionsViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider),
                        AppComponentImpl.createBookUseCase(component), module.handle, component.privaDexSaver.get());

                // Takes no Application. The EPUB storage use case comes first and the handle
                // second.
                case 13:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageViewModel
                return
                (T) new EpubImageViewModel(AppComponentImpl.createEpubStorageUseCase(component), module.handle);

                // Application, book use case and handle. It does not take uaService, unlike cases
                // 8, 18, 20 and 21.
                case 14:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptViewModel
                return
                (T) new EpubLastPagePromptViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider),
                        AppComponentImpl.createBookUseCase(component), module.handle);

                // Puts the handle first and margin settings second, the reverse of the usual
                // handle-last order. It takes no Application.
                case 15:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_page_direction_tips.EpubPageDirectionTipsViewModel
                return
                (T) new EpubPageDirectionTipsViewModel(module.handle, AppComponentImpl.createMarginSettings(component));

                // Takes no Application and no handle. Several arguments share a type, including
                // two EpubSettingsAccessor and two LineSpacingAccessor. Each is a separate object
                // over the settings repository, and only its position decides which constructor
                // parameter receives it.
                case 16:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel
                return
                (T) new EpubReflowAbleLayoutSettingsViewModel(new DecreaseEpubFontSizeUseCase(component.epubSettingsRepository.get()),
                        new EpubSettingsAccessor(component.epubSettingsRepository.get()), new FontAccessor(component.epubSettingsRepository.get()),
                        new FontSizeAccessor(component.epubSettingsRepository.get()), new LineSpacingAccessor(component.epubSettingsRepository.get()),
                        new IncreaseEpubFontSizeUseCase(component.epubSettingsRepository.get()), new ReadingRepositoryHolder(component.epubSettingsRepository.get()),
                        new EpubSettingsAccessor(component.epubSettingsRepository.get()), new EpubSettingsLoader(component.epubSettingsRepository.get()),
                        new LineSpacingAccessor(component.epubSettingsRepository.get()), new EpubSettingsUpdater(component.epubSettingsRepository.get()),
                        new IncreaseEpubLineSpacingUseCase(component.epubSettingsRepository.get()), new DecreaseEpubLineSpacingUseCase(component.epubSettingsRepository.get()),
                        new SettingsCache(5, component.epubSettingsRepository.get()), new EpubSettingsObserver(component.epubSettingsRepository.get()));

                // Two EpubSettingsQuery are passed at different positions, so reordering them
                // changes which parameter gets which instance without a compile error. No handle
                // is passed.
                case 17:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel
                return
                (T) new EpubReflowAbleReadModeSettingsViewModel(AppComponentImpl.createMarginSettings(component),
                        new EpubSettingsQuery(component.epubSettingsRepository.get()), AppComponentImpl.createColorThemeSettings(component),
                        component.createPageSettingsUseCase(), AppComponentImpl.createBrightnessSettings(component),
                        new EpubSettingsQuery(component.epubSettingsRepository.get()), new EpubSettingsMediaSource(component.epubSettingsRepository.get()),
                        new ReadingSettingsObserver(component.epubSettingsRepository.get()), component.createThemeSettingsUseCase(),
                        new TimedCacheHolder(component.epubSettingsRepository.get()));

                // Same four-argument shape as cases 8, 20 and 21.
                case 18:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.EpubReflowAbleSettingsViewModel
                return
                (T) new EpubReflowAbleSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), component.uaService.get(),
                        AppComponentImpl.createBookUseCase(component), module.handle);

                // EpubSettingsTtsSource and EpubSettingsReaderSource each appear twice as separate objects.
                // Their positions must match the constructor's parameter order. EpubSettingsBookSource
                // is constructed directly here, not through component.createPageSettingsUseCase() as
                // in cases 6, 11 and 17.
                case 19:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel
                return
                (T) new EpubTTSControllerViewModel(new EpubSettingsMediaSource(component.epubSettingsRepository.get()), new TTSEngine(),
                        new EpubSettingsTtsSource(component.epubSettingsRepository.get()), new EpubSettingsReaderSource(component.epubSettingsRepository.get()),
                        new EpubSettingsTtsSource(component.epubSettingsRepository.get()), new EpubSettingsReaderSource(component.epubSettingsRepository.get()),
                        new EpubSettingsBookSource(component.epubSettingsRepository.get()), module.handle);

                // Same argument list as cases 8, 18 and 21.
                case 20:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarViewModel
                return
                (T) new EpubToolbarViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), component.uaService.get(),
                        AppComponentImpl.createBookUseCase(component), module.handle);

                // Same argument list as cases 8, 18 and 20.
                case 21:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list.EpubTopicListViewModel
                return
                (T) new EpubTopicListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), component.uaService.get(),
                        AppComponentImpl.createBookUseCase(component), module.handle);

                // The only case that calls AppComponentImpl.createEpubFileManager. The handle is
                // the last of four arguments.
                case 22:
                // tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerViewModel
                return
                (T) new EpubVideoPlayerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), AppComponentImpl.createBookUseCase(component),
                        AppComponentImpl.createEpubFileManager(component), module.handle);

                // Uses privaDexRepository, which only this case and case 30 use.
                case 23:
                // tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivityViewModel
                return
                (T) new EpubViewerActivityViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider),
                        component.privaDexRepository.get(), module.handle);

                // Receives only the Application, so it has no handle and cannot see this factory's
                // saved state.
                case 24:
                // tw.com.dordalor.app.books_ebook_android.fragment.fast_login.FastLoginViewModel
                return
                (T) new FastLoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider));

                // The same three arguments in the same order as cases 27 and 33.
                case 25:
                // tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel
                return
                (T) new MainActivityViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), module.handle);

                // The script files holder is the only consumer of epubFilesRepository in this
                // switch.
                case 26:
                // tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel
                return
                (T) new MediaScriptViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), module.handle,
                        AppComponentImpl.createEpubStorageUseCase(component), new RepositoryReference(component.epubFilesRepository.get()));

                // Matches cases 25 and 33 in both argument types and order.
                case 27:
                // tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel
                return
                (T) new MediaViewerViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), module.handle);

                // The note list settings are each constructed over the note list filters source for
                // this call only. Together with the one from createViewerRepository, five objects
                // are created per view model.
                case 28:
                // tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel
                return
                (T) new QuasaVoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), AppComponentImpl.createBookUseCase(component),
                        new NoteListSettingsRepository(module.component.noteListFiltersLocalDataSource.get()), module.createViewerRepository(),
                        new NoteListSettingsRepository(module.component.noteListFiltersLocalDataSource.get()), module.handle,
                        new NoteListSettingsRepository(module.component.noteListFiltersLocalDataSource.get()), new NoteListSettingsRepository(module.component.noteListFiltersLocalDataSource.get()));

                // Shares its note list settings type with case 28, but the instances are separate.
                case 29:
                // tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel
                return
                (T) new NoteListViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider),
                        component.uaService.get(), AppComponentImpl.createBookUseCase(component),
                        new NoteListSettingsRepository(module.component.noteListFiltersLocalDataSource.get()), module.createViewerRepository(),
                        new NoteListSettingsRepository(module.component.noteListFiltersLocalDataSource.get()), new NoteListSettingsRepository(module.component.noteListFiltersLocalDataSource.get()),
                        module.handle, component.privaDexSaver.get());

                // Takes no handle. This is the only case that uses userRepository.
                case 30:
                // tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel
                return
                (T) new PrivaDexViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), component.privaDexRepository.get(),
                        component.userRepository.get(), component.privaDexSaver.get());

                // Application and handle only. Unlike case 30, it gets no PrivaDex repository or
                // saver.
                case 31:
                // tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewViewModel
                return
                (T) new PrivaDexWebViewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), module.handle);

                // Application only, with no handle or repository.
                case 32:
                // tw.com.dordalor.app.books_ebook_android.fragment.sso_account_info.SSOAccountInfoViewModel
                return
                (T) new SSOAccountInfoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider));

                // Action log repository, Application and handle, the same shape as cases 25 and
                // 27.
                case 33:
                // tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel
                return
                (T) new ViewerBookInfoDialogViewModel(component.actionLogRepository.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appProvider), module.handle);

                // Receives the settings repository itself rather than a wrapper around it, as case
                // 5 does for its fourth argument. It takes no Application and no handle.
                case 34:
                // tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.VolumeKeyPageSettingsViewModel
                return
                (T) new VolumeKeyPageSettingsViewModel(component.epubSettingsRepository.get());

                // Reached only for an id outside 0 to 34. The ViewModelFactories constructor never
                // creates such an id, but SwitchingProvider's public constructor accepts any int.
                // The AssertionError carries the bad id as its detail message.
                default:
                throw new AssertionError(providerId);
            }
        }
    }
}
