package message

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.work.ListenableWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the message [resId] to the user in a short toast.
 */
fun showMessage(context: Context, @StringRes resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

/**
 * Shows [message] to the user in a short toast from a worker. Workers run off the main thread, so
 * the toast is made on it.
 */
suspend fun ListenableWorker.showMessage(message: String) = withContext(Dispatchers.Main) {
    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
}
