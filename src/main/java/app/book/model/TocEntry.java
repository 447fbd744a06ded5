package app.book.model;

import java.util.List;

/**
 * JSON-mapped table-of-contents entry. Only id, level, link and title have getters. The subitems
 * list is untyped and unread here.
 */
public final class TocEntry {
  @json.JsonField("cfi")
  private String cfi;

  @json.JsonField("href")
  private String href;

  @json.JsonField("id")
  private String id;

  @json.JsonField("label")
  private String label;

  @json.JsonField("level")
  private int level;

  @json.JsonField("link")
  private String link;

  @json.JsonField("spinePos")
  private int spinePos;

  @json.JsonField("subitems")
  private List<?> subitems;

  @json.JsonField("title")
  private String title;

  @json.JsonField("url")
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
