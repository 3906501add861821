/*
 * Bottom-anchored, full-width dialog inflated from sbz_dialog_selected, with scan, save and cancel
 * text views that all share one click listener built with this dialog and 4. The constructor
 * inflates the layout into rootView, sets it as the content, then calls setupWindow. Any exception
 * is passed to ErrorHandler.handle, which can leave the dialog only partly set up.
 */
package app.dialog;

import base.BaseDialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belneno.android.sbz.sdk.R;

import errors.ErrorHandler;

public final class ScanDialog extends BaseDialog {

    public TextView scanView;
    public TextView saveView;
    public TextView cancelView;
    public androidx.navigation.b_2 clickListener;

    public ScanDialog(Activity context) {
        super(context, R.style.mDialog);
        try {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.sbz_dialog_selected, null, false);
            setContentView(rootView);
            setCancelable(true);
            // setupWindow, which is called next, sets canceled-on-touch-outside back to true, so
            // this false does not last.
            setCanceledOnTouchOutside(false);
            setupWindow();
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Needs rootView already inflated and a window present, because the view lookups and window
     * calls dereference both.
     */
    public final void setupWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        clickListener = new androidx.navigation.b_2(this, 4);
        scanView = rootView.findViewById(R.id.scan);
        saveView = rootView.findViewById(R.id.save);
        cancelView = rootView.findViewById(R.id.cancel);
        scanView.setOnClickListener(clickListener);
        saveView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
    }

}
