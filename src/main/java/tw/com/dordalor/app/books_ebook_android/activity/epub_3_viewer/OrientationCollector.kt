/*
 * Turns each emitted Orientation into a requested screen orientation on the viewer activity, so a
 * flow of orientation settings can be collected straight into the activity's rotation.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import app.notes.model.Orientation
import kotlinx.coroutines.flow.FlowCollector

// 螢幕方向 Collector 委派物件
class OrientationCollector(private val activity: Epub3ViewerActivity) : FlowCollector<Orientation?> {
    override suspend fun emit(value: Orientation?) {
        // 根據螢幕方向設定 Activity 方向
        when (value) {
            Orientation.LANDSCAPE -> activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
            Orientation.PORTRAIT -> activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT)
            else -> activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }
    }
}
