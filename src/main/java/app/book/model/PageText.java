/*
 * Carries one page of book text as Gson reads it: an id, an int page number, the text, its CFI
 * location and an int version. Every field has a read-only getter except the version.
 */
package app.book.model;

public final class PageText {
  @com.google.gson.annotations.SerializedName("id")
  private String id;

  @com.google.gson.annotations.SerializedName("page")
  private int page;

  @com.google.gson.annotations.SerializedName("text")
  private String text;

  @com.google.gson.annotations.SerializedName("cfi")
  private String cfi;

  @com.google.gson.annotations.SerializedName("version")
  private int version;

  public final String getCfi() {
    return cfi;
  }

  public final String getId() {
    return id;
  }

  public final int getPage() {
    return page;
  }

  public final String getText() {
    return text;
  }
}
