/*
 * Binds the fragment_stock layout, whose six required child views (two LinearLayouts, a
 * ConstraintLayout, two TextViews and a BrowserView) become public final fields. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and then call bind. bind
 * resolves each id in turn and either constructs the binding or throws a NullPointerException
 * naming the first id it could not find.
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

public final class FragmentStockBinding implements ViewBinding {
  /**
   * Private root reference; callers get it through getRoot() as a ConstraintLayout.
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
  public final TextView tvLineWh;

  @NonNull
  public final BrowserView wvBrowser;

  /**
   * Only bind calls this constructor, after confirming all six child lookups succeeded.
   */
  private FragmentStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llViewContainer, @NonNull TextView tvBack, @NonNull TextView tvLineWh,
      @NonNull BrowserView wvBrowser) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llContainer = llContainer;
    this.llViewContainer = llViewContainer;
    this.tvBack = tvBack;
    this.tvLineWh = tvLineWh;
    this.wvBrowser = wvBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @SuppressLint("VisibleForTests")
  @NonNull
  public static FragmentStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself; a non-null parent
    // contributes only its layout params.
    View root = inflater.inflate(R.layout.fragment_stock, parent, false);
    if (attachToParent) {
      // Attachment is done manually so the method's return value stays the binding and not the
      // parent; a null parent with true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor call and falling through
    // to the exception.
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

      id = R.id.tv_back;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_line_wh;
      // The order of lookups sets which id is reported. If tv_line_wh and wv_browser are both
      // absent, only tv_line_wh appears in the message.
      TextView tvLineWh = (TextView) rootView.findViewById(id);
      if (tvLineWh == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      BrowserView wvBrowser = (BrowserView) rootView.findViewById(id);
      if (wvBrowser == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so bind on a root of another type
      // throws ClassCastException.
      return new FragmentStockBinding((ConstraintLayout) rootView, clContainer, llContainer,
          llViewContainer, tvBack, tvLineWh, wvBrowser);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
