/*
 * Binds the fragment_prod_report layout to typed fields so callers reach its views without
 * repeated lookups. Both inflate overloads end in bind, which finds seven required child views
 * under the root in a fixed order and stops at the first one that is absent. Only when all seven
 * are found does bind pass them, with the root, to the private constructor. Each instance keeps
 * final references to one view tree, so a second tree needs its own bind call.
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
import com.norvatro.wxjgews.view.custom.webview.BrowserView;

public final class FragmentProdReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llViewContainer;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvProdAchieveRateChart1;

  @NonNull
  public final TextView tvProdAchieveRateChart2;

  @NonNull
  public final BrowserView wvBrowser;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned non-null; every public field is therefore set and never reassigned.
   */
  private FragmentProdReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llViewContainer, @NonNull TextView tvBack,
      @NonNull TextView tvProdAchieveRateChart1, @NonNull TextView tvProdAchieveRateChart2,
      @NonNull BrowserView wvBrowser) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llContainer = llContainer;
    this.llViewContainer = llViewContainer;
    this.tvBack = tvBack;
    this.tvProdAchieveRateChart1 = tvProdAchieveRateChart1;
    this.tvProdAchieveRateChart2 = tvProdAchieveRateChart2;
    this.wvBrowser = wvBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProdReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached;
    // the caller adds getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @SuppressLint("VisibleForTests")
  @NonNull
  public static FragmentProdReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. This makes the call
    // return the layout's own root rather than the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_prod_report, parent, false);
    // Passing true with a null parent throws a NullPointerException on the next line, so attaching
    // requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProdReportBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cl_container;
      // findViewById searches the root and its descendants. A view with this id but another class
      // throws ClassCastException here instead of taking the null path.
      ConstraintLayout clContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clContainer == null) {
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

      id = R.id.tv_prod_Achieve_Rate_Chart1;
      TextView tvProdAchieveRateChart1 = (TextView) rootView.findViewById(id);
      if (tvProdAchieveRateChart1 == null) {
        break missingId;
      }

      id = R.id.tv_prod_Achieve_Rate_Chart2;
      TextView tvProdAchieveRateChart2 = (TextView) rootView.findViewById(id);
      if (tvProdAchieveRateChart2 == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      BrowserView wvBrowser = (BrowserView) rootView.findViewById(id);
      if (wvBrowser == null) {
        break missingId;
      }

      // The root itself is cast without a check, so a root that is not a ConstraintLayout fails
      // here even after every child lookup succeeded.
      return new FragmentProdReportBinding((ConstraintLayout) rootView, clContainer, llContainer,
          llViewContainer, tvBack, tvProdAchieveRateChart1, tvProdAchieveRateChart2, wvBrowser);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // both tv_back and wv_browser are absent, tv_back is checked first and is the only name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
