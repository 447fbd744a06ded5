/*
 * Inflates a floating button layout into itself and keeps its icon and label views, and sets the
 * shared minutes-and-seconds format to UTC each time one is built.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import tw.com.dordalor.app.books_ebook_android.R;

public class FloatTTSButton extends ConstraintLayout {

    //region Constants
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
    //endregion

    //region UI
    public final ImageView icon;
    public final TextView label;
    //endregion

    //region Constructors
    public FloatTTSButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.view_float_tts_button, this);
        // In UTC, formatting a millisecond duration as a date yields minutes and seconds, e.g.
        // 65000 gives 01:05. An hour or more wraps around, because the pattern has no hour field.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        icon = findViewById(R.id.iv_tts_button);
        label = findViewById(R.id.tv_tts_button);
    }
    //endregion
}
