/*
 * Binds the view_show_file layout, whose FrameLayout root holds a progress row, a ProgressBar, a
 * PDFView, a pager TextView and a jzvdVideoView. The inflate overloads inflate the layout and then
 * call bind. bind finds the five views in order and throws a NullPointerException naming the first
 * absent one; otherwise it passes them to the private constructor.
 */
package com.norvatro.wxjgews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.view.custom.ftp.jzvdVideoView;
import com.github.barteksc.pdfviewer.PDFView;

public final class ViewShowFileBinding implements ViewBinding {
  /**
   * Unlike the fragment bindings, this root is a FrameLayout, and getRoot() returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvPager;

  @NonNull
  public final jzvdVideoView videoPlayer;

  /**
   * Only bind constructs this, so every field is non-null and final once an instance exists.
   */
  private ViewShowFileBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar pbProgress, @NonNull PDFView pdfView, @NonNull TextView tvPager,
      @NonNull jzvdVideoView videoPlayer) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.pbProgress = pbProgress;
    this.pdfView = pdfView;
    this.tvPager = tvPager;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what comes back.
    View root = inflater.inflate(R.layout.view_show_file, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowFileBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_Progress;
      LinearLayout llProgress = (LinearLayout) rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.pb_Progress;
      ProgressBar pbProgress = (ProgressBar) rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // A view under this id that is not a PDFView throws ClassCastException here instead of being
      // reported as missing.
      PDFView pdfView = (PDFView) rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tv_Pager;
      TextView tvPager = (TextView) rootView.findViewById(id);
      if (tvPager == null) {
        break missingId;
      }

      id = R.id.video_player;
      jzvdVideoView videoPlayer = (jzvdVideoView) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ViewShowFileBinding((FrameLayout) rootView, llProgress, pbProgress, pdfView,
          tvPager, videoPlayer);
    }
    // Only the first missing id is named. If both pdfView and video_player are absent, the message
    // shows pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
