/*
 * Binds the adapter_work_guide row layout, a LinearLayout root with one TextView whose id is
 * tv_file. This is the same layout and view that WorkGuideHolder reaches through findViewById.
 * inflate creates the row, and bind either returns the binding or throws a NullPointerException
 * naming tv_file when that view is absent.
 */
package com.norvatro.wxjgews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvatro.wxjgews.R;

public final class AdapterWorkGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFile;

  private AdapterWorkGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFile) {
    this.rootView = rootView;
    this.tvFile = tvFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWorkGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWorkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given. For a RecyclerView row,
    // attachToParent should also be false, since RecyclerView adds row views itself.
    View root = inflater.inflate(R.layout.adapter_work_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWorkGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.tv_file;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      // Reached only when tv_file was found; the cast requires the row's root to be a
      // LinearLayout.
      return new AdapterWorkGuideBinding((LinearLayout) rootView, tvFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
