/*
 * Thin static wrappers around platform calls for window inset animations and content deletion,
 * each keeping one framework call in a small method. None of them holds state.
 */
package app.taldazo;

import android.content.ContentResolver;
import android.graphics.Insets;
import android.net.Uri;
import android.os.CancellationSignal;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class WindowInsetsHelper {

    public static WindowInsetsAnimation.Bounds createBounds(Insets minInsets, Insets maxInsets) {
        return new WindowInsetsAnimation.Bounds(minInsets, maxInsets);
    }

    /**
     * Unchecked cast: a non-null object that is not a WindowInsetsAnimationControlListener throws
     * ClassCastException here.
     */
    public static WindowInsetsAnimationControlListener asControlListener(Object listener) {
        return (WindowInsetsAnimationControlListener) listener;
    }

    public static void doNothing() {
    }

    public static void deleteUri(ContentResolver resolver, Uri audioUri) {
        // The count of deleted rows that delete returns is discarded.
        resolver.delete(audioUri, null);
    }

    public static void applyInsetsAndAlpha(WindowInsetsAnimationController controller, Insets currentInsets) {
        // Alpha 1 keeps the controlled bars fully opaque, and 0 is passed as the animation
        // fraction.
        controller.setInsetsAndAlpha(currentInsets, 1f, 0f);
    }

    public static void controlInsetsAnimation(WindowInsetsController windowInsetsController, int captionBarInsets, CancellationSignal signal, WindowInsetsAnimationControlListener listener) {
        // The int is passed as the inset types mask, whatever its name suggests; -1 goes in as the
        // duration and null as the interpolator.
        windowInsetsController.controlWindowInsetsAnimation(captionBarInsets, -1L, null, signal, listener);
    }
}
