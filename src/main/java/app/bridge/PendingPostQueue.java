/*
 * One class plays several unrelated roles, and which one an instance plays depends only on how it
 * was built and which method is called. target and extra are reinterpreted per role, and kind is
 * read only by toString. The roles are Retrofit and OkHttp callback bridges, a CallAdapter, a
 * barcode-callback relay, the host that answers page JavaScript, and a linked queue of PendingPost
 * items. Every method casts the fields to its own role's types, so an instance must only get calls
 * for the role its fields were set up for.
 */
package app.bridge;

import android.os.Build;

import app.event.PendingPost;
import app.taldazo.MultiTaskRunnable;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.CallAdapter;
import retrofit2.ExecutorCallbackCall;
import retrofit2.OkHttpCall;
import retrofit2.Utils;

public final class PendingPostQueue implements BarcodeCallback, CallAdapter, retrofit2.Callback, Callback {
    public final int kind;
    public Object target;
    public Object extra;

    public PendingPostQueue(int kind) {
        this.kind = kind;
    }

    /**
     * Wraps the failure with the delegate in target and runs it on extra's callback executor
     * instead of the calling thread.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable th) {
        ((ExecutorCallbackCall) this.extra).callbackExecutor.execute(new MultiTaskRunnable(this, (retrofit2.Callback) this.target, 6, th));
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        ((ExecutorCallbackCall) this.extra).callbackExecutor.execute(new MultiTaskRunnable(this, (retrofit2.Callback) this.target, 5, response));
    }

    public PendingPostQueue(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Passes the IOException to the Retrofit callback in target along with the OkHttpCall in
     * extra; errors that callback throws are printed unless Utils.throwIfFatal rethrows them.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        try {
            ((retrofit2.Callback) this.target).onFailure((OkHttpCall) this.extra, iOException);
        } catch (Throwable error) {
            Utils.throwIfFatal(error);
            error.printStackTrace();
        }
    }

    /**
     * Parses the raw response first, and only a parse error is reported through onFailure; a
     * non-fatal error thrown inside onResponse is printed and not passed on to onFailure.
     */
    @Override
    public void onResponse(Call call, Response response) {
        retrofit2.Callback baseCallback = (retrofit2.Callback) this.target;
        OkHttpCall okHttpCall = (OkHttpCall) this.extra;
        try {
            retrofit2.Response parsedResponse = okHttpCall.parseResponse(response);
            try {
                baseCallback.onResponse(okHttpCall, parsedResponse);
            } catch (Throwable callbackError) {
                Utils.throwIfFatal(callbackError);
                callbackError.printStackTrace();
            }
        } catch (Throwable parseError) {
            Utils.throwIfFatal(parseError);
            try {
                baseCallback.onFailure(okHttpCall, parseError);
            } catch (Throwable failureError) {
                Utils.throwIfFatal(failureError);
                failureError.printStackTrace();
            }
        }
    }

    /**
     * Stores the same fields as the three-argument constructor but takes them in extra, target
     * order; z is not kept.
     */
    public PendingPostQueue(int kind, Object extra, boolean z, Object target) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public Type responseType() {
        return (Type) this.target;
    }

    /**
     * With no executor the unwrapped call is returned; otherwise callbacks are routed through the
     * executor.
     */
    @Override
    public Object adapt(OkHttpCall call) {
        Executor executor = (Executor) this.extra;
        return executor != null ? new ExecutorCallbackCall(executor, call) : call;
    }

    /**
     * Points are added to the viewfinder in extra only while its list holds fewer than 20, so with
     * 18 stored and 5 new, only 2 are added. The whole list still goes to the delegate in target.
     */
    @Override
    public void possibleResultPoints(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ResultPoint resultPoint = (ResultPoint) it.next();
            ViewfinderView viewfinderView = ((DecoratedBarcodeView) this.extra).viewFinder;
            if (viewfinderView.possibleResultPoints.size() < 20) {
                viewfinderView.possibleResultPoints.add(resultPoint);
            }
        }
        ((BarcodeCallback) this.target).possibleResultPoints(list);
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        ((BarcodeCallback) this.target).barcodeResult(result);
    }

    /**
     * Calls the page's JavaScript function sendMsg with the JSON text as its argument, for example
     * sendMsg({"code":200,"msg":""}) for a fresh kind-0 response with no data.
     */
    public void sendResponse(JsResponse jsResponse){
        ((com.belneno.android.sbz.sdk.agentweb.WebController)this.target).getJsAccess().callJs("sendMsg("+jsResponse.toString()+")");
    }

    public void sendDeviceInfo(){
        JsResponse jsResponse = new JsResponse(0);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("SDKVersion", "1.0.7");
            jSONObject.put("PhoneBrand", Build.BRAND);
            jSONObject.put("PhoneModel", Build.MODEL);
            jSONObject.put("AndroidVersion", Build.VERSION.RELEASE);
            jSONObject.put("DeviceName", Build.DEVICE);
            jSONObject.put("DeviceManufacturer", Build.MANUFACTURER);
            jsResponse.code =  200;
            jsResponse.msg = "成功";
            jsResponse.data= jSONObject;
        } catch (Exception e) {
            // A failure while building the object is sent as code -1 with the exception message
            // and no data.
            jsResponse.code = -1;
            jsResponse.msg = e.getMessage();
            jsResponse.data = null;
        }
        sendResponse(jsResponse);
    }

    /**
     * Appends at the tail under this object's lock and wakes threads waiting on it. Head and tail
     * must be both set or both null, and a head without a tail throws.
     */
    public synchronized void push(PendingPost pendingPost) {
        PendingPost tail = (PendingPost) this.extra;
        if (tail != null) {
            tail.next = pendingPost;
            this.extra = pendingPost;
        } else if (((PendingPost) this.target) != null) {
            throw new IllegalStateException("Head present, but no tail");
        } else {
            this.extra = pendingPost;
            this.target = pendingPost;
        }
        notifyAll();
    }

    public synchronized PendingPost pop() {
        PendingPost pendingPost = (PendingPost) this.target;
        // Removing the last item also clears the tail. With only A queued, head becomes A.next,
        // which is null, so tail is reset and A is returned; an empty queue returns null.
        if (pendingPost != null && (this.target = pendingPost.next) == null) {
            this.extra = null;
        }
        return pendingPost;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                // Kind 2 reads target and extra as a name and a version string.
                return "RomInfo{name=" + ((String) this.target) + ", version=" + ((String) this.extra) + "}";
            default:
                return super.toString();
        }
    }
}
