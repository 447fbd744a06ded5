/*
 * Runnable that builds a JavaScript call from an event name, a page number and a chapter, then
 * runs it through the bridge's outer controller with no result callback.
 */
package app.dispatch;

import app.review.MultiHandler;

public final class EventReportTask implements Runnable {
    public final EpubWebController.JsBridge bookCallback;
    public final String eventName;
    public final int pageNumber;
    public final int chapter;

    public EventReportTask(int pageNumber, int chapter, long time, EpubWebController.JsBridge bookCallback, String eventName) {
        this.bookCallback = bookCallback;
        this.eventName = eventName;
        this.pageNumber = pageNumber;
        this.chapter = chapter;
    }

    @Override
    public final void run() {
        EpubWebController.JsBridge bookCallback = this.bookCallback;
        bookCallback.getClass();
        StringBuilder callback = new StringBuilder();
        // The builder holds eventName("page"," and appendIntAndString gets chapter and the closing
        // text. For example, with eventName f and page 3, the builder holds f("3"," before that
        // call.
        String script = MultiHandler.appendIntAndString(
                callback.append(eventName).append("(\"").append(pageNumber).append("\",\""),
                chapter, "\")");
        bookCallback.outer.runScript(script, null);
        System.currentTimeMillis();
    }
}
