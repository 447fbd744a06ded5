package viewer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2;

/**
 * The media viewer's sensor listener (enabled while the activity is resumed). Once the viewer has
 * fixed its orientation and the device is turned to that same orientation, it hands the
 * orientation back to the sensor through the view model's orientation event.
 */
public final class OrientationListener extends OrientationEventListener {
    public final MediaViewerActivity activity;

    public OrientationListener(Context context, MediaViewerActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        boolean portrait = degrees < 45 || degrees >= 315 || (degrees >= 135 && degrees < 225);
        int requested = activity.getRequestedOrientation();
        boolean fixedPortrait = requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        boolean fixedLandscape = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        if ((portrait && fixedPortrait) || (!portrait && fixedLandscape)) {
            MediaViewerViewModel2 viewModel = activity.getViewModel();
            ((MediaViewerViewModel2.MediaViewerState) viewModel.getState()).pageIndexEvent
                    .setContent(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            viewModel.publishState();
        }
    }
}
