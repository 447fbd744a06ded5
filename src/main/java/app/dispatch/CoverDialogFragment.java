/*
 * Shows a book cover in a dialog with a close button. The image is loaded on a background
 * CoverLoaderThread, which posts the bitmap back through this fragment's Handler. bookId and
 * bookPath survive recreation through the saved-state bundle and are restored in onCreateDialog.
 * The loader starts only when bookId is set, and it is interrupted in onDestroy.
 */
package app.dispatch;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import tw.com.dordalor.app.books_ebook_android.R;

public class CoverDialogFragment extends DialogFragment {
    public ImageView coverView;

    public ImageButton closeButton;

    public Handler handler;

    public CoverLoaderThread loaderThread;

    public String bookPath;

    public String bookId;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fields are restored only on recreation. On first creation they keep whatever the
        // caller assigned before showing.
        if (savedInstanceState != null) {
            bookId = savedInstanceState.getString("BUNDLE_BOOK_ID");
            bookPath = savedInstanceState.getString("BUNDLE_PATH");
        }

        Dialog dialog = new Dialog(this.getActivity(), R.style.Theme_App_CoverDialog);
        dialog.setCanceledOnTouchOutside(false);
        // ColorDrawable(-1) is the int 0xFFFFFFFF, opaque white.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_cover_dialog, null);
        dialog.setContentView(view);
        this.coverView = view.findViewById(R.id.cover_view);
        this.closeButton = view.findViewById(R.id.close_button);
        // The Handler is created here on the main thread, so the loader thread's postDelayed calls
        // run on the main looper.
        this.handler = new Handler();
        this.closeButton.setOnClickListener(new ViewClickDispatcher(0, this));
        if (this.bookId == null) {
            // With no book id, no loader starts and resource 0 clears the image.
            this.coverView.setImageResource(0);
        } else {
            this.loaderThread = new CoverLoaderThread(this);
            this.loaderThread.start();
        }

        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.loaderThread != null) {
            // interrupt only sets the flag. The loader checks isInterrupted after decoding and
            // then skips both caching and posting.
            this.loaderThread.interrupt();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("BUNDLE_BOOK_ID", this.bookId);
        outState.putString("BUNDLE_PATH", this.bookPath);
        super.onSaveInstanceState(outState);
    }
}
