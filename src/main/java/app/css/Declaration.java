/*
 * Holds one CSS property and value pair, compared and hashed without regard to letter case, so
 * declarations that differ only in case collapse in hash-based collections.
 */
package app.css;

public final class Declaration {
  public String property;
  public String value;

  @Override
  public final boolean equals(Object obj) {
    return obj instanceof Declaration && (((Declaration) obj).property.equalsIgnoreCase(property) &&
        ((Declaration) obj).value.equalsIgnoreCase(value));
  }

  @Override
  public final int hashCode() {
    return 31 * foldedHash(property) + foldedHash(value);
  }

  /** A hash that agrees with equalsIgnoreCase; Selector hashes its text the same way. */
  static int foldedHash(String s) {
    if (s == null) {
      return 0;
    }
    int h = 0;
    for (int i = 0; i < s.length(); ) {
      int cp = s.codePointAt(i);
      // Each code point is folded through upper then lower case, so "Color" and "COLOR" hash the
      // same, in line with equalsIgnoreCase.
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
      i += Character.charCount(cp);
    }
    return h;
  }

  @Override
  public final String toString() {
    return property + ": " + value;
  }
}
