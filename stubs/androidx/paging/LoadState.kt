// Stand-in for AndroidX Paging 3 (androidx.paging:paging-common/paging-runtime, not served here): written from its callers, not the library.
package androidx.paging

/** Whether a list is loading, done, or failed. */
sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun equals(other: Any?) = other is NotLoading && endOfPaginationReached == other.endOfPaginationReached
        override fun hashCode() = endOfPaginationReached.hashCode()
        override fun toString() = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
    }

    object Loading : LoadState(false) {
        override fun toString() = "Loading"
    }

    class Error(val error: Throwable) : LoadState(false) {
        override fun equals(other: Any?) = other is Error && error == other.error
        override fun hashCode() = error.hashCode()
        override fun toString() = "Error(error=$error)"
    }
}

/** The load states of a list: its first load (refresh) and the loads at its ends. */
class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState
) {
    override fun equals(other: Any?) =
        other is CombinedLoadStates && refresh == other.refresh && prepend == other.prepend && append == other.append

    override fun hashCode() = (refresh.hashCode() * 31 + prepend.hashCode()) * 31 + append.hashCode()

    override fun toString() = "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append)"
}
