/*
 * A Callable whose result comes from one of two helpers: kind 0 runs the target Function0 through
 * ThreadPoolManager.invokeTask, and any other kind passes the target IdGenerator to IdGenerator.b.
 */
package app.task;

import androidx.work.impl.utils.IdGenerator;

import com.belneno.common.thread.ThreadPoolManager;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Callable {
   // Selects which target call() forwards to.
   public final int kind;
   public final Object target;

   public DeferredCall(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object call() {
      switch(this.kind) {
      case 0:
         return ThreadPoolManager.invokeTask((Function0)this.target);
      default:
         return IdGenerator.b((IdGenerator)this.target);
      }
   }
}
