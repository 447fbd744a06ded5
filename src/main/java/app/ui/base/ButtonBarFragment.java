/*
 * Base dialog fragment that inflates a fixed button-bar layout and finds its two buttons, its
 * title and its container stub. Once the view exists, it hands them to the subclass's bindViews.
 * The view references are cleared when the view is destroyed.
 */
package app.ui.base;

import app.webdialog.DialogFragmentBase;
import app.webdialog.ViewModelBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import tw.com.dordalor.app.books_ebook_android.R;

public abstract class ButtonBarFragment<State, ViewModel extends ViewModelBase<State>> extends DialogFragmentBase<State, ViewModel> {
    public MaterialButton buttonPrimary;
    public MaterialButton buttonSecondary;
    public TextView titleView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.base_page_download_button_group, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the fragment does not hold views of a destroyed hierarchy; they are
        // valid only between onViewCreated and here.
        this.buttonPrimary = null;
        this.buttonSecondary = null;
        this.titleView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.buttonPrimary = (MaterialButton) view.findViewById(R.id.button_primary);
        this.buttonSecondary = (MaterialButton) view.findViewById(R.id.button_secondary);
        this.titleView = (TextView) view.findViewById(R.id.title);
        // The stub is passed but not kept, so a subclass that needs its content must inflate it
        // inside bindViews.
        bindViews(this.buttonPrimary, this.buttonSecondary, this.titleView, (ViewStub) view.findViewById(R.id.container));
    }

    public abstract void bindViews(MaterialButton materialButton, MaterialButton materialButton2, TextView textView, ViewStub viewStub);
}
