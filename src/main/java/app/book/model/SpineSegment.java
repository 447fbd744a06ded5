package app.book.model;

/**
 * JSON-mapped spine segment. Only cfi and text are exposed through getters.
 */
public final class SpineSegment {
  @json.JsonField("cfi")
  private String cfi;

  @json.JsonField("end")
  private boolean end;

  @json.JsonField("html")
  private String html;

  @json.JsonField("text")
  private String text;

  public final String getCfi() {
    return cfi;
  }

  public final String getText() {
    return text;
  }
}
