// Stand-in for the PDF viewer (com.github.barteksc.pdfviewer), written from this app's calls.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page is 0-based. */
    void onPageChanged(int page, int pageCount);
}
