package mediasource

import app.epub.cache.EpubCacheLocalDataSource
import com.google.android.exoplayer2.source.MediaSource

/**
 * The media source factory of the EPUB player: it reads the media files that the EPUB cache
 * extracted from a book, decrypting them on the way.
 */
class GetMediaSourceFactoryUseCase(
    private val epubCacheLocalDataSource: EpubCacheLocalDataSource,
) {

    operator fun invoke(): MediaSource.Factory = epubCacheLocalDataSource.createSourceFactory()
}
