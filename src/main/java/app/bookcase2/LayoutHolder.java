/*
 * Holds a row inflated from whatever layout id the caller passes, adding no views or fields.
 */
package app.bookcase2;

import android.view.ViewGroup;

import app.adapter.BaseViewHolder;

public final class LayoutHolder extends BaseViewHolder {

    public LayoutHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

}
