/*
 * Callbacks a rewriter implements: create a node for a source and index, visit it, replace a child
 * and combine two values.
 */
package unnamed;

public interface ObjectRewriter {
    RewriteNode createNode(RewriteSource source, int index);

    void visit(RewriteNode node, RewriteValue value, Object obj);

    RewriteValue replaceChild(RewriteNode node, Object obj, int index, RewriteValue value);

    RewriteValue combine(RewriteNode node, RewriteValue first, RewriteValue second);
}
