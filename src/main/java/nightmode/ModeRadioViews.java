package nightmode;

import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.home.TrackLabelFormatter;

import tw.com.dordalor.app.books_ebook_android.R;

public final class ModeRadioViews extends TrackLabelFormatter {

    public final RadioButton lightRadio, nightRadio, systemRadio, batteryRadio;
    public final RadioGroup modeGroup;

    /**
     * The super call takes the stub and layout; the views are then looked up under the root held
     * in target, and a missing id leaves its field null.
     */
    public ModeRadioViews(ViewStub bodyStub) {
        super(bodyStub, R.layout.f_dialog_mode_radios);
        lightRadio = (RadioButton) ((View) this.target).findViewById(R.id.light_radio);
        nightRadio = (RadioButton) ((View) this.target).findViewById(R.id.night_radio);
        modeGroup = (RadioGroup) ((View) this.target).findViewById(R.id.mode_radio);
        batteryRadio = (RadioButton) ((View) this.target).findViewById(R.id.battery_radio);
        systemRadio = (RadioButton) ((View) this.target).findViewById(R.id.system_radio);
    }

}
