package snackbar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Whether the app is in the foreground (its process lifecycle is at least started): reading time
 * counts while the reader is shown, and while speech goes on.
 */
object SnackbarUtils {

    @JvmStatic
    fun isActive(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
