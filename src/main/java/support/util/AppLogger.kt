package support.util

import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * The app's log and short-message helper. Errors go to the log; messages meant for the user
 * (mostly a failed action, such as no app to open a link) are shown as a short toast. A null or
 * empty message shows nothing.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    /** Writes [message] to the log at [priority] (a Log level such as Log.INFO). */
    @JvmStatic
    fun log(priority: Int, message: String?) {
        Log.println(priority, TAG, message ?: "")
    }

    @JvmStatic
    fun log(context: Context, message: String?) = showToast(context, message)

    @JvmStatic
    fun logError(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun logError(context: Context, message: String?) {
        Log.e(TAG, message ?: "")
        showToast(context, message)
    }

    /** No crash reporter in this build: the exception is logged. */
    @JvmStatic
    fun recordException(throwable: Throwable?) = logError(throwable)

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, messageId: Int) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context, messageId: Int) = showToast(context, messageId)

    @JvmStatic
    fun showErrorToast(context: Context, message: String?) = showToast(context, message)
}
