// Stand-in for androidx.hilt:hilt-work (not served here): a WorkManager WorkerFactory that makes
// each worker through the factory that the component maps to the worker's class name. Not the library.
package androidx.hilt.work;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import java.util.Map;
import javax.inject.Provider;

public final class HiltWorkerFactory extends WorkerFactory {
    private final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories;

    public HiltWorkerFactory(Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories) {
        this.factories = factories;
    }

    @Override
    public ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters parameters) {
        Provider<WorkerAssistedFactory<? extends ListenableWorker>> provider = factories.get(workerClassName);
        return provider == null ? null : provider.get().create(context, parameters);
    }
}
