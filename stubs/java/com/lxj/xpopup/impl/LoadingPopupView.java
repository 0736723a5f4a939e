// Stand-in for XPopup (com.lxj.xpopup), written from this app's calls.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

/** Loading popup: a plain Dialog (not an AlertDialog) holding a TextView with the title. */
public class LoadingPopupView extends BasePopupView {
    private CharSequence title;
    private TextView tvTitle;

    public LoadingPopupView(Context context, boolean dismissOnTouchOutside, CharSequence title) {
        super(context, dismissOnTouchOutside);
        this.title = title;
    }

    @Override
    protected Dialog createDialog() {
        // Shows no progress indicator, unlike XPopup's loading popup, which draws a spinning one
        // beside the title.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tvTitle = new TextView(context);
        tvTitle.setPadding(48, 48, 48, 48);
        tvTitle.setText(title);
        dialog.setContentView(tvTitle);
        return dialog;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        runOnMain(() -> {
            if (tvTitle != null) tvTitle.setText(title);
        });
        return this;
    }

    @Override
    public LoadingPopupView show() {
        super.show();
        return this;
    }
}
