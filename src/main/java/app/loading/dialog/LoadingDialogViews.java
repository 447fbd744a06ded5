/*
 * Finds the views of the standard loading layout and starts its icon image. The superclass is
 * given the stub and the layout resource and exposes the root as target. The constructor looks up
 * the icon, content layout, message and a nested stub in that root, then has Glide load a dark or
 * light loading drawable depending on night mode.
 */
package app.loading.dialog;

import app.home.TrackLabelFormatter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dravevo.ServiceLocator;

import com.bumptech.glide.Glide;

import tw.com.dordalor.app.books_ebook_android.R;

public final class LoadingDialogViews extends TrackLabelFormatter {
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final TextView messageView;
    public final ViewStub stubView;

    public LoadingDialogViews(ViewStub stubView) {
        super(stubView, R.layout.layout_standard_loading);

        iconView = (ImageView) ((View) target).findViewById(R.id.icon);
        contentLayout = (LinearLayout) ((View) target).findViewById(R.id.contentLayout);
        messageView = (TextView) ((View) target).findViewById(R.id.message);
        // This is a stub inside the inflated layout, not the stub passed to the constructor.
        this.stubView = (ViewStub) ((View) target).findViewById(R.id.stubView);

        int iconDrawable = ServiceLocator.isNightMode(((View) target).getContext()) ? R.drawable.rubbit_loading_dark_v2 : R.drawable.rubbit_loading_light_v2;
        // Glide ties the load to the icon view; the fragment clears it in onDestroyView.
        Glide.with(iconView).load(iconDrawable).into(iconView);
    }
}
