/*
 * Modifier element that builds a ColorNode from a color resolved by passing key to factory, and
 * re-resolves that color whenever update runs. Equality and hashing depend only on key and
 * factory, so two providers built from equal parts compare as the same element.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class NodeProvider extends NodeElement {
   public final ColorSource key;
   public final ColorResolver factory;

   public NodeProvider(ColorSource key, ColorResolver factory) {
      this.key = key;
      this.factory = factory;
   }

   @Override
   public final ModifierNode create() {
      ResolvedColor color = this.factory.resolve(this.key);
      ColorNode node = new ColorNode();
      node.color = color;
      node.attachColor(color);
      return node;
   }

   @Override
   public final boolean equals(Object o) {
      return this == o ? true : (o instanceof NodeProvider
         && Intrinsics.areEqual(this.key, ((NodeProvider) o).key)
         && this.factory.equals(((NodeProvider) o).factory));
   }

   @Override
   public final void update(ModifierNode node) {
      ColorNode colorNode = (ColorNode) node;
      ResolvedColor color = this.factory.resolve(this.key);
      // The old color is detached before the field is overwritten, so the node never stays
      // attached to a color it no longer holds.
      colorNode.detachColor(colorNode.color);
      colorNode.color = color;
      colorNode.attachColor(color);
   }

   @Override
   public final int hashCode() {
      // Combines the two hashes as factory + 31 × key, matching the fields that equals compares.
      return this.factory.hashCode() + this.key.hashCode() * 31;
   }
}
