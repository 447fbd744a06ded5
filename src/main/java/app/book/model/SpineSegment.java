/*
 * Holds one spine segment read by Gson, with a CFI, an end flag, HTML and plain text. Only the CFI
 * and the plain text have getters.
 */
package app.book.model;

public final class SpineSegment {
  @com.google.gson.annotations.SerializedName("cfi")
  private String cfi;

  @com.google.gson.annotations.SerializedName("end")
  private boolean end;

  @com.google.gson.annotations.SerializedName("html")
  private String html;

  @com.google.gson.annotations.SerializedName("text")
  private String text;

  public final String getCfi() {
    return cfi;
  }

  public final String getText() {
    return text;
  }
}
