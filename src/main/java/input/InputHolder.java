package input;

import android.view.ViewStub;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The text input of the read-list name dialog: the same input as {@link TextInputHolder} inflates
 * into its stub, under the name that dialog reads it by (inputLayout).
 */
public final class InputHolder {
    public final TextInputLayout inputLayout;

    public InputHolder(ViewStub viewStub) {
        this.inputLayout = new TextInputHolder(viewStub).layout;
    }
}
