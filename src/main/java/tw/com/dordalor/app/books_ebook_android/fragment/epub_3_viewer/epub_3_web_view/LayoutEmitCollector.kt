package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import domain.EpubBackground
import kotlinx.coroutines.flow.FlowCollector
import mapper.BackgroundMapper
import prefs.BackgroundEntity

class LayoutEmitCollector(
    private val downstream: FlowCollector<EpubBackground>
) : FlowCollector<BackgroundEntity> {
    override suspend fun emit(value: BackgroundEntity) {
        // Each stored background entity is mapped to its domain form before reaching downstream.
        downstream.emit(BackgroundMapper.toDomain(value))
    }
}
