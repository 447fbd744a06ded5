package app.scheduler;

import app.concurrent.NodeBase;

/**
 * Declares no members; it only fixes NodeBase's type argument to Task.
 */
public final class TaskNode extends NodeBase<Task> {
}
