package app.css;

/**
 * Equality and hashing both derive from property and value, and neither field is set here.
 */
public final class Declaration {
  public String property;
  public String value;

  /**
   * Both parts compare ignoring case; the other declaration's fields must be non-null or this
   * throws.
   */
  @Override
  public final boolean equals(Object obj) {
    return obj instanceof Declaration && (((Declaration) obj).property.equalsIgnoreCase(property) &&
        ((Declaration) obj).value.equalsIgnoreCase(value));
  }

  @Override
  public final int hashCode() {
    return toString().hashCode();
  }

  @Override
  public final String toString() {
    return property + ": " + value;
  }
}
