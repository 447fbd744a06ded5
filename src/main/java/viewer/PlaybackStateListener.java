/*
 * Forwards TTS playback callbacks into ReaderSettingsViewModel's LiveData: play and pause set
 * playingLive, prepare clears pausedState, and ready sets it. LiveData.setValue must run on the
 * main thread, so these callbacks must arrive there.
 */
package viewer;

public final class PlaybackStateListener implements TtsController.PlaybackListener {
    public final ReaderSettingsViewModel viewModel;

    public PlaybackStateListener(ReaderSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPlay() {
        viewModel.playingLive.setValue(Boolean.TRUE);
    }

    @Override
    public void onPause() {
        viewModel.playingLive.setValue(Boolean.FALSE);
    }

    @Override
    public void onPrepare() {
        viewModel.pausedState.setValue(Boolean.FALSE);
    }

    @Override
    public void onReady() {
        viewModel.pausedState.setValue(Boolean.TRUE);
    }
}
