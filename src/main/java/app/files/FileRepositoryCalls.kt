package app.files

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// FileRepository declares its suspending calls in their compiled form (a Continuation last,
// Object returned), which Kotlin does not call as suspend functions: these call them so.

suspend fun FileRepository.fetchList(): Result<Unit> =
    suspendCoroutineUninterceptedOrReturn { fetchList(it) }

suspend fun FileRepository.fetchByKey(key: String): Result<Unit> =
    suspendCoroutineUninterceptedOrReturn { fetchByKey(key, it) }
