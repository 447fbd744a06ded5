/*
 * Moves GuideView forward one step per click and ends the guide after the last step. The view's
 * step counter is the shared state. Clicks at steps 1 to 3 advance it with a 300 ms fade and
 * switch which groups are visible. A click at step 4 removes the host fragment instead of
 * advancing.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget;

import tw.com.dordalor.app.books_ebook_android.R;
import lantelix.EventHandler;

import app.dispatch.ViewReadyFragment;


import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;

/** 下一步動作
 *
 */
public final class GuideClickListener implements View.OnClickListener {

    //region Data
    public final GuideView guideView;
    //endregion

    //region Constructors
    public GuideClickListener(final GuideView guideView) {
        this.guideView = guideView;
    }
    //endregion

    //region Override
    @Override
    public final void onClick(final View v) {
        // At step 4 the click removes the ViewReadyFragment, found by its simple class name, from
        // the activity. The listener must be an EventHandler whose target is an
        // EpubViewerActivity, or the casts throw. With no listener the click does nothing and step
        // stays at 4.
        if (guideView.step == 4) {
            if (guideView.listener != null) {
                EventHandler handler = (EventHandler) guideView.listener;
                String tag = EpubViewerActivity.TAG;
                FragmentActivity activity = (EpubViewerActivity) handler.target;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove((ViewReadyFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(ViewReadyFragment.class.getSimpleName()));
                transaction.commit();
            }
            return;
        }

        // Clicks at steps 1, 2 and 3 move to 2, 3 and 4.
        ++guideView.step;
        Transition transition = new Fade(Fade.IN);
        transition.setDuration(300);
        for (final int id : guideView.step1Group.getReferencedIds()) {
            transition.addTarget(id);
        }
        for (final int id : guideView.step2Group.getReferencedIds()) {
            transition.addTarget(id);
        }
        for (final int id : guideView.step3Group.getReferencedIds()) {
            transition.addTarget(id);
        }
        transition.addTarget(guideView.doneView);
        // Started before the visibility changes so that they are animated. Only the views
        // referenced by the three step groups, plus doneView, take part in the fade.
        TransitionManager.beginDelayedTransition(guideView, transition);

        // Step 2 shows the main group with step 2. Step 3 shows the finish group with step 3. Step
        // 4 shows the main group with the done view and switches the button to the done label.
        guideView.mainGroup.setVisibility(guideView.step == 1 || guideView.step == 2 || guideView.step == 4 ? View.VISIBLE : View.GONE);
        guideView.finishGroup.setVisibility(guideView.step == 3 ? View.VISIBLE : View.GONE);

        guideView.step1Group.setVisibility(guideView.step == 1 ? View.VISIBLE : View.GONE);
        guideView.step2Group.setVisibility(guideView.step == 2 ? View.VISIBLE : View.GONE);
        guideView.step3Group.setVisibility(guideView.step == 3 ? View.VISIBLE : View.GONE);
        guideView.doneView.setVisibility(guideView.step == 4 ? View.VISIBLE : View.GONE);
        guideView.actionButton.setText(guideView.getResources().getString(guideView.step == 4 ? R.string.guide_done : R.string.guide_next));
    }
    //endregion
}
