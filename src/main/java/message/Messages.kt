package message

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows the message [resId] to the user in a short toast.
 */
fun showMessage(context: Context, @StringRes resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}
