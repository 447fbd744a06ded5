/*
 * Implements three unrelated callback interfaces and carries static helpers. As an Rx observer it
 * discards both completion and errors. As a TooLargeTool formatter it turns a saved-state Bundle
 * into a size breakdown line. As a Gson object constructor it yields an empty map. The static
 * helpers share no state and can be called in any order.
 */
package app.mediaviewer;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bridge.BundleAdapter;
import com.gu.toolargetool.TooLargeTool;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.CompletableObserver;
import kotlinx.coroutines.JobImpl;
import com.gu.toolargetool.Formatter;
import kotlin.jvm.internal.Intrinsics;
import app.notes.model.BundleCreator;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public class SaveStateBreakdownLogger implements CompletableObserver, com.google.gson.internal.ObjectConstructor, Formatter {
  /**
   * Errors are swallowed, so a Completable observed with this instance finishes without reporting
   * a failure.
   */
  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }

  @Override
  public String format(Activity activity, Bundle bundle) {
    Intrinsics.checkNotNullParameter(activity, "activity");

    return activity.getClass().getSimpleName() + ".onSaveInstanceState wrote: " + TooLargeTool.bundleBreakdown(bundle);
  }

  @Override
  public String format(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    Intrinsics.checkNotNullParameter(fragment, "fragment");

    String baseLog = fragment.getClass().getSimpleName() + ".onSaveInstanceState wrote: " + TooLargeTool.bundleBreakdown(bundle);

    // Fragment arguments are added on a second line only when present; a fragment without
    // arguments yields just the save-state line.
    Bundle args = fragment.getArguments();
    if (args != null) {
      baseLog = BundleAdapter.concatToBuilder(baseLog, "\n* fragment arguments = ").append(TooLargeTool.bundleBreakdown(args)).toString();
    }

    return baseLog;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
  }

  /**
   * The job has no parent, so cancelling it touches no other job.
   */
  public static JobImpl createEmptyHandler() {
    return new JobImpl(null);
  }

  /**
   * Does nothing when the context carries no Job; otherwise that job is cancelled with the given
   * cause.
   */
  public static final void cancelJob(CoroutineContext context, CancellationException cause) {
    Job job = context.get(Job.Key);
    if (job != null) {
      job.cancel(cause);
    }
  }

  /**
   * Accepts only a two-element array with both entries non-null, for example {0, 10}; any other
   * shape throws with the parameter name in the message.
   */
  public static void checkRangeValues(BigInteger[] bounds, String paramName) {
    if (bounds.length != 2 || bounds[0] == null || bounds[1] == null) {
      throw new IllegalArgumentException(BundleCreator.concat("'", paramName, "' must consist of exactly 2 (non-null) values"));
    }
  }

  /**
   * Orders null before any non-null value; identical references, including two nulls, compare
   * equal without calling compareTo.
   */
  public static int compareNullable(Comparable left, Comparable right) {
    if (left == right) return 0;
    if (left == null) return -1;
    if (right == null) return 1;
    return left.compareTo(right);
  }

  /**
   * Throws the job's cancellation exception once the job is no longer active, whether cancelled or
   * completed; a context without a Job always passes.
   */
  public static final void ensureJobActive(CoroutineContext context) {
    Job job = context.get(Job.Key);
    if (job != null && !job.isActive()) {
      throw job.getCancellationException();
    }
  }

  /**
   * Pairs the work spec id with its generation, identifying one particular generation of that
   * work.
   */
  public static final WorkGenerationalId toStateInfo(WorkSpec baseLoadState) {
    Intrinsics.checkNotNullParameter(baseLoadState, "<this>");
    return new WorkGenerationalId(baseLoadState.id, baseLoadState.getGeneration());
  }

  /**
   * Linear interpolation: fraction 0 gives start and 1 gives end; for start 2, end 6 and fraction
   * 0.25 it returns 0.25*6 + 0.75*2 = 3.0, and fractions outside 0..1 extrapolate.
   */
  public static float lerpFloat(float start, float end, float fraction) {
    return (fraction * end) + ((1.0f - fraction) * start);
  }

  /**
   * Accumulates values without allocating for a single one: null becomes incoming, a lone value
   * becomes a two-element list, and an existing ArrayList grows in place. If the first incoming
   * value is itself an ArrayList, later values are appended to that list.
   */
  public static final Object appendValue(Object existing, Object incoming) {
    if (existing == null) {
      existing = incoming;
    } else if (existing instanceof ArrayList) {
      ((ArrayList) existing).add(incoming);
    } else {
      ArrayList list = new ArrayList(4);
      list.add(existing);
      list.add(incoming);
      existing = list;
    }
    return existing;
  }

  // UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes
  public static boolean isNotContinuationByte(byte input) {
    // All ASCII bytes and lead bytes 0xC0..0xFF (-64..-1) return true; for example 0xA9 is -87 and
    // returns false.
    return input > -65;
  }

  @Override
  public Object construct() {
    // Each call yields a new, empty, insertion-ordered map for Gson to fill.
    return new com.google.gson.internal.LinkedTreeMap();
  }
}
