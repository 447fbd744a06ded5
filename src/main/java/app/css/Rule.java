/*
 * Groups selectors with their declarations and prints them as a CSS rule block: selectors
 * comma-separated before the brace, and each declaration tab-indented on its own line ending in a
 * semicolon.
 */
package app.css;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Rule {
  public final List<Selector> selectors = new ArrayList<>();
  public final ArrayList<Declaration> declarations = new ArrayList<>();

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    StringBuilder selectorList = new StringBuilder();
    Iterator<Selector> iterator = selectors.iterator();
    while (iterator.hasNext()) {
      selectorList.append(iterator.next().text);
      // The separator goes only between selectors, so two selectors give "a, b".
      if (iterator.hasNext()) {
        selectorList.append(", ");
      }
    }
    sb.append(selectorList).append(" {\n");
    for (Declaration declaration : declarations) {
      sb.append("\t").append(declaration).append(";\n");
    }
    return sb.append("}\n").toString();
  }
}
