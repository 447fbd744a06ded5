// Stand-in for androidx.hilt:hilt-work (not served here): the factory that Hilt's generated code
// gives for each worker. Not the library.
package androidx.hilt.work;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context context, WorkerParameters parameters);
}
