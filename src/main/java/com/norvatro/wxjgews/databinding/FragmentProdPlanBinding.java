/*
 * Binds the fragment_prod_plan layout, whose root is a ConstraintLayout, to six typed views: a
 * ConstraintLayout, two LinearLayout containers, back and title TextViews, and a BrowserView.
 * inflate builds the tree and calls bind. bind resolves the ids in a fixed order, then either
 * returns a binding holding all six or throws a NullPointerException naming the first missing id.
 * getRoot is typed as ConstraintLayout to match that root.
 */
package com.norvatro.wxjgews.databinding;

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

public final class FragmentProdPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById also checks the root itself, so this is whichever view in the tree carries id
   * cl_container, held as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llViewContainer;

  /**
   * Here tvBack is a TextView, while the tv_back fields in the password and setting bindings are
   * LinearLayouts; each binding casts to the type in its own layout.
   */
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvProdPlan;

  @NonNull
  public final BrowserView wvBrowser;

  private FragmentProdPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llViewContainer, @NonNull TextView tvBack,
      @NonNull TextView tvProdPlan, @NonNull BrowserView wvBrowser) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llContainer = llContainer;
    this.llViewContainer = llViewContainer;
    this.tvBack = tvBack;
    this.tvProdPlan = tvProdPlan;
    this.wvBrowser = wvBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProdPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProdPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added with addView when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_prod_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProdPlanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Ids are checked in the order cl_container, ll_container, ll_view_container, tv_back,
    // tv_prod_plan, wv_browser, and the first one absent is the one reported.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_view_container;
      LinearLayout llViewContainer = rootView.findViewById(id);
      if (llViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_prod_plan;
      TextView tvProdPlan = rootView.findViewById(id);
      if (tvProdPlan == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      BrowserView wvBrowser = rootView.findViewById(id);
      if (wvBrowser == null) {
        break missingId;
      }

      // The cast requires the fragment_prod_plan root to be a ConstraintLayout; a different root
      // type fails here, after all six lookups have passed.
      return new FragmentProdPlanBinding((ConstraintLayout) rootView, clContainer, llContainer,
          llViewContainer, tvBack, tvProdPlan, wvBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
