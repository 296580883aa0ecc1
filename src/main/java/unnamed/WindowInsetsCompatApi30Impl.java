/*
 * Answers inset queries by converting the compat type mask with InsetTypeMapper, asking the
 * wrapped platform WindowInsets, and turning its answers into InsetsCompat values.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompatApi30Impl extends WindowInsetsCompatBase {
   /**
    * This single instance wraps the platform's WindowInsets.CONSUMED, with null as wrap's first
    * argument.
    */
   public static final CompatWindowInsets CONSUMED_INSETS = CompatWindowInsets.wrap(null, WindowInsets.CONSUMED);

   public WindowInsetsCompatApi30Impl(CompatWindowInsets host, WindowInsets insets) {
      super(host, insets);
   }

   @Override
   public final void applyViewInsets(View view) {
   }

   @Override
   public InsetsCompat getInsets(int typeMask) {
      return InsetsCompat.from(platformInsets.getInsets(InsetTypeMapper.toPlatformType(typeMask)));
   }

   @Override
   public InsetsCompat getInsetsIgnoringVisibility(int typeMask) {
      return InsetsCompat.from(platformInsets.getInsetsIgnoringVisibility(InsetTypeMapper.toPlatformType(typeMask)));
   }

   @Override
   public boolean isVisible(int typeMask) {
      return platformInsets.isVisible(InsetTypeMapper.toPlatformType(typeMask));
   }
}
