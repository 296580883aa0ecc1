/*
 * Holds the pieces of a body layout: title, body, footer, icon, state, modifier and a byte of
 * flags. When invoked with a composer and a change mask, it either renders them through
 * BodyRenderer or tells the composer to skip the group.
 */
package unnamed;

public final class BodyLambda implements TwoArgCallback {
   public final byte flags;
   public final BodyState state;
   public final Content modifier;
   public final Content titleContent;
   public final Content iconContent;
   public final Content bodyContent;
   public final Content footerContent;

   public BodyLambda(int flags, Content titleContent, Content bodyContent, Content footerContent, Content iconContent, BodyState state, Content modifier) {
      // Only the low 8 bits of flags are kept. For example, 0x1FF is stored as (byte) 0xFF, which
      // is -1.
      this.flags = (byte) flags;
      this.titleContent = titleContent;
      this.bodyContent = bodyContent;
      this.footerContent = footerContent;
      this.iconContent = iconContent;
      this.state = state;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposeContext composer = (ComposeContext) composerArg;
      int changed = ((Number) changedArg).intValue();
      // Renders the body unless the composer allows skipping it.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         Content modifier = this.modifier;
         BodyRenderer.render(this.flags, this.titleContent, this.bodyContent, this.footerContent, this.iconContent, this.state, modifier, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }
      // The unit singleton is returned whichever branch ran.
      return UnitValue.INSTANCE;
   }
}
