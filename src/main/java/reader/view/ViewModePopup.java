/*
 * Popup whose footer and its confirm and cancel buttons are hidden or shown together. Its view
 * fields are public and must be assigned before setLayoutMode is called.
 */
package reader.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class ViewModePopup extends PopupWindow {

    public String title;
    public Button cancelButton;
    public RadioButton optionFirst, optionSecond;
    public View footer, container;
    public Button confirmButton;
    public RadioGroup modeGroup;
    public RadioButton optionThird, optionFourth;

    public ViewModePopup(Context context) {
        super(context);
    }

    /**
     * Mode 1 hides all three, mode 2 shows them, and any other mode leaves them as they are.
     */
    public void setLayoutMode(int mode) {
        switch (mode) {
            case 1:
                footer.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;
            case 2:
                footer.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
