package app.book.model;

/**
 * JSON-mapped annotation. Every field is held as a String, page included, so callers must parse
 * any numeric value themselves.
 */
public final class Annotation2 {
  @json.JsonField("action")
  private String action;

  @json.JsonField("cfi")
  private String cfi;

  /**
   * The JSON key is all-lowercase "cfieven", unlike the field name. A rename must keep that key,
   * or the value stops deserializing.
   */
  @json.JsonField("cfieven")
  private String cfiEven;

  @json.JsonField("chapter")
  private String chapter;

  @json.JsonField("color")
  private String color;

  @json.JsonField("href")
  private String href;

  @json.JsonField("highlight_text")
  private String highlightText;

  @json.JsonField("is_public")
  private String isPublic;

  @json.JsonField("page")
  private String page;

  @json.JsonField("text")
  private String text;

  @json.JsonField("type")
  private String type;

  @json.JsonField("updated_time")
  private String updatedTime;

  @json.JsonField("uuid")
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
