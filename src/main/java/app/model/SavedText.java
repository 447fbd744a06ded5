/*
 * Serializable holder for one text string, with a fixed serialVersionUID.
 */
package app.model;

import java.io.Serializable;

public final class SavedText implements Serializable {

    private static final long serialVersionUID = 8482882299367426921L;

    public String text;
}
