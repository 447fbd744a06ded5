package audio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Whether the app is in the foreground (its process lifecycle is at least started): listening
 * time keeps being counted while the reader is shown, and while the player plays.
 */
object AudioStatus {

    @JvmStatic
    fun isAudioActive(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
