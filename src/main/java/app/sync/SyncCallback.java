/*
 * Receives node state changes with their filter, node removals, and update results with a success
 * flag and chapter.
 */
package app.sync;

import app.node.filter.NodeFilter;
import app.text.Node;

public interface SyncCallback {
	public void onStateChanged(NodeFilter filter, Node data);

	public void onRemoved(Node node);

	public void onUpdated(boolean success, Node id, EpubImageFragment chapter);
}
