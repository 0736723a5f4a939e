// Stand-in for XPopup (com.lxj.xpopup), written from this app's calls.
package com.lxj.xpopup.interfaces;

/** Run when the confirm button of a confirm popup is pressed. */
public interface OnConfirmListener {
    void onConfirm();
}
