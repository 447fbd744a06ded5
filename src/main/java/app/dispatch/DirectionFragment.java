/*
 * Shows a page direction tip with two labels whose order depends on direction. The direction
 * survives recreation through the saved instance state.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.TwoTextBinding;

public class DirectionFragment extends Fragment {
    public TwoTextBinding binding;
    public int direction = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        TwoTextBinding twoTextBinding = (TwoTextBinding) DataBindingUtil.inflate(layoutInflater, R.layout.viewer_layout_page_direction_tip, viewGroup, false);
        this.binding = twoTextBinding;
        return twoTextBinding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saved under BUNDLE_DIRECTION so onViewCreated can restore it after recreation.
        bundle.putInt("BUNDLE_DIRECTION", this.direction);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (bundle != null) {
            // A saved value replaces any direction set on the new instance. The 0 default applies
            // only when the key is absent.
            this.direction = bundle.getInt("BUNDLE_DIRECTION", 0);
        }
        // Only direction 1 puts previous first. 0 or any other value shows next first and previous
        // second.
        if (this.direction != 1) {
            this.binding.firstTextView.setText(R.string.page_direction_next);
            this.binding.secondTextView.setText(R.string.page_direction_previous);
            return;
        }
        this.binding.firstTextView.setText(R.string.page_direction_previous);
        this.binding.secondTextView.setText(R.string.page_direction_next);
    }
}
