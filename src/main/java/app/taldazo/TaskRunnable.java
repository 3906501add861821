/*
 * Delivers results to MessageCallbacks and forwards two-argument jobs to static helpers. Tasks 0
 * to 3 are the receiving end of the image chains: ImageLoadRunnable, MultiTaskRunnable and
 * SaveOrScheduleRunnable post instances to the main looper, so onResult runs on the main thread.
 * Task 17 turns a barcode scan into an Activity result Intent and can also save the scanned frame
 * as a JPEG. Both fields are untyped, so each creator must pass objects that match the casts for
 * its id.
 */
package app.taldazo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.util.Log;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.ResultMetadataType;
import com.belneno.dywallpaper.common.StateBarLayout;
import app.callback.MessageCallback;
import app.input.FileInputSource;
import app.result.ResultMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

// Runs one of several deferred tasks, chosen by taskId, on the two stored arguments.
public final class TaskRunnable implements Runnable {
    /**
     * Any value not matched by cases 0 to 20 falls through to the default branch.
     */
    public final int taskId;
    public final Object first;
    public final Object second;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.taskId = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Parameter order differs from the other constructor, but the callback still ends up in
     * second. TaskRunnable(cb, msg, 1) and TaskRunnable(2, e, cb) both give second = cb, which
     * cases 0 to 3 cast to MessageCallback.
     */
    public TaskRunnable(MessageCallback messageCallback, Object obj, int i) {
        this.taskId = i;
        this.second = messageCallback;
        this.first = obj;
    }

