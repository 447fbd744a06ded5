package handler;

import androidx.activity.result.ActivityResult;

/** Takes the result of an activity that a screen started for one. */
public interface ResultHandler {
    void handle(ActivityResult result);
}
