/*
 * Observes a Boolean for ToggleGroupFragment and sets its play state icon to the on drawable for
 * true and the off drawable for false. A null value fails when it is unboxed.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;

public final class ToggleIconObserver implements androidx.lifecycle.Observer {
    public final ToggleGroupFragment owner;

    public ToggleIconObserver(ToggleGroupFragment toggleGroupFragment) {
        this.owner = toggleGroupFragment;
    }

    @Override
    public final void onChanged(Object value) {
        boolean booleanValue = ((Boolean) value).booleanValue();
        ToggleGroupFragment toggleGroupFragment = this.owner;
        if (booleanValue) {
            toggleGroupFragment.binding.playStateIcon.setImageResource(R.drawable.ic_play_state_on);
        } else {
            toggleGroupFragment.binding.playStateIcon.setImageResource(R.drawable.ic_play_state_off);
        }
    }
}
