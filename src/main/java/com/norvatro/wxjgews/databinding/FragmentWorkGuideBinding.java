/*
 * Binds the fragment_work_guide layout, exposing a ShowFileView, a RecyclerView, two containers
 * and a back TextView as public final fields. Inflating goes through the three-argument inflate,
 * which may attach the root to a parent and always ends in bind. bind checks the five ids in order
 * and throws on the first absent one, so a returned binding always has every field set.
 */
package com.norvatro.wxjgews.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.view.custom.ftp.ShowFileView;

public final class FragmentWorkGuideBinding implements ViewBinding {
  /**
   * The layout root, handed out by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShowFileView customShowFile;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBack;

  /**
   * Called only by bind after all five lookups returned non-null views.
   */
  private FragmentWorkGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ShowFileView customShowFile,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.customShowFile = customShowFile;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller places getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @SuppressLint("VisibleForTests")
  @NonNull
  public static FragmentWorkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_work_guide, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkGuideBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    // Breaking out of this block skips the constructor and leads to the exception below.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.custom_show_file;
      ShowFileView customShowFile = (ShowFileView) rootView.findViewById(id);
      if (customShowFile == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only found and stored here; no adapter or layout manager is set, so
      // that is left to the caller.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast on the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentWorkGuideBinding((ConstraintLayout) rootView, clContainer, customShowFile,
          llContainer, recyclerView, tvBack);
    }
    // id holds the first failed lookup. For example, a missing custom_show_file is reported even
    // if recyclerView is also absent, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
