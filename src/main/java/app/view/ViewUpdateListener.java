/*
 * Forwards each animation frame's animator, with the stored view and function, to one of two
 * ViewExtKt update handlers: kind 0 to onAnimatorUpdate, any other kind to
 * onAlternateAnimatorUpdate.
 */
package app.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.belneno.dywallpaper.utils.ext.ViewExtKt;

import kotlin.jvm.functions.Function1;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final Function1 function;
   // Selects which update handler receives the animator.
   public final int kind;
   public final View view;


   public ViewUpdateListener(View view, Function1 function, int kind) {
      this.kind = kind;
      this.view = view;
      this.function = function;
   }

   /**
    * Called once per frame of any animator this listener is added to; kind is final, so the
    * handler never switches mid-animation.
    */
   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch(this.kind) {
      case 0:
         ViewExtKt.onAnimatorUpdate(this.view, this.function, animator);
         break;
      default:
         ViewExtKt.onAlternateAnimatorUpdate(this.view, this.function, animator);
      }

   }
}
