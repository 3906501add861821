/*
 * Runs one of twenty actions, chosen by kind, against a single stored target cast to the type that
 * action expects. Kinds 0 to 18 each have their own branch, and any other value, negative or above
 * 18, treats the target as a PendingTask. Nothing here picks a thread: the action runs wherever
 * run is called, such as on an executor or from a posted message.
 */
package app.dispatch;

import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.room.InvalidationTracker;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.message.MessageCallback;
import app.pending.PendingTask;
import app.pending.TaskState;
import app.source.FileInputSource;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.common.util.concurrent.ListenableFuture;
import com.journeyapps.barcodescanner.i_2;
import com.king.zxing.DefaultCameraScan;
import com.belneno.common.Global;
import com.belneno.iwallpaper.decoder.GifXDecoder;
import com.belneno.iwallpaper.decoder.VideoXDecoder;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class TaskDispatcher implements Runnable {
   // Selects which task run() performs on the target.
   public final int kind;
   /**
    * Cast differently for each kind, so a target that does not match its kind throws
    * ClassCastException only when run executes.
    */
   public final Object target;

   public TaskDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         GifXDecoder.runDecodeLoop((GifXDecoder)this.target);
         break;
      case 1:
         VideoXDecoder.runDecodeLoop((VideoXDecoder)this.target);
         break;
      // Delivers a null message, so the callback must accept null.
      case 2:
         ((MessageCallback)this.target).onMessage(null);
         break;
      case 3:
         ((CameraStateRegistry.OnOpenAvailableListener)this.target).onOpenAvailable();
         break;
      case 4:
         DeferrableSurfaces.d((ListenableFuture)this.target);
         break;
      case 5:
         RippleHostView.a((RippleHostView)this.target);
         break;
      case 6:
         TextInputServiceAndroid.a((TextInputServiceAndroid)this.target);
         break;
      case 7:
         DefaultSpecialEffectsController.g((ArrayList)this.target);
         break;
      case 8:
         Fragment.a((Fragment)this.target);
         break;
      case 9:
         ((InvalidationTracker)this.target).onAutoCloseCallback$room_runtime_release();
         break;
      case 10:
         CoroutineWorker.a((CoroutineWorker)this.target);
         break;
      case 11:
         CarouselLayoutManager.a((CarouselLayoutManager)this.target);
         break;
      case 12:
         ((MaterialBackOrchestrator)this.target).startListeningForBackCallbacksWithPriorityOverlay();
         break;
      case 13:
         // Here the target is a FileInputSource, and only its scanner field, cast to i_2, reaches
         // the helper.
         i_2.a((i_2)((FileInputSource)this.target).scanner);
         break;
      case 14:
         DefaultCameraScan.a((DefaultCameraScan)this.target);
         break;
      case 15:
         // The only branch that checks for null: a null Runnable target makes run do nothing.
         Runnable runnable = (Runnable)this.target;
         if(runnable != null) {
            runnable.run();
         }

         break;
      case 16:
         Global.runNow((Function0)this.target);
         break;
      case 17:
         ConstraintTrackingWorker.b((ConstraintTrackingWorker)this.target);
         break;
      case 18:
         // Shares a helper class with kind 17 but expects a Job as the target, not the worker.
         ConstraintTrackingWorker.a((Job)this.target);
         break;
      default:
         // The flag is cleared before process is called, so during process the state already reads
         // as not scheduled.
         TaskState state = ((PendingTask)this.target).state;
         state.scheduled = false;
         state.process();
      }

   }
}
