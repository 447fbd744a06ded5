/*
 * Runs one of several deferred jobs selected by an action number. Actions 0 and 1 pass a list or a
 * text from the JS bridge into the web viewer's callbacks. Action 2 finishes a scheduler job.
 * Action 3 releases an AudioTrack and updates the audio sink's shared release bookkeeping, and any
 * other number does nothing.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.media.AudioTrack;
import android.net.Uri;

import app.task.dispatch.MultiPurposeAdapter;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;





import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspResponseTask implements Runnable {
    // Selects which task run() performs.
    public final int action;
    public final Object receiver;
    public final Object argument;

    /**
     * Unlike EventTask's bridge constructor, the caller chooses the action here, so the same
     * bridge can feed either the list or the text branch.
     */
    public RtspResponseTask(EpubWebController.JsBridge jsBridge, Object argument, long timeMillis, int action) {
        this.action = action;
        this.receiver = jsBridge;
        this.argument = argument;
    }

    public RtspResponseTask(Object receiver, int action, Object argument) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {

        switch (this.action) {
            case 0:
                List<String> strings = (List<String>) this.argument;
                EpubWebController.JsBridge jsBridge = (EpubWebController.JsBridge) this.receiver;
                jsBridge.getClass();
                // A failure in setItems is printed but not rethrown, so the runnable still
                // completes.
                try {
                    jsBridge.webController.viewerCallbacks.setItems(strings);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.currentTimeMillis();
                break;
            case 1:
                String text = (String) this.argument;
                EpubWebController.JsBridge jsBridge2 = (EpubWebController.JsBridge) this.receiver;
                jsBridge2.getClass();
                try {
                    // The replacement text is passed along with the current book's id.
                    jsBridge2.webController.viewerCallbacks.replaceText(text, jsBridge2.webController.bookInfo.bookId);
                    System.currentTimeMillis();
                } catch (Exception e) {

                }
                break;
            // false tells the job scheduler not to reschedule the finished job.
            case 2:
                ((JobInfoSchedulerService) this.receiver).jobFinished((JobParameters) this.argument, false);
                break;
            case 3:
                AudioTrack audioTrack = (AudioTrack) this.receiver;
                com.google.android.exoplayer2.util.ConditionVariable releaseGate = (com.google.android.exoplayer2.util.ConditionVariable) this.argument;
                // The track is flushed before it is released; the break inside try still runs the
                // finally block.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    break;
                } finally {
                    // Opening the gate in finally wakes any thread waiting on it, even when flush
                    // or release throws.
                    releaseGate.open();
                    // The pending count is shared by all release tasks, so it is changed under the
                    // sink's lock; at zero the executor is shut down and the shared field cleared.
                    // Example: two pending releases go from 2 to 1 with the executor kept, then
                    // from 1 to 0, which shuts it down.
                    synchronized (DefaultAudioSink.releaseExecutorLock) {
                        DefaultAudioSink.pendingReleaseCount--;
                        if (DefaultAudioSink.pendingReleaseCount == 0) {
                            DefaultAudioSink.releaseExecutor.shutdown();
                            DefaultAudioSink.releaseExecutor = null;
                        }
                    }
                }
            // Every action other than 0 to 3 is ExoPlayer's RTSP client reading a message from
            // its server (RtspClient's message listener, kept to its package), which the player
            // runs itself; nothing of the app posts these actions.
            default:
                break;
        }
    }
}
