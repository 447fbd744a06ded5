package reader;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The colour popup of the older reader's top bar: four colour buttons, and a note and a delete
 * button that only an existing note (noteId) offers.
 */
public final class ModeSelectDialog extends PopupWindow {

    public View rootView;
    public RadioGroup colorGroup;
    public RadioButton redButton, yellowButton, blueButton, greenButton;
    public Button noteButton, deleteButton;
    public View dividerView;
    public String noteId;

    public ModeSelectDialog(Context context) {
        super(context);
    }

    /**
     * Mode 1 is a fresh pick: the colours alone. Mode 2 edits an existing note and adds the note
     * and delete buttons. Other values change nothing.
     */
    public void setMode(int mode) {
        switch (mode) {
            case 1:
                noteButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                break;
            case 2:
                noteButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
