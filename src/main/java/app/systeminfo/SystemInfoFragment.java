/*
 * Shows a system information screen. onCreateView inflates a_system_info, and onViewCreated binds
 * its views and fills four text fields from the fragment-scoped SystemInfoViewModel and the client
 * id. The card's click listener is attached only between onResume and onPause. setState turns a
 * message held in the view-model state into a toast. getCutoutViews needs onViewCreated to have
 * run first.
 */
package app.systeminfo;

import app.dispatch.ClickActionListener;

import sso.ClientIdProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.webdialog.ToastFragmentBase;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;

public class SystemInfoFragment extends ToastFragmentBase {
    public LinearLayout firstRow;
    public TextView firstValue;
    public MaterialCardView card;
    public LinearLayout fourthRow;
    public TextView nameText;
    public LinearLayout secondRow;
    public LinearLayout thirdRow;
    public TextView versionText;
    public TextView dataText;
    public TextView codeText;

    /**
     * Lists the four rows and firstValue in a fixed order. requireNonNull throws
     * NullPointerException if any is still unbound, and the returned list cannot be modified.
     */
    @Override
    public final List<View> getCutoutViews() {
        Object[] views = {firstRow, secondRow, thirdRow, fourthRow, firstValue};
        ArrayList list = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            Object view = views[i];
            Objects.requireNonNull(view);
            list.add(view);
        }
        return Collections.unmodifiableList(list);
    }

    public SystemInfoViewModel viewModel;
    public final ClickActionListener clickListener = new ClickActionListener(3, this);

    /**
     * Reverses the flag: passing true returns false.
     */
    @Override
    public final boolean isHorizontalInsetsEnabled(boolean value) {
        return !value;
    }

    /**
     * Creates the view model on first call through a ViewModelProvider scoped to this fragment and
     * caches it in the field.
     */
    @Override
    public final SystemInfoViewModel getViewModel() {
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(SystemInfoViewModel.class);
        }
        return this.viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.a_system_info, container, false);
    }

    /**
     * Clears five of the bound views; the four rows and firstValue keep their references until
     * onViewCreated binds them again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.versionText = null;
        this.nameText = null;
        this.card = null;
        this.dataText = null;
        this.codeText = null;
    }

    /**
     * The state must be a ValueHolder or the cast throws. A null from getContentForOwner means
     * there is nothing to show, so no toast appears.
     */
    @Override
    public final void setState(Object state) {
        String content = ((SystemInfoViewModel.ValueHolder) state).liveValue.getContentForOwner(this);
        if (content != null) {
            showToast(content);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.card.setOnClickListener(null);
    }

    /**
     * card is bound in onViewCreated, which runs before onResume, so it is set here. Pairing with
     * onPause stops clickListener from receiving clicks while paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.card.setOnClickListener(this.clickListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.firstRow = (LinearLayout) view.findViewById(R.id.first_row);
        this.secondRow = (LinearLayout) view.findViewById(R.id.second_row);
        this.thirdRow = (LinearLayout) view.findViewById(R.id.third_row);
        this.fourthRow = (LinearLayout) view.findViewById(R.id.fourth_row);
        this.firstValue = (TextView) view.findViewById(R.id.first_value);
        this.versionText = (TextView) view.findViewById(R.id.version_text);
        this.nameText = (TextView) view.findViewById(R.id.name_text);
        this.card = (MaterialCardView) view.findViewById(R.id.cardview);
        this.dataText = (TextView) view.findViewById(R.id.data_text);
        this.codeText = (TextView) view.findViewById(R.id.code_text);
        SystemInfoViewModel viewModel = this.getViewModel();
        // Version line is the client id with "(release)" appended. Then the device id (which the
        // card copies), the free space and the used space.
        this.versionText.setText(ClientIdProvider.getClientId(viewModel.getApplication()) + "(release)");
        this.nameText.setText(viewModel.systemInfo.systemKey);
        this.dataText.setText(viewModel.systemInfo.timestampText);
        this.codeText.setText(viewModel.systemInfo.expireTimeText);
    }
}
