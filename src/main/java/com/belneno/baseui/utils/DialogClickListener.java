/*
 * Routes a dialog button click by the kind code. Kinds 0 and 1 pass the target, as a Function1, to
 * the two UIKt error-message handlers. Any other kind casts the target to m_2 and calls finish()
 * on its field a.
 */
package com.belneno.baseui.utils;

import android.content.DialogInterface;

import com.journeyapps.barcodescanner.m_2;

import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final Object target;

    /**
     * Nothing checks that the target's type fits the kind, so a mismatched pair only fails with a
     * ClassCastException when the button is clicked.
     */
    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                UIKt.errorMsgFirstClick((Function1)this.target, dialogInterface, i);
                break;
            case 1:
                UIKt.errorMsgSecondClick((Function1)this.target, dialogInterface, i);
                break;
            default:
                ((m_2)this.target).a.finish();
                break;
        }
    }
}
