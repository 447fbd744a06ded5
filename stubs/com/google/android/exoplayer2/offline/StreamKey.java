// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.offline;

/** Names one stream of an adaptive item: period, group and track index. */
public final class StreamKey implements Comparable<StreamKey> {
    public final int periodIndex;
    public final int groupIndex;
    public final int streamIndex;

    public StreamKey(int periodIndex, int groupIndex, int streamIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.streamIndex = streamIndex;
    }

    @Override
    public int compareTo(StreamKey o) {
        int r = periodIndex - o.periodIndex;
        if (r == 0) {
            r = groupIndex - o.groupIndex;
            if (r == 0) {
                r = streamIndex - o.streamIndex;
            }
        }
        return r;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StreamKey)) {
            return false;
        }
        StreamKey k = (StreamKey) o;
        return periodIndex == k.periodIndex && groupIndex == k.groupIndex && streamIndex == k.streamIndex;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * periodIndex + groupIndex) + streamIndex;
    }
}
