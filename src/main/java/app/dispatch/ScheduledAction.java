package app.dispatch;

import android.net.Uri;

import com.google.firebase.perf.util.Timer;

import media.PeriodId;
import notifier.Dispatcher;
import perf.gauges.MemoryCollector;
import perf.metrics.GaugeReading;
import playback.ListTimeline;
import playback.PlayerState;
import tracks.Track;
import util.Checks;

import java.util.Arrays;
import java.util.List;

/**
 * Type picks the action. The constructor taking a long always uses type 0 and drops the long.
 */
public final class ScheduledAction implements Runnable {
    public final int type;
    public final java.lang.Object target;
    public final java.lang.Object argument;

    public ScheduledAction(EpubWebController.JsBridge parentFragmentState, String str, long j) {
        this.type = 0;
        this.target = parentFragmentState;
        this.argument = str;
    }

    public ScheduledAction(java.lang.Object obj, int i, java.lang.Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        java.lang.Object obj = this.argument;
        java.lang.Object obj2 = this.target;
        switch (this.type) {
            case 0:
                String str = (String) obj;
                EpubWebController.JsBridge parentFragmentState = (EpubWebController.JsBridge) obj2;
                parentFragmentState.getClass();
                // Any exception from the handler is swallowed, so this run never throws.
                try {
                    DeleteAllStatement owner = parentFragmentState.owner;
                    owner.handler.onEvent(str, owner.state.token);
                    System.currentTimeMillis();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                MemoryCollector collector = (MemoryCollector) obj2;
                GaugeReading reading = collector.collect((Timer) obj);
                // A null reading is not stored.
                if (reading != null) {
                    collector.readings.add(reading);
                    return;
                }
                return;
            case 2:
                com.google.android.exoplayer2.j_2 player = (com.google.android.exoplayer2.j_2) obj2;
                com.google.android.exoplayer2.l_2.d_2 update = (com.google.android.exoplayer2.l_2.d_2) obj;
                // Everything after the two optional copies below runs only when this subtraction
                // leaves exactly zero.
                int i = player.H - update.c;
                player.H = i;
                boolean z = true;
                if (update.d) {
                    player.I = update.e;
                    player.J = true;
                }
                if (update.f) {
                    player.K_2 = update.g;
                }
                if (i == 0) {
                    com.google.android.exoplayer2.E_2 timeline = update.b.timeline;
                    if (!player.j0.timeline.q() && timeline.q()) {
                        player.k0 = -1;
                        player.l0 = 0L;
                    }
                    if (!timeline.q()) {
                        List asList = Arrays.asList(((ListTimeline) timeline).timelines);
                        // The child timelines must match player.o one for one; otherwise
                        // checkState throws before any entry is replaced.
                        Checks.checkState(asList.size() == player.o.size());
                        for (int i2 = 0; i2 < asList.size(); i2++) {
                            ((com.google.android.exoplayer2.j_2.d_2) player.o.get(i2)).b = (com.google.android.exoplayer2.E_2) asList.get(i2);
                        }
                    }
                    long positionUs;
                    if (player.J) {
                        // An update with the same period id and start position as the current
                        // state does not count as a position change.
                        if (update.b.periodId.equals(player.j0.periodId) && update.b.startPositionUs == player.j0.positionUs) {
                            z = false;
                        }
                        if (z) {
                            if (!timeline.q() && !update.b.periodId.isAd()) {
                                PlayerState state = update.b;
                                PeriodId periodId = state.periodId;
                                long startPositionUs = state.startPositionUs;
                                Object uid = periodId.uid;
                                com.google.android.exoplayer2.E_2.b_2 period = player.n;
                                timeline.h(uid, period);
                                // Example: a start of 2,000,000 us and a period b0 of 500,000 give
                                // 2,500,000 us.
                                positionUs = startPositionUs + period.b0;
                            } else {
                                positionUs = update.b.startPositionUs;
                            }
                        } else {
                            // Long.MIN_VALUE + 1, passed when no position change applies.
                            positionUs = -9223372036854775807L;
                        }
                    } else {
                        positionUs = -9223372036854775807L;
                        z = false;
                    }
                    // J is cleared before D0 runs, so a later update sets it again only through
                    // update.d.
                    player.J = false;
                    player.D0(update.b, 1, player.K_2, false, z, player.I, positionUs, -1, false);
                    return;
                }
                return;
            case 3:
                ((Dispatcher) obj2).listener.dispatch((Track) obj, 3);
                return;
            default:
                com.google.android.exoplayer2.source.hls.playlist.a_2.b_2 playlistBundle = (com.google.android.exoplayer2.source.hls.playlist.a_2.b_2) obj2;
                // f0 is cleared before b runs with the URI.
                playlistBundle.f0 = false;
                playlistBundle.b((Uri) obj);
                return;
        }
    }
}
