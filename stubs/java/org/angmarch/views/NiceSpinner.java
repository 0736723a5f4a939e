// Stand-in for NiceSpinner (org.angmarch.views), written from this app's calls.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view showing the chosen item. Tapping it offers the items in an AlertDialog list;
 * choosing one shows it and tells the listener.
 */
public class NiceSpinner extends AppCompatTextView {
    private List<?> items = new ArrayList<>();
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showItems());
    }

    /** Shows the items' texts with the first one chosen. */
    public <T> void attachDataSource(List<T> list) {
        items = list;
        setText(list.isEmpty() ? "" : String.valueOf(list.get(0)));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        onSpinnerItemSelectedListener = listener;
    }

    private void showItems() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, which) -> {
                    setText(labels[which]);
                    if (onSpinnerItemSelectedListener != null)
                        onSpinnerItemSelectedListener.onItemSelected(this, this, which, which);
                })
                .show();
    }
}
