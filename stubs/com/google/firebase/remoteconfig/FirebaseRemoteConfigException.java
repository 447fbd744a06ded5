// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.remoteconfig;

/** A failure of Remote Config, with its kind. */
public class FirebaseRemoteConfigException extends Exception {
    private final Code code;

    public FirebaseRemoteConfigException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    public enum Code {
        UNKNOWN, CONFIG_UPDATE_STREAM_ERROR, CONFIG_UPDATE_MESSAGE_INVALID, CONFIG_UPDATE_NOT_FETCHED, CONFIG_UPDATE_UNAVAILABLE
    }
}
