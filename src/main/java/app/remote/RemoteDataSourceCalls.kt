package app.remote

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// RemoteDataSource declares its suspending calls in their compiled form (a Continuation last,
// Object returned), which Kotlin does not call as suspend functions: these call them so.

suspend fun RemoteDataSource.fetchCurrentUser(): Result<Unit> =
    suspendCoroutineUninterceptedOrReturn { fetchCurrentUser(it) }

suspend fun RemoteDataSource.fetchUserById(userId: String): Result<Unit> =
    suspendCoroutineUninterceptedOrReturn { fetchUserById(userId, it) }
