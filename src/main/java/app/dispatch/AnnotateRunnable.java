/*
 * Runs a named viewer script function with one text argument. When the annotation's action is
 * "annotate", it also reports that text to the controller's viewer callbacks as selected text.
 */
package app.dispatch;

import org.json.JSONObject;

import app.book.model.Annotation2;

public final class AnnotateRunnable implements Runnable {
    public final EpubWebController.JsBridge.AnnotateTask owner;
    public final String name;
    public final String argument;
    public final Annotation2 action;

    public AnnotateRunnable(EpubWebController.JsBridge.AnnotateTask annotateTask, String name, String argument, Annotation2 annotation, long startTime) {
        owner = annotateTask;
        this.name = name;
        this.argument = argument;
        action = annotation;
    }

    @Override
    public final void run() {
        EpubWebController.JsBridge jsBridge = owner.bridge;
        EpubWebController epubWebController = jsBridge.controller;
        // JSONObject.quote wraps the text in quotes and escapes it, so He said "hi" becomes
        // name("He said \"hi\"") and stays one JavaScript string literal.
        epubWebController.runScript(name + "(" + JSONObject.quote(argument) + ")", null);
        if (action.getAction().equals("annotate")) {
            jsBridge.controller.viewerCallbacks.notifyTextSelected(argument);
        }
        System.currentTimeMillis();
    }
}
