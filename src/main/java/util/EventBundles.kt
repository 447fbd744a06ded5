package util

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * A bundle of analytics event parameters holding [value] under [key]; callers add further
 * parameters to it.
 */
fun eventBundleOf(key: String, value: String): Bundle = bundleOf(key to value)
