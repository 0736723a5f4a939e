/*
 * Binds the fragment_quality layout to eleven public final view fields, including a ShowFileView
 * and a BrowserView. The inflate overloads inflate the layout and then hand its root to bind. bind
 * looks up every id in a fixed order, ends on the first lookup that returns null, and otherwise
 * builds the instance through the private constructor. This makes bind the single place where the
 * layout and the field list must agree.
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
import androidx.viewbinding.ViewBinding;

import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.view.custom.ftp.ShowFileView;
import com.norvatro.wxjgews.view.custom.webview.BrowserView;

public final class FragmentQualityBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(); it is distinct from clContainer, which is looked up as
   * a child by id.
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
  public final LinearLayout llViewContainer;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvOTOPR;

  @NonNull
  public final TextView tvQsCheckStandard;

  @NonNull
  public final TextView tvQsKanban;

  @NonNull
  public final TextView tvSPC;

  @NonNull
  public final TextView tvUDChart;

  @NonNull
  public final BrowserView wvBrowser;

  /**
   * Reachable only from bind, so an instance never holds a null view; the argument order must
   * match the call at the end of bind.
   */
  private FragmentQualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ShowFileView customShowFile,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llViewContainer,
      @NonNull TextView tvBack, @NonNull TextView tvOTOPR, @NonNull TextView tvQsCheckStandard,
      @NonNull TextView tvQsKanban, @NonNull TextView tvSPC, @NonNull TextView tvUDChart,
      @NonNull BrowserView wvBrowser) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.customShowFile = customShowFile;
    this.llContainer = llContainer;
    this.llViewContainer = llViewContainer;
    this.tvBack = tvBack;
    this.tvOTOPR = tvOTOPR;
    this.tvQsCheckStandard = tvQsCheckStandard;
    this.tvQsKanban = tvQsKanban;
    this.tvSPC = tvSPC;
    this.tvUDChart = tvUDChart;
    this.wvBrowser = wvBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @SuppressLint("VisibleForTests")
  @NonNull
  public static FragmentQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, it only supplies layout params,
    // so the value returned is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_quality, parent, false);
    // With attachToParent true, the parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualityBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Adding a
    // view means adding one more id, lookup and null-check inside it, plus a constructor argument.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.custom_show_file;
      // The cast runs before the null check. A view found under this id that is not a ShowFileView
      // throws ClassCastException, not the missing-view error.
      ShowFileView customShowFile = (ShowFileView) rootView.findViewById(id);
      if (customShowFile == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_view_container;
      LinearLayout llViewContainer = (LinearLayout) rootView.findViewById(id);
      if (llViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_OTOPR;
      TextView tvOTOPR = (TextView) rootView.findViewById(id);
      if (tvOTOPR == null) {
        break missingId;
      }

      id = R.id.tv_QsCheckStandard;
      TextView tvQsCheckStandard = (TextView) rootView.findViewById(id);
      if (tvQsCheckStandard == null) {
        break missingId;
      }

      id = R.id.tv_QsKanban;
      TextView tvQsKanban = (TextView) rootView.findViewById(id);
      if (tvQsKanban == null) {
        break missingId;
      }

      id = R.id.tv_SPC;
      TextView tvSPC = (TextView) rootView.findViewById(id);
      if (tvSPC == null) {
        break missingId;
      }

      id = R.id.tv_UDChart;
      TextView tvUDChart = (TextView) rootView.findViewById(id);
      if (tvUDChart == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      BrowserView wvBrowser = (BrowserView) rootView.findViewById(id);
      if (wvBrowser == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentQualityBinding((ConstraintLayout) rootView, clContainer, customShowFile,
          llContainer, llViewContainer, tvBack, tvOTOPR, tvQsCheckStandard, tvQsKanban, tvSPC,
          tvUDChart, wvBrowser);
    }
    // id holds the failed lookup because each step assigns it before searching. If tv_SPC is the
    // first absent view, the message names tv_SPC even when views checked after it are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
