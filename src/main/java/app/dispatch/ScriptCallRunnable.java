/*
 * Runs a named viewer script function with one quoted text argument, then always reports that text
 * to the controller's viewer callbacks as selected text. AnnotateRunnable, by contrast, reports it
 * only for annotate actions.
 */
package app.dispatch;

import org.json.JSONObject;

public final class ScriptCallRunnable implements Runnable {
    public final EpubWebController.JsBridge.NoteTask owner;
    public final String name;
    public final String argument;

    public ScriptCallRunnable(EpubWebController.JsBridge.NoteTask noteTask, String name, String argument, long startTime) {
        owner = noteTask;
        this.name = name;
        this.argument = argument;
    }

    @Override
    public final void run() {
        EpubWebController.JsBridge jsBridge = owner.bridge;
        EpubWebController epubWebController = jsBridge.controller;
        epubWebController.runScript(name + "(" + JSONObject.quote(argument) + ")", null);
        jsBridge.controller.viewerCallbacks.notifyTextSelected(argument);
        System.currentTimeMillis();
    }
}
