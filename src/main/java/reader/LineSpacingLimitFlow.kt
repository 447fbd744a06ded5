package reader

import app.epub.IsMinEpubLineSpacingSetFlowCollector
import app.notes.model.LineSpacing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Whether each stored line spacing is the narrowest the decrease use case allows.
 */
fun Flow<LineSpacing>.mapIsMinLinespacingReached(): Flow<Boolean> = flow {
    this@mapIsMinLinespacingReached.collect(IsMinEpubLineSpacingSetFlowCollector(this))
}
