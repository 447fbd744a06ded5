package app.dispatch;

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
        // Not attached to the parent here. The fragment framework adds the returned root view.
        TwoTextBinding twoTextBinding = (TwoTextBinding) DataBindingUtil.inflate(layoutInflater, 2131558720, viewGroup, false);
        this.binding = twoTextBinding;
        return twoTextBinding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saved under the same key onViewCreated reads, so the order survives recreation.
        bundle.putInt("BUNDLE_DIRECTION", this.direction);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (bundle != null) {
            // Without a saved value, the default of 0 is used.
            this.direction = bundle.getInt("BUNDLE_DIRECTION", 0);
        }
        // Only direction 1 swaps the two labels. Every other value, including 0, keeps the default
        // order.
        if (this.direction != 1) {
            this.binding.firstTextView.setText(2131952735);
            this.binding.secondTextView.setText(2131952733);
            return;
        }
        this.binding.firstTextView.setText(2131952733);
        this.binding.secondTextView.setText(2131952735);
    }
}
