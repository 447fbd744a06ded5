/*
 * Wraps a selector's text with case-insensitive equality and the case-folded hash from
 * Declaration, so "DIV" equals "div".
 */
package app.css;

public final class Selector {
  public final String text;

  public Selector(String text) {
    this.text = text;
  }

  @Override
  public final boolean equals(Object obj) {
    return obj instanceof Selector ? ((Selector) obj).text.equalsIgnoreCase(this.text) : false;
  }

  @Override
  public final int hashCode() {
    return Declaration.foldedHash(text);
  }

  @Override
  public final String toString() {
    return text;
  }
}
