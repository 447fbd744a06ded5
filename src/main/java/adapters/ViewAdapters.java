package adapters;

import android.view.View;

/** The app's binding adapters for plain views, called by the generated bindings. */
public final class ViewAdapters {

    private ViewAdapters() {
    }

    /** Binds a view's enabled state. */
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
