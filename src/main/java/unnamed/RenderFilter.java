/*
 * Contract for filtering modifier nodes and render targets. accepts returns true by default, so an
 * implementer only overrides it to reject nodes.
 */
package unnamed;

public interface RenderFilter {
   default boolean accepts(ModifierNode node) {
      return true;
   }

   boolean isAccepted(ModifierNode node);

   int getPriority();

   void onEvent(RenderTarget target, long timestamp, RenderContext context, int flags, boolean consumed);

   boolean matches(RenderContext context, RenderTarget target);

   boolean isVisible(RenderTarget target);
}
