/*
 * Binds the activity_main layout, whose root is a LinearLayout, to eight typed child views, among
 * them a FrameLayout container, a MarqueeView, a NiceSpinner and a BrowserView. inflate creates
 * the tree and always goes through bind. bind resolves each id in a fixed order, then either
 * builds the binding with all the views or throws a NullPointerException naming the first id it
 * could not find. The fields are final, so the references stay fixed for the life of the binding.
 */
package com.norvatro.wxjgews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.view.custom.MarqueeView;
import com.norvatro.wxjgews.view.custom.webview.BrowserView;

import org.angmarch.views.NiceSpinner;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final NiceSpinner nsMachine;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final BrowserView wvBrowser;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout llContainer,
      @NonNull MarqueeView marqueeView, @NonNull NiceSpinner nsMachine, @NonNull TextView tvLine,
      @NonNull TextView tvLogo, @NonNull TextView tvNow, @NonNull BrowserView wvBrowser) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llContainer = llContainer;
    this.marqueeView = marqueeView;
    this.nsMachine = nsMachine;
    this.tvLine = tvLine;
    this.tvLogo = tvLogo;
    this.tvNow = tvNow;
    this.wvBrowser = wvBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the null parent is never dereferenced and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when a parent is given. The parent supplies layout
    // params, and addView below does the attaching, so the root is added exactly once.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run in field order, and the first null breaks out of the block. If both tv_line and
    // tv_now are absent, for example, only tv_line is reported.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.ns_machine;
      NiceSpinner nsMachine = rootView.findViewById(id);
      if (nsMachine == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = rootView.findViewById(id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = rootView.findViewById(id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      BrowserView wvBrowser = rootView.findViewById(id);
      if (wvBrowser == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, fragmentContainer, llContainer,
          marqueeView, nsMachine, tvLine, tvLogo, tvNow, wvBrowser);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