    @Override
    public final void run() {
        // Set only in case 17 when the frame is saved. Otherwise it stays null, which leaves out
        // the image-path extra.
        String imagePath = null;

        switch (this.taskId) {
            case 0:
                // Cases 0 and 2 build the same failure message: code -1, null data, and the
                // exception's message. That message is itself null for an exception created
                // without one. Case 0 requires an IOException; case 2 accepts any Exception.
                IOException iOException1 = (IOException) this.first;
                ResultMessage resultMessage = new ResultMessage();
                resultMessage.setCode(-1);
                resultMessage.setData(null);
                resultMessage.setMessage(iOException1.getMessage());
                ((MessageCallback) this.second).onResult(resultMessage);
                return;
            case 1:
                ((MessageCallback) this.second).onResult((ResultMessage) this.first);
                return;
            case 2:
                Exception e = (Exception) this.first;
                ResultMessage msg = new ResultMessage();
                msg.setCode(-1);
                msg.setData(null);
                msg.setMessage(e.getMessage());
                ((MessageCallback) this.second).onResult(msg);
                return;
            case 3:
                // May be null when MultiTaskRunnable task 0 could not decode the file; it is
                // passed on unchanged.
                Bitmap bitmap2 = (Bitmap) this.first;
                ((MessageCallback) this.second).onResult(bitmap2);
                return;
            case 4:
                // Cases 4 to 16 and 18 to 20 only cast the two fields and call a static helper, on
                // whatever thread runs this Runnable.
                CameraRepository.a((CameraRepository) this.first, (CameraInternal) this.second);
                return;
            case 5:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.first;
                // Unlike the other cases, the helper here takes the fields in swapped order:
                // second first, as the String, then the DeferrableSurface from first.
                DeferrableSurface.b((String) this.second, deferrableSurface);
                return;
            case 6:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) this.first, (Typeface) this.second);
                return;
            case 7:
                DispatchQueue.a((DispatchQueue) this.first, (Runnable) this.second);
                return;
            case 8:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.first, (Context) this.second);
                return;
            case 9:
                MultiInstanceInvalidationClient$callback$1.a((MultiInstanceInvalidationClient) this.first, (String[]) this.second);
                return;
            case 10:
                TransactionExecutor.a((Runnable) this.first, (TransactionExecutor) this.second);
                return;
            case 11:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) this.first, (List) this.second);
                return;
            case 12:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.first, (WindowLayoutInfo) this.second);
                return;
            case 13:
                WorkerWrapper.a((WorkerWrapper) this.first, (ListenableFuture) this.second);
                return;
            case 14:
                TimeLimiter.a((TimeLimiter) this.first, (StartStopToken) this.second);
                return;
            case 15:
                ConstraintTracker.a((List) this.first, (ConstraintTracker) this.second);
                return;
            case 16:
                WorkForegroundRunnable.a((WorkForegroundRunnable) this.first, (SettableFuture) this.second);
                return;
            case 17: {
                // The handler is the value held by the FileInputSource in first; second holds the
                // raw scan result.
                com.journeyapps.barcodescanner.m_2 resultHandler = (com.journeyapps.barcodescanner.m_2) ((FileInputSource) this.first).value;
                boolean returnImagePath = resultHandler.d;
                com.journeyapps.barcodescanner.b_2 rawResult = (com.journeyapps.barcodescanner.b_2) this.second;
                Activity activity = resultHandler.a;
                int segmentIndex = 0;
                // Only when resultHandler.d is true is the frame also written to a cache file and
                // its path added to the Intent.
                if (returnImagePath) {
                    // Store the scanned frame as a JPEG in the cache directory
                    Rect rect = new Rect(0, 0, rawResult.b.a.b, rawResult.b.a.c);
                    YuvImage yuv = new YuvImage(rawResult.b.a.a, rawResult.b.b, rawResult.b.a.b, rawResult.b.a.c, null);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    yuv.compressToJpeg(rect, 90, out);
                    byte[] jpegBytes = out.toByteArray();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // inSampleSize 2 halves each dimension on decode. For example, a 1280 by 720
                    // frame becomes a 640 by 360 bitmap, a quarter of the pixels.
                    opts.inSampleSize = 2;
                    Bitmap myBitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, opts);
                    // A nonzero rawResult.b.c is applied as a rotation in degrees, since
                    // postRotate takes degrees. For 90 or 270, createBitmap returns a new bitmap
                    // with width and height swapped.
                    if (rawResult.b.c != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rawResult.b.c);
                        myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, false);
                    }
                    try {
                        // createTempFile inserts a unique part between prefix and suffix, so
                        // successive scans do not overwrite each other's images in the cache
                        // directory.
                        File storePath = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream fout = new FileOutputStream(storePath);
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        fout.close();
                        imagePath = storePath.getAbsolutePath();
                    } catch (IOException e2) {
                        Log.w("m", "Unable to create temporary file and store bitmap! " + e2);
                    }
                }
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", rawResult.a.getText());
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.a.getBarcodeFormat().toString());
                // Raw bytes are added only when present and non-empty, so receivers must treat
                // SCAN_RESULT_BYTES as optional.
                byte[] rawBytes = rawResult.a.getRawBytes();
                if ((rawBytes != null) && (rawBytes.length > 0)) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<ResultMetadataType, ?> resultMetadata = rawResult.a.getResultMetadata();
                // Each metadata extra is added only if the scanner supplied that key, so receivers
                // must treat each one as optional.
                if (resultMetadata != null) {
                    if (resultMetadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", resultMetadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    Number orientation = (Number) resultMetadata.get(ResultMetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String ecLevel = (String) resultMetadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    Iterable<byte[]> byteSegments = (Iterable<byte[]>) resultMetadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        // Segments get consecutive numbered keys starting at 0; two segments give
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1. No extra
                        // records the count, so a reader has to stop at the first missing index.
                        for (byte[] segment : byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, segment);
                            segmentIndex++;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }

                activity.setResult(-1, intent);
                resultHandler.a();
                return;
            }
            case 18:
                StateBarLayout.initLayout((StateBarLayout) this.first, (Context) this.second);
                return;
            case 19:
                FragmentStrictMode.b((FragmentStrictMode.Policy) this.first, (Violation) this.second);
                return;
            case 20:
                FragmentStrictMode.a((String) this.first, (Violation) this.second);
                return;
            default:
                // Any taskId outside 0 to 20, negative ones included, lands here and casts its
                // fields for ConstraintTrackingWorker.c.
                ConstraintTrackingWorker.c((ConstraintTrackingWorker) this.first, (ListenableFuture) this.second);
                return;
        }
    }
}
