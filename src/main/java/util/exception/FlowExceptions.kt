package util.exception

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Ends the flow quietly when the upstream fails: the error is dropped and collection simply
 * returns. Cancellation still propagates.
 */
fun <T> Flow<T>.catchesOrNull(): Flow<T> = catch { e ->
    if (e is CancellationException) throw e
}
