package app.medialog;

import model.BaseModel;

/**
 * One stored media viewer log row: the log text and its row id.
 */
public class MediaViewerLog extends BaseModel {
    public String mediaViewerLogString;
}
