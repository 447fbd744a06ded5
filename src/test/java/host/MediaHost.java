package host;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of media playback: a device decodes the file that a MediaPlayer is given and
 * knows its length; Robolectric's MediaPlayer prepares nothing unless told the length of what it
 * plays. The seed's audio chapters are one-second WAV files.
 */
public final class MediaHost {
    private MediaHost() {
    }

    /** Every data source that the program's players open prepares as media of this length. */
    public static void playsFor(int durationMs) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }
}
