package app.node.filter;

import app.text.TextNode;

/**
 * A node tag name filter matches the tag name to the provided filter tag name.
 */
public final class TagNameFilter implements NodeFilter {
    public String tagName;

    @Override
    public final boolean matches(TextNode node) {
        // A null node never matches, and case is ignored, so "DIV" matches "div".
        return node == null ? false : node
                .getTagName()
                .equalsIgnoreCase(tagName);
    }
}
