package app.ui.listener;

import android.view.View;

/**
 * A {@link View.OnClickListener} implementation that forwards clicks to a callback
 * together with a fixed position.
 */
public final class ClickForwarder implements View.OnClickListener {
    /**
     * The callback that receives the click.
     */
    public final ClickCallback clickCallback;

    /**
     * The position passed along with each click.
     */
    public final int position;

    /**
     * Constructs a new {@code ClickForwarder}.
     *
     * @param clickCallback The callback to invoke when a click event occurs.
     * @param position      The position passed to the callback.
     */
    public ClickForwarder(ClickCallback clickCallback, int position) {
        this.clickCallback = clickCallback;
        // The position is captured at construction and never updated, so every click reports the
        // value given here.
        this.position = position;
    }

    /**
     * Called when a view has been clicked.
     * Forwards the click event to the {@link ClickCallback#onItemClicked(View, int)} method,
     * passing along the clicked view and the position.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // clickCallback must be non-null, because a null callback throws NullPointerException here
        // on every click.
        clickCallback.onItemClicked(view, position);
    }

    /**
     * Receives forwarded click events.
     */
    public interface ClickCallback {
        /**
         * Called when a view has been clicked.
         *
         * @param view     The clicked view.
         * @param position The position given to the forwarder.
         */
        void onItemClicked(View view, int position);
    }
}
