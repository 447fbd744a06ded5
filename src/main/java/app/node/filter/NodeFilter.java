package app.node.filter;

import app.text.TextNode;

/**
 * A node filter decides whether a node matches.
 */
public interface NodeFilter {

    /**
     * Tests if the specified node matches.
     *
     * @param node The node to test
     * @return True if the node matches
     */
    boolean matches(TextNode node);
}
