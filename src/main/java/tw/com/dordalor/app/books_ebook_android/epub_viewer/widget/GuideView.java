/*
 * Overlay that inflates the guide layout and keeps its groups and action button. It hands
 * action-button clicks to a GuideClickListener, which reads and updates the step and listener
 * fields here.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget;

import reader.view.ConsumeTouchListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import tw.com.dordalor.app.books_ebook_android.R;

public class GuideView extends ConstraintLayout {

    //region UI
    public final Group mainGroup;
    public final Group finishGroup;
    public final Group step1Group;
    public final Group step2Group;
    public final Group step3Group;
    public final View doneView;
    public final TextView actionButton;
    //endregion

    //region Data
    public interface GuideListener {}

    /**
     * Current step, from 1 to 4. GuideClickListener increments it and ends the guide on a click
     * once it reaches 4.
     */
    public int step = 1;
    /**
     * GuideListener declares nothing. GuideClickListener casts this value to EventHandler at the
     * last step, so any other type fails there.
     */
    public GuideListener listener;
    //endregion

    //region Constructors
    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so taps on the overlay are consumed instead of reaching the views below it.
        setClickable(true);

        LayoutInflater.from(getContext()).inflate(R.layout.view_guide, this);

        mainGroup = findViewById(R.id.group_guide_main);
        finishGroup = findViewById(R.id.group_guide_finish);
        step1Group = findViewById(R.id.group_guide_step1);
        step2Group = findViewById(R.id.group_guide_step2);
        step3Group = findViewById(R.id.group_guide_step3);
        doneView = findViewById(R.id.tv_guide_done);
        actionButton = findViewById(R.id.tv_guide_action);

        actionButton.setOnClickListener(new GuideClickListener(this));
        findViewById(R.id.xscroll_guide)
                .setOnTouchListener(new ConsumeTouchListener());
    }
    //endregion
}
