/*
 * Describes one table-of-contents entry as Gson reads it from JSON, with its CFI, href, id, label,
 * nesting level, link, spine position, title and url. Only the id, level, link and title have
 * getters.
 */
package app.book.model;

import java.util.List;

public final class TocEntry {
  @com.google.gson.annotations.SerializedName("cfi")
  private String cfi;

  @com.google.gson.annotations.SerializedName("href")
  private String href;

  @com.google.gson.annotations.SerializedName("id")
  private String id;

  @com.google.gson.annotations.SerializedName("label")
  private String label;

  @com.google.gson.annotations.SerializedName("level")
  private int level;

  @com.google.gson.annotations.SerializedName("link")
  private String link;

  @com.google.gson.annotations.SerializedName("spinePos")
  private int spinePos;

  /**
   * Typed as List<?>, so Gson fills this with its generic maps and lists rather than TocEntry
   * objects.
   */
  @com.google.gson.annotations.SerializedName("subitems")
  private List<?> subitems;

  @com.google.gson.annotations.SerializedName("title")
  private String title;

  @com.google.gson.annotations.SerializedName("url")
  private String url;

  public final String getId() {
    return id;
  }

  public final int getLevel() {
    return level;
  }

  public final String getLink() {
    return link;
  }

  public final String getTitle() {
    return title;
  }
}
