// Stand-in for NiceSpinner (org.angmarch.views), written from this app's calls.
package org.angmarch.views;

import android.view.View;

/** Told which item was chosen; view is the spinner itself and id equals position. */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
