package app.settings.ui

import data.repository.ReadingRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Stores the page-turning-by-volume-key switch of the volume-key settings page. The repository
 * writes it with setOfflineMode (its data source's setTurningPagesByVolumeKeyEnabled), and the
 * page reads it back through isLoggedInFlow().
 */
suspend fun ReadingRepository.updateSetting(enabled: Boolean) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> setOfflineMode(enabled, continuation) }
}
