/*
 * Lazily keeps one shared WorkScheduler in a static field. getInstance is synchronized, so
 * concurrent first calls create only one. start and stop each go through it and create it if
 * needed.
 */
package app.background;

import android.content.Context;

import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

@Deprecated
public final class WorkerHolder {
    public static WorkScheduler instance;

    public static synchronized WorkerController getInstance(Context context) {
        if (instance == null) {
            instance = new WorkScheduler(context);
        }

        return instance;
    }

    public static void start(Context context) {
        getInstance(context).begin();
    }

    public static void stop(Context context) {
        getInstance(context).halt();
    }
}
