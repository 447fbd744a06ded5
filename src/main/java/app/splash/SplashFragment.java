/*
 * Shows a splash image. The layout is inflated through data binding, and once the view exists
 * Glide loads the raw splash resource into the binding's image view.
 */
package app.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ImageOnlyBinding;

import tw.com.dordalor.app.books_ebook_android.R;

public final class SplashFragment extends BaseHiltFragment {
    public ImageOnlyBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored so onViewCreated can reach its image view.
        this.binding = (ImageOnlyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_epub_splash, container, false);

        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed view hierarchy be freed while the fragment
        // itself lives on.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // 載入圖片
        final ImageView imageView = this.binding.imageView;
        // Glide.with(imageView) ties the load to the lifecycle of the view's host, so the load
        // stops when that host is destroyed.
        com.bumptech.glide.Glide.with(imageView).load(R.raw.splash).into(imageView);
    }
}
