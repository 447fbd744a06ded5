package app.book

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// EntityWriter declares its suspending calls in their compiled form (a Continuation last, Object
// returned), which Kotlin does not call as suspend functions: these call them so.

suspend fun EntityWriter.insertEntities(entities: List<*>) {
    suspendCoroutineUninterceptedOrReturn<Unit> { insertEntities(entities, it) }
}

suspend fun EntityWriter.updateEntities(entities: List<*>): List<String> =
    suspendCoroutineUninterceptedOrReturn { updateEntities(entities, it) }
