/*
 * Captures everything needed to start a view animation later, so it can be queued as a Runnable.
 * Kind 0 starts ViewExtKt.startAnimation and any other kind startAlternateAnimation, both with the
 * same view, target value, listener, duration and callback.
 */
package app.view;

import android.animation.Animator;
import android.view.View;

import com.belneno.dywallpaper.utils.ext.ViewExtKt;

import kotlin.jvm.functions.Function1;

public final class ViewAnimationTask implements Runnable {
   public final Function1 callback;
   public final long duration;
   public final Animator.AnimatorListener listener;
   public final int targetValue;
   // Selects which animation is started when run.
   public final int kind;
   public final View view;


   /**
    * The argument order differs from the helpers', which take view, target value, listener,
    * duration, callback; here kind sits third.
    */
   public ViewAnimationTask(View view, int targetValue, int kind, long duration, Animator.AnimatorListener listener, Function1 callback) {
      this.kind = kind;
      this.view = view;
      this.targetValue = targetValue;
      this.listener = listener;
      this.duration = duration;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         long duration = this.duration;
         Function1 callback = this.callback;
         View view = this.view;
         int targetValue = this.targetValue;
         // The fields are final, so the values read when run executes are those given at
         // construction.
         ViewExtKt.startAnimation(view, targetValue, listener, duration, callback);
         break;
      }
      default: {
         long duration = this.duration;
         Function1 callback = this.callback;
         View view = this.view;
         int targetValue = this.targetValue;
         ViewExtKt.startAlternateAnimation(view, targetValue, listener, duration, callback);
      }
      }

   }
}
