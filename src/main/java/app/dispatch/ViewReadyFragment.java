/*
 * Inflates fragment_root and, once the view exists, runs viewReadyTask if one was assigned; a task
 * set after onViewCreated does not run for that view.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tw.com.dordalor.app.books_ebook_android.R;

public class ViewReadyFragment extends Fragment {

  /**
   * Runs on every onViewCreated call, so it runs again whenever the view is recreated.
   */
  @Nullable
  public DispatchRunnable2 viewReadyTask;

  @Override
  public final View onCreateView(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container.
    return inflater.inflate(R.layout.fragment_root, container, false);
  }

  @Override
  public final void onViewCreated(
      @NonNull final View view,
      @Nullable final Bundle savedInstanceState) {
    if (this.viewReadyTask != null) {
      this.viewReadyTask.run();
    }
  }
}
