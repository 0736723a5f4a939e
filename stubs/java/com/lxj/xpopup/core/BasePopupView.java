// Stand-in for XPopup (com.lxj.xpopup), written from this app's calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A popup backed by an android.app.Dialog. Popups may be built, shown and dismissed from any
 * thread; the dialog itself is made, shown and dismissed on the main thread.
 */
public abstract class BasePopupView {
    protected final Context context;
    protected final boolean dismissOnTouchOutside;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    protected BasePopupView(Context context, boolean dismissOnTouchOutside) {
        this.context = context;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    /** Called on the main thread the first time the popup is shown. */
    protected abstract Dialog createDialog();

    public BasePopupView show() {
        runOnMain(() -> {
            if (dialog == null) {
                dialog = createDialog();
                dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            }
            dialog.show();
        });
        return this;
    }

    public void dismiss() {
        runOnMain(() -> {
            if (dialog != null) dialog.dismiss();
        });
    }

    public void smartDismiss() {
        dismiss();
    }

    protected void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mainHandler.post(r);
    }
}
