/*
 * Fills the dependency fields of three services from the application component's providers. The
 * media viewer service gets two repositories. The TTS service gets use cases, and three of them
 * are made by wrapping the one epub settings repository in different holder classes. The media
 * player service gets a cover use case, a media-source use case and the work service. Every call
 * builds new use-case objects; whether the repositories are shared depends on the providers.
 */
package tw.com.dordalor.app.books_ebook_android;

import engine.TTSEngine;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Objects;

import cover.GetEpubCoverFileUseCase;

import mediasource.GetMediaSourceFactoryUseCase;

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
        instance.progressRepository = applicationComponent.actionLogRepository.get();
        instance.sessionRepository = applicationComponent.privaDexRepository.get();
    }

    @Override
    public final void injectTtsService(Epub3TTSService instance) {
        // Each service gets its own GetEpubCoverFileUseCase over the files repository that the
        // provider returns.
        instance.getEpubCoverFileUseCase = new GetEpubCoverFileUseCase(applicationComponent.epubFilesRepository.get());
        // requireNonNull throws here if the provider returns null, before any holder is built
        // around it. Each of the three settings holders repeats its own get() and check.
        instance.getEpubTTSCountdownFlowUseCase = new EpubSettingsMediaSource(Objects.requireNonNull(applicationComponent.epubSettingsRepository.get()));
        // The engine package name use case takes no repository.
        instance.getEpubTTSEnginePackageNameUseCase = new TTSEngine();
        instance.getEpubTTSLanguageFlowUseCase = new EpubSettingsTtsSource(Objects.requireNonNull(applicationComponent.epubSettingsRepository.get()));
        instance.getEpubTTSPlaySpeedFlowUseCase = new EpubSettingsReaderSource(Objects.requireNonNull(applicationComponent.epubSettingsRepository.get()));
        instance.readPageTextUseCase = new ReadPageTextUseCase(applicationComponent.epubCacheRepository.get());
        // The media player service takes the same provider; the two services share one object only
        // if that provider is scoped.
        instance.workService = applicationComponent.privaDexSaver.get();
    }

    @Override
    public final void injectMediaPlayerService(Epub3MediaPlayerService instance) {
        instance.getEpubCoverFileUseCase = new GetEpubCoverFileUseCase(applicationComponent.epubFilesRepository.get());
        instance.getMediaSourceFactoryUseCase = new GetMediaSourceFactoryUseCase(applicationComponent.epubCacheLocalDataSource.get());
        instance.workService = applicationComponent.privaDexSaver.get();
    }
}
