/*
 * Binds the activity_password layout to a button, an edit field, a version label and a
 * LinearLayout held as tvBack. inflate creates the tree and hands its root to bind. bind checks
 * each required id in order, then either builds the binding or throws a NullPointerException
 * naming the first id that is missing.
 */
package com.norvatro.wxjgews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvatro.wxjgews.R;

public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etSecret;

  /**
   * Typed as LinearLayout, not TextView. bind assigns the tv_back lookup to a LinearLayout, so the
   * view with that id in this layout must be one, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout tvBack;

  @NonNull
  public final TextView tvVersion;

  private ActivityPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull EditText etSecret, @NonNull LinearLayout tvBack, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etSecret = etSecret;
    this.tvBack = tvBack;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attachToParent is set, addView attaches the root afterwards,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_secret;
      EditText etSecret = rootView.findViewById(id);
      if (etSecret == null) {
        break missingId;
      }

      id = R.id.tv_back;
      LinearLayout tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views; the cast requires the root to
      // be a LinearLayout.
      return new ActivityPasswordBinding((LinearLayout) rootView, btnSure, etSecret, tvBack,
          tvVersion);
    }
    // getResourceName gives the full package:type/name of the id that failed, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
