/*
 * Static setters that each change one option on the object passed in: either the window's display
 * cutout mode or a StaticLayout builder's fallback line spacing.
 */
package app.display;

import android.text.StaticLayout;
import android.view.WindowManager;

public abstract class DisplayCutoutCompat {
   public static void setCutoutAlways(WindowManager.LayoutParams params) {
      params.layoutInDisplayCutoutMode = 3;
   }

   public static void setCutoutShortEdges(WindowManager.LayoutParams params) {
      params.layoutInDisplayCutoutMode = 1;
   }

   public static void setLineSpacingFallbacks(StaticLayout.Builder builder, boolean useFallbacks) {
      builder.setUseLineSpacingFromFallbacks(useFallbacks);
   }
}
