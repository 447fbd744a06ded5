/*
 * Mutable BaseModel with raw text, title, subtitle, cover path, flags, a count and a millisecond
 * duration.
 */
package app.book2;

import model.BaseModel;

public final class ReadingEntity extends BaseModel {
    public String rawText = "";

    public String coverPath;
    public boolean isPinned;
    public boolean isHidden;
    public int count;
    public long durationMs;

    public String title;

    public String subtitle;
}
