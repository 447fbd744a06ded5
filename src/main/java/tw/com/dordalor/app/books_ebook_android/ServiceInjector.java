package tw.com.dordalor.app.books_ebook_android;

import core.BookConverters;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Objects;

import encoding.der.CipherKeyProvider;

import app.mediaviewer.ServiceCallback;

import playerservice.Epub3MediaPlayerServiceInjector;

import domain.epub.cache.ReadPageTextUseCase;

import ttsservice.Epub3TTSServiceInjector;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService;
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService;

import app.epub.EpubSettingsMediaSource;
import app.epub.EpubSettingsReaderSource;
import app.epub.EpubSettingsTtsSource;

public final class ServiceInjector implements ServiceComponent, GeneratedComponent, ServiceCallback, Epub3MediaPlayerServiceInjector, Epub3TTSServiceInjector {

    public final AppComponentImpl applicationComponent;

    public ServiceInjector(AppComponentImpl applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public final void onServiceReady(MediaViewerService instance) {
        instance.progressRepository = applicationComponent.roomDatabaseRepositoryProvider.get();
        instance.sessionRepository = applicationComponent.privaDexRepository.get();
    }

    @Override
    public final void injectTtsService(Epub3TTSService instance) {
        // The same file-manager factory also fills epubCoverFileUseCase in the media player
        // service.
        instance.settingsStore = AppComponentImpl.createEpubFileManager(applicationComponent);
        // requireNonNull makes injection fail immediately on a null repository, rather than later
        // inside the service. Each of the three settings sources wraps its own provider lookup.
        instance.enginePackageNameUseCase = new EpubSettingsMediaSource(Objects.requireNonNull(applicationComponent.epubSettingsRepository.get()));
        // The play-speed use case takes no repository.
        instance.playSpeedFlowUseCase = new BookConverters();
        instance.languageFlowUseCase = new EpubSettingsTtsSource(Objects.requireNonNull(applicationComponent.epubSettingsRepository.get()));
        instance.countdownFlowUseCase = new EpubSettingsReaderSource(Objects.requireNonNull(applicationComponent.epubSettingsRepository.get()));
        instance.readPageTextUseCase = new ReadPageTextUseCase(applicationComponent.epubCacheRepository.get());
        instance.workService = applicationComponent.privaDexSaver.get();
    }

    @Override
    public final void injectMediaPlayerService(Epub3MediaPlayerService instance) {
        instance.epubCoverFileUseCase = AppComponentImpl.createEpubFileManager(applicationComponent);
        // Shares the EPUB cache repository provider with the TTS service's readPageTextUseCase.
        instance.mediaSourceFactoryUseCase = new CipherKeyProvider(applicationComponent.epubCacheRepository.get());
        instance.workService = applicationComponent.privaDexSaver.get();
    }
}
