/*
 * Forwards callbacks from many unrelated interfaces to static helpers, handing each one the single
 * stored target cast to the type that callback needs. Only attachCompleter and run(Canvas) read
 * kind, and every other callback ignores it, so an instance is meant to be registered under one
 * interface and carry that interface's target type. A target of the wrong type is not caught at
 * construction; it shows up as a ClassCastException when that callback fires.
 */
package app.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.compose.foundation.text2.SecureTextFieldController;
import androidx.compose.foundation.text2.input.CodepointTransformation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import coil.EventListener;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.chillingvan.canvasgl.androidCanvas.IAndroidCanvasHelper;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.common.util.concurrent.ListenableFuture;
import com.belneno.iwallpaper.canvas.DrawText;

import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import okhttp3.Call;
import okhttp3.internal.Util;

public final class MultiCallbackAdapter implements IAndroidCanvasHelper.CanvasPainter,
        CallbackToFutureAdapter.Resolver,
        CodepointTransformation,
        InputConnectionCompat.OnCommitContentListener,
        FragmentResultListener,
        CancellationSignal.OnCancelListener,
        ReadOnlyProperty,
        NavigationBarView.OnItemSelectedListener,
        SupportSQLiteOpenHelper.Factory,
        EventListener.Factory,
        AccessibilityViewCommand,
        CanvasCompat.CanvasOperation,
        okhttp3.EventListener.Factory {
    // Selects the target for callbacks that several kinds share.
    public final int kind;
    /**
     * Receiver of every forwarded call; its static type is Object and each method casts it, except
     * getValue, which passes it uncast.
     */
    public final Object target;


    /**
     * Both fields are final, so the target and the branch an instance takes are fixed for its
     * lifetime.
     */
    public MultiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Kind 1 treats the target as a CameraRepository, kind 2 as a DeferrableSurface, and any other
     * kind as a ListenableFuture; the helper's return value goes back to CallbackToFutureAdapter
     * unchanged.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Object result;
        switch (this.kind) {
            case 1:
                result = CameraRepository.b((CameraRepository) this.target, completer);
                break;
            case 2:
                result = DeferrableSurface.a((DeferrableSurface) this.target, completer);
                break;
            default:
                result = Futures.a((ListenableFuture) this.target, completer);
        }

        return result;
    }

    /**
     * The target must be a DrawText; the canvas and bitmap are passed through unchanged.
     */
    @Override
    public void draw(Canvas canvas, Bitmap bitmap) {
        DrawText.renderText((DrawText) this.target, canvas, bitmap);
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        return SavedStateHandleSaverKt.d(this.target, thisRef, property);
    }

    @Override
    public void onCancel() {
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.target);
    }

    /**
     * The helper's boolean is returned as this listener's answer to the input connection.
     */
    @Override
    public boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts) {
        return InputConnectionCompat.a((View) this.target, contentInfo, flags, opts);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        FragmentKt.a((Function2) this.target, requestKey, result);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.e((NavController) this.target, item);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, arguments);
    }

    /**
     * Kind 13 draws through MaskableFrameLayout and every other kind through NavigationView. For
     * example, an instance built with kind 13 would take the ListenableFuture branch in
     * attachCompleter, so a kind value only makes sense for one interface.
     */
    @Override
    public void run(Canvas canvas) {
        switch(this.kind) {
            case 13:
                MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
                break;
            default:
                NavigationView.a((NavigationView) this.target, canvas);
        }

    }

    @Override
    public int transform(int codepointIndex, int codepoint) {
        return SecureTextFieldController.a((SecureTextFieldController) this.target, codepointIndex, codepoint);
    }

    /**
     * The target must be a Context; it goes to the helper together with the configuration.
     */
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return ((WorkDatabase.Companion) null).a((Context) this.target, configuration);
    }

    /**
     * Coil's factory overload, told apart from the OkHttp one below only by its parameter type;
     * the target must be a Coil EventListener.
     */
    @Override
    public EventListener create(ImageRequest request) {
        return ImageLoader.Builder.a((EventListener) this.target, request);
    }

    /**
     * OkHttp's factory; the target must be an okhttp3.EventListener and is handed over together
     * with the call.
     */
    @Override
    public okhttp3.EventListener create(Call call) {
        return Util.a((okhttp3.EventListener) this.target, call);
    }
}
