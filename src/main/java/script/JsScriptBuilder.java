package script;

/**
 * Starts a script call for the reader's web view: prefix, first, separator, second, then the
 * trailing separator (EpubWebController.setTextAppearance gives "Viewer.setTextAppearance(id, [red, ").
 */
public final class JsScriptBuilder {

    private JsScriptBuilder() {
    }

    /**
     * The one-element list of a view (the screens' cutout and bottom views): the element must not
     * be null; it is added to the given empty list, which is handed back read-only. The element and
     * the list come twice, as the callers pass them.
     */
    public static java.util.List listOf(Object element, java.util.ArrayList list, Object sameElement, java.util.ArrayList sameList) {
        java.util.Objects.requireNonNull(element);
        list.add(sameElement);
        return java.util.Collections.unmodifiableList(sameList);
    }

    /** The same one-element list as listOf, under the name the read list screen calls it by. */
    public static java.util.List toList(Object element, java.util.ArrayList list, Object sameElement, java.util.ArrayList sameList) {
        return listOf(element, list, sameElement, sameList);
    }

    /** The same one-element list as listOf, under the name the switch settings screen calls it by. */
    public static java.util.List collectViews(Object element, java.util.ArrayList list, Object sameElement, java.util.ArrayList sameList) {
        return listOf(element, list, sameElement, sameList);
    }

    /** The same one-element list as listOf, under the name the text screen calls it by. */
    public static java.util.List addToList(Object element, java.util.ArrayList list, Object sameElement, java.util.ArrayList sameList) {
        return listOf(element, list, sameElement, sameList);
    }

    public static StringBuilder builderOf(int first, int second, String prefix, String separator, String trailing) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(trailing);
    }

    /** Appends the four parts in order (the DAOs' outlined SQL builder step). */
    public static void appendParts(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** The same step as appendParts, under the name the other query builder calls it by. */
    public static void appendClause(StringBuilder builder, String first, String second, String third, String fourth) {
        appendParts(builder, first, second, third, fourth);
    }
}
