/*
 * Holds the row's TextView, found once by R.id.tv_file when the holder is built, so the adapter
 * can set its text, selection and click handler without looking it up again.
 */
package com.norvatro.wxjgews.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.wxjgews.R;

public class WorkGuideHolder extends RecyclerView.ViewHolder {

    TextView file;

    public WorkGuideHolder(@NonNull View itemView) {
        super(itemView);
        file = itemView.findViewById(R.id.tv_file);
    }
}
