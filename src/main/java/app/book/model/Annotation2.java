/*
 * Maps one annotation record from JSON onto private fields through Gson's SerializedName keys.
 * Gson fills the fields by reflection, since the class has no setters. Every field is kept as a
 * String, even the public flag, page and update time, so callers parse them if they need to.
 * Getters cover the action, both CFI values, chapter, color, highlighted text, page and uuid.
 */
package app.book.model;

public final class Annotation2 {
  @com.google.gson.annotations.SerializedName("action")
  private String action;

  @com.google.gson.annotations.SerializedName("cfi")
  private String cfi;

  @com.google.gson.annotations.SerializedName("cfieven")
  private String cfiEven;

  @com.google.gson.annotations.SerializedName("chapter")
  private String chapter;

  @com.google.gson.annotations.SerializedName("color")
  private String color;

  @com.google.gson.annotations.SerializedName("href")
  private String href;

  @com.google.gson.annotations.SerializedName("highlight_text")
  private String highlightText;

  @com.google.gson.annotations.SerializedName("is_public")
  private String isPublic;

  /**
   * Unlike PageText, which reads the page as an int, this record keeps the page number as a
   * string.
   */
  @com.google.gson.annotations.SerializedName("page")
  private String page;

  @com.google.gson.annotations.SerializedName("text")
  private String text;

  @com.google.gson.annotations.SerializedName("type")
  private String type;

  @com.google.gson.annotations.SerializedName("updated_time")
  private String updatedTime;

  @com.google.gson.annotations.SerializedName("uuid")
  private String uuid;

  public final String getAction() {
    return action;
  }

  public final String getCfi() {
    return cfi;
  }

  public final String getCfiEven() {
    return cfiEven;
  }

  public final String getChapter() {
    return chapter;
  }

  public final String getColor() {
    return color;
  }

  public final String getHighlightText() {
    return highlightText;
  }

  public final String getPage() {
    return page;
  }

  public final String getUuid() {
    return uuid;
  }
}
