/*
 * Turns broadcasts from the TTS player service into calls on its TtsController, matching action
 * names without regard to case. Play, pause, ready and prepare are fanned out to every registered
 * PlaybackListener. Rewind and fast forward are posted to the controller's main-thread handler,
 * resend restarts playback, and stop_running resets the reader settings. Page broadcasts, and
 * pause broadcasts after their listeners run, end in handlePageIntent, which moves the reader only
 * when the intent carries a page extra. Unknown actions are ignored.
 */
package viewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.fastlogin.SwitchRunnable;

import java.util.ArrayList;
import java.util.Iterator;

public final class TtsBroadcastReceiver extends BroadcastReceiver
{
    public final TtsController controller;

    public TtsBroadcastReceiver(TtsController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        TtsController owner = this.controller;
        String action = intent.getAction();

        if (action.equalsIgnoreCase("broadcast_play"))
        {
            ArrayList listeners = owner.listeners;

            // Listeners are iterated while holding the list's monitor, so code that changes the
            // list should lock the same object. A listener that edits the list from inside its
            // callback would make the iterator throw ConcurrentModificationException.
            synchronized (listeners)
            {
                Iterator iterator = owner.listeners.iterator();

                while (iterator.hasNext())
                {
                    TtsController.PlaybackListener listener = (TtsController.PlaybackListener)iterator.next();
                    listener.onPlay();
                }
            }
        }
        else
        {
            if (action.equalsIgnoreCase("broadcast_pause"))
            {
                ArrayList listeners = owner.listeners;

                synchronized (listeners)
                {
                    Iterator iterator = owner.listeners.iterator();

                    while (iterator.hasNext())
                    {
                        TtsController.PlaybackListener listener = (TtsController.PlaybackListener)iterator.next();
                        listener.onPause();
                    }
                }
            }
            else
            {
                // Every action except page is settled inside this block and returns, so only page
                // and pause reach handlePageIntent at the bottom.
                if (!action.equalsIgnoreCase("broadcast_page"))
                {
                    if (action.equalsIgnoreCase("broadcast_rewind"))
                    {
                        // Posted rather than run inline, so the step runs on the main thread after
                        // this onReceive returns.
                        owner.handler.post(new SwitchRunnable(1, owner));
                    }
                    else
                    {
                        if (action.equalsIgnoreCase("broadcast_fast_forward"))
                        {
                            // Kind 0 advances the controller to the page after its current
                            // pageIndex.
                            owner.handler.post(new DeferredAction(0, owner));
                        }
                        else if (action.equalsIgnoreCase("broadcast_ready"))
                        {
                            ArrayList listeners;
                            listeners = owner.listeners;

                            synchronized (listeners)
                            {
                                Iterator iterator;
                                iterator = owner.listeners.iterator();

                                while (iterator.hasNext())
                                {
                                    TtsController.PlaybackListener listener = (TtsController.PlaybackListener)iterator.next();
                                    listener.onReady();
                                }
                            }
                        }
                        else if (action.equalsIgnoreCase("broadcast_prepare"))
                        {
                            ArrayList listeners = owner.listeners;

                            synchronized (listeners)
                            {
                                Iterator iterator = owner.listeners.iterator();

                                while (iterator.hasNext())
                                {
                                    TtsController.PlaybackListener listener = (TtsController.PlaybackListener)iterator.next();
                                    listener.onPrepare();
                                }
                            }
                        }
                        else if (action.equalsIgnoreCase("broadcast_resend"))
                        {
                            owner.startPlayback();
                        }
                        else
                        {
                            if (!action.equalsIgnoreCase("broadcast_stop_running"))
                            {
                                return;
                            }

                            owner.settings.resetState();
                        }
                    }

                    return;
                }

                // Page changes from the service are followed only while the host reports that it
                // is playing.
                if (!owner.host.isPlaying())
                {
                    return;
                }
            }

            // Pause also arrives here, but handlePageIntent does nothing unless the intent has a
            // page extra.
            TtsController.handlePageIntent(owner, intent);
        }
    }
}
