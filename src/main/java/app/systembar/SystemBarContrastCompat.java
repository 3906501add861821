/*
 * Turns off system-enforced contrast for the navigation bar or status bar of the given window;
 * both Window setters need API 29 or later.
 */
package app.systembar;

import android.view.Window;

public abstract class SystemBarContrastCompat {
   public static void disableNavigationBarContrastEnforced(Window window) {
      window.setNavigationBarContrastEnforced(false);
   }

   public static void disableStatusBarContrastEnforced(Window window) {
      window.setStatusBarContrastEnforced(false);
   }
}
