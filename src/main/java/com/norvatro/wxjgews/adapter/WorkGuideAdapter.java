/*
 * Shows a list of file names as RecyclerView rows and marks one row as selected. onBindViewHolder
 * sets each row's text and selected state from selectPosition and sends taps to ItemClickListener
 * with the name and index. A tap alone leaves selectPosition unchanged, so the highlight moves
 * only through setSelectPosition or clickDefault, and both of those rebind every row.
 */
package com.norvatro.wxjgews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.wxjgews.R;

import java.util.List;

public class WorkGuideAdapter extends RecyclerView.Adapter<WorkGuideHolder> {

    public interface ItemClickListener {
        void workGuideClick(String filename, int position);
    }

    private int selectPosition = 0;
    private Context mContext;
    private List<String> fileList;
    private ItemClickListener listener;

    public WorkGuideAdapter(Context context, List<String> fileList, ItemClickListener listener) {
        this.fileList = fileList;
        mContext = context;
        this.listener = listener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        this.notifyDataSetChanged();
    }

    /**
     * Does nothing when the list is null or empty. Otherwise it selects index 0, redraws, and
     * reports the first name as if row 0 had been tapped, so for a list A, B the listener gets (A,
     * 0).
     */
    public void clickDefault() {
        if (fileList != null && fileList.size() > 0) {
            this.selectPosition = 0;
            this.notifyDataSetChanged();
            listener.workGuideClick(fileList.get(selectPosition), selectPosition);
        }
    }

    @NonNull
    @Override
    public WorkGuideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_work_guide, parent, false);
        return new WorkGuideHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkGuideHolder holder, int position) {
        holder.file.setSelected(selectPosition == position);
        holder.file.setText(fileList.get(position));
        holder.file.setOnClickListener(v -> listener.workGuideClick(fileList.get(position), position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to index into it.
        return fileList == null ? 0 : fileList.size();
    }
}
