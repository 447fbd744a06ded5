package app.book.model;

/**
 * JSON-mapped page text. The version field is deserialized, but nothing here reads it because it
 * has no getter.
 */
public final class PageText {
  @json.JsonField("id")
  private String id;

  @json.JsonField("page")
  private int page;

  @json.JsonField("text")
  private String text;

  @json.JsonField("cfi")
  private String cfi;

  @json.JsonField("version")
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
