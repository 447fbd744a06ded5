package remote;

import app.book2.RemoteBookInfo;

/**
 * A news entry as the remote store lists it: it carries the same remote fields as a book entry
 * (id, title, author, size, free flag, cover, url, update time, note), which NewsConverter maps
 * to NewsVO.
 */
public class RemoteNewsInfo extends RemoteBookInfo {
}
