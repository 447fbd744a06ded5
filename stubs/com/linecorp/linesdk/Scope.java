// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk;

/** A permission asked of the LINE user, by its code. */
public class Scope {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");
    public static final Scope OC_EMAIL = new Scope("email");

    private final String code;

    protected Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
