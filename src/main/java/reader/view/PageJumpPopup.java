/*
 * Popup that checks one of four radio buttons by number and switches which parts of its layout are
 * shown. Its view fields are public and must be assigned by the owner before either method is
 * called.
 */
package reader.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class PageJumpPopup extends PopupWindow {

    public Button buttonFirst, buttonSecond;
    public View hintView;
    public View rootView;
    public LinearLayout panelTop, panelBottom;
    public RadioGroup optionGroup;
    public RadioButton radioOne, radioTwo, radioThree, radioFour;

    public PageJumpPopup(Context context) {
        super(context);
    }

    /**
     * clearCheck runs first, so an index outside 1 to 4 leaves every option unchecked rather than
     * keeping the old choice.
     */
    public void selectRadio(int index) {
        optionGroup.clearCheck();
        CompoundButton target = null;
        switch (index) {
            case 1:
                target = radioOne;
                break;
            case 2:
                target = radioTwo;
                break;
            case 3:
                target = radioThree;
                break;
            case 4:
                target = radioFour;
                break;
            default:
                return;
        }
        target.setChecked(true);
    }

    /**
     * Mode 1 shows only the top panel, and mode 2 adds the hint and both buttons to it. Mode 3
     * shows the bottom panel and hides the top one, but leaves the hint and buttons as they were.
     * Any other mode changes nothing.
     */
    public void setPanelMode(int mode) {
        switch (mode) {
            case 1:
                panelTop.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.GONE);
                buttonFirst.setVisibility(View.GONE);
                buttonSecond.setVisibility(View.GONE);
                panelBottom.setVisibility(View.GONE);
                break;
            case 2:
                panelTop.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
                buttonFirst.setVisibility(View.VISIBLE);
                buttonSecond.setVisibility(View.VISIBLE);
                panelBottom.setVisibility(View.GONE);
                break;
            case 3:
                panelTop.setVisibility(View.GONE);
                panelBottom.setVisibility(View.VISIBLE);
                break;
        }
    }
}
