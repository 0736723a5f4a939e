/*
 * Binds the fragment_tpm layout, exposing seven child views as public final fields on a
 * ConstraintLayout root. The inflate overloads both inflate the layout and then defer to bind.
 * bind finds each view by id in a fixed order, and the first one that is absent aborts the whole
 * bind with a NullPointerException naming it. An instance exists only when every view was found.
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

public final class FragmentTpmBinding implements ViewBinding {
  /**
   * Returned by getRoot(); kept private so the root cannot be swapped.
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
  public final TextView tvAm;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final BrowserView wvBrowser;

  /**
   * Private and called only from bind once every field has a non-null view. tvAm, tvBack and tvPm
   * must be passed in that order to match the call in bind.
   */
  private FragmentTpmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llViewContainer, @NonNull TextView tvAm, @NonNull TextView tvBack,
      @NonNull TextView tvPm, @NonNull BrowserView wvBrowser) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llContainer = llContainer;
    this.llViewContainer = llViewContainer;
    this.tvAm = tvAm;
    this.tvBack = tvBack;
    this.tvPm = tvPm;
    this.wvBrowser = wvBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpmBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @SuppressLint("VisibleForTests")
  @NonNull
  public static FragmentTpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false for attachToRoot, so the return value is the layout root; with a non-null
    // parent it still gets that parent's layout params.
    View root = inflater.inflate(R.layout.fragment_tpm, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpmBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.cl_container;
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

      id = R.id.tv_am;
      // findViewById also searches descendants, and the cast throws ClassCastException if the view
      // under this id is not a TextView.
      TextView tvAm = (TextView) rootView.findViewById(id);
      if (tvAm == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_pm;
      TextView tvPm = (TextView) rootView.findViewById(id);
      if (tvPm == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      BrowserView wvBrowser = (BrowserView) rootView.findViewById(id);
      if (wvBrowser == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even after all seven lookups succeeded.
      return new FragmentTpmBinding((ConstraintLayout) rootView, clContainer, llContainer,
          llViewContainer, tvAm, tvBack, tvPm, wvBrowser);
    }
    // Reports only the first failure. If tv_pm is absent but the earlier views are present, the
    // message names tv_pm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
