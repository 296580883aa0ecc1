/*
 * Element that carries one NodeValue and applies it to a ValueNode: createNode builds a fresh node
 * holding the value, and updateNode reuses an existing node. Equality and hash code depend only on
 * the value, so two elements with equal values count as the same.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class ValueNodeElement extends NodeElement {
    
    public final NodeValue value;
    
    public ValueNodeElement(final NodeValue value) {
        this.value = value;
    }
    
    @Override
    public final ElementNode createNode() {
        final ValueNode node = new ValueNode();
        node.value = this.value;
        return node;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ValueNodeElement)) {
            return false;
        }
        final ValueNodeElement valueNodeElement = (ValueNodeElement)o;
        return Intrinsics.areEqual(valueNodeElement.value, this.value);
    }
    
    @Override
    public final void updateNode(final ElementNode elementNode) {
        final ValueNode node = (ValueNode)elementNode;
        final NodeValue current = node.value;
        final NodeValue value = this.value;
        // The node is invalidated only when the value actually differs, so an equal value causes
        // no invalidate call.
        if (!Intrinsics.areEqual(value, current)) {
            node.value = value;
            node.invalidate();
        }
    }
    
    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
