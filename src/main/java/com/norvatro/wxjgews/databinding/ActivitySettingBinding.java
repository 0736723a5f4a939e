/*
 * Binds the activity_setting layout to twenty typed child views: eight EditText inputs, eight
 * title TextViews with matching ids, a LinearLayout held as tvBack, and TextViews for save, exit
 * and a toggle bar. inflate always ends in bind. bind looks up every id in field order, then
 * either builds the binding with all of them or throws a NullPointerException naming the first id
 * not found. The binding only holds references; reading, checking or saving what is typed happens
 * elsewhere.
 */
package com.norvatro.wxjgews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvatro.wxjgews.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each input is a plain EditText reference, and nothing in this class reads or converts its
   * text.
   */
  @NonNull
  public final EditText etApiHost;

  @NonNull
  public final EditText etFtp;

  @NonNull
  public final EditText etFtpDir;

  @NonNull
  public final EditText etFtpPassword;

  /**
   * Held as an EditText like the others, so this class does no numeric conversion of the port; any
   * text the layout allows comes through unchanged.
   */
  @NonNull
  public final EditText etFtpPort;

  @NonNull
  public final EditText etFtpUsername;

  @NonNull
  public final EditText etTenantId;

  @NonNull
  public final EditText etWebHost;

  /**
   * Typed as LinearLayout rather than TextView. The tv_back lookup in bind assigns into a
   * LinearLayout, so the layout's view with that id must be one.
   */
  @NonNull
  public final LinearLayout tvBack;

  @NonNull
  public final TextView tvExitApp;

  @NonNull
  public final TextView tvSave;

  /**
   * The title labels are separate TextView references, so changing a title's text does not touch
   * the EditText it pairs with.
   */
  @NonNull
  public final TextView tvTitleApiHost;

  @NonNull
  public final TextView tvTitleFtp;

  @NonNull
  public final TextView tvTitleFtpDir;

  @NonNull
  public final TextView tvTitleFtpPassword;

  @NonNull
  public final TextView tvTitleFtpPort;

  @NonNull
  public final TextView tvTitleFtpUsername;

  @NonNull
  public final TextView tvTitleTenantId;

  @NonNull
  public final TextView tvTitleWebHost;

  @NonNull
  public final TextView tvToggleBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what
   * makes the NonNull annotations hold.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etApiHost,
      @NonNull EditText etFtp, @NonNull EditText etFtpDir, @NonNull EditText etFtpPassword,
      @NonNull EditText etFtpPort, @NonNull EditText etFtpUsername, @NonNull EditText etTenantId,
      @NonNull EditText etWebHost, @NonNull LinearLayout tvBack, @NonNull TextView tvExitApp,
      @NonNull TextView tvSave, @NonNull TextView tvTitleApiHost, @NonNull TextView tvTitleFtp,
      @NonNull TextView tvTitleFtpDir, @NonNull TextView tvTitleFtpPassword,
      @NonNull TextView tvTitleFtpPort, @NonNull TextView tvTitleFtpUsername,
      @NonNull TextView tvTitleTenantId, @NonNull TextView tvTitleWebHost,
      @NonNull TextView tvToggleBar) {
    this.rootView = rootView;
    this.etApiHost = etApiHost;
    this.etFtp = etFtp;
    this.etFtpDir = etFtpDir;
    this.etFtpPassword = etFtpPassword;
    this.etFtpPort = etFtpPort;
    this.etFtpUsername = etFtpUsername;
    this.etTenantId = etTenantId;
    this.etWebHost = etWebHost;
    this.tvBack = tvBack;
    this.tvExitApp = tvExitApp;
    this.tvSave = tvSave;
    this.tvTitleApiHost = tvTitleApiHost;
    this.tvTitleFtp = tvTitleFtp;
    this.tvTitleFtpDir = tvTitleFtpDir;
    this.tvTitleFtpPassword = tvTitleFtpPassword;
    this.tvTitleFtpPort = tvTitleFtpPort;
    this.tvTitleFtpUsername = tvTitleFtpUsername;
    this.tvTitleTenantId = tvTitleTenantId;
    this.tvTitleWebHost = tvTitleWebHost;
    this.tvToggleBar = tvToggleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the addView branch is skipped and the null parent is
    // never used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. If attaching is asked for, addView does it next, so the root joins the
    // parent once.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // The twenty lookups run in field order, and the first failure leaves the block. With et_ftp
    // and tv_save both missing, for example, the error names et_ftp.
    missingId: {
      id = R.id.et_api_host;
      EditText etApiHost = rootView.findViewById(id);
      if (etApiHost == null) {
        break missingId;
      }

      id = R.id.et_ftp;
      EditText etFtp = rootView.findViewById(id);
      if (etFtp == null) {
        break missingId;
      }

      id = R.id.et_ftp_dir;
      EditText etFtpDir = rootView.findViewById(id);
      if (etFtpDir == null) {
        break missingId;
      }

      id = R.id.et_ftp_password;
      EditText etFtpPassword = rootView.findViewById(id);
      if (etFtpPassword == null) {
        break missingId;
      }

      id = R.id.et_ftp_port;
      EditText etFtpPort = rootView.findViewById(id);
      if (etFtpPort == null) {
        break missingId;
      }

      id = R.id.et_ftp_username;
      EditText etFtpUsername = rootView.findViewById(id);
      if (etFtpUsername == null) {
        break missingId;
      }

      id = R.id.et_tenantId;
      EditText etTenantId = rootView.findViewById(id);
      if (etTenantId == null) {
        break missingId;
      }

      id = R.id.et_web_host;
      EditText etWebHost = rootView.findViewById(id);
      if (etWebHost == null) {
        break missingId;
      }

      id = R.id.tv_back;
      LinearLayout tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_exit_app;
      TextView tvExitApp = rootView.findViewById(id);
      if (tvExitApp == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title_api_host;
      TextView tvTitleApiHost = rootView.findViewById(id);
      if (tvTitleApiHost == null) {
        break missingId;
      }

      id = R.id.tv_title_ftp;
      TextView tvTitleFtp = rootView.findViewById(id);
      if (tvTitleFtp == null) {
        break missingId;
      }

      id = R.id.tv_title_ftp_dir;
      TextView tvTitleFtpDir = rootView.findViewById(id);
      if (tvTitleFtpDir == null) {
        break missingId;
      }

      id = R.id.tv_title_ftp_password;
      TextView tvTitleFtpPassword = rootView.findViewById(id);
      if (tvTitleFtpPassword == null) {
        break missingId;
      }

      id = R.id.tv_title_ftp_port;
      TextView tvTitleFtpPort = rootView.findViewById(id);
      if (tvTitleFtpPort == null) {
        break missingId;
      }

      id = R.id.tv_title_ftp_username;
      TextView tvTitleFtpUsername = rootView.findViewById(id);
      if (tvTitleFtpUsername == null) {
        break missingId;
      }

      id = R.id.tv_title_tenantId;
      TextView tvTitleTenantId = rootView.findViewById(id);
      if (tvTitleTenantId == null) {
        break missingId;
      }

      id = R.id.tv_title_web_host;
      TextView tvTitleWebHost = rootView.findViewById(id);
      if (tvTitleWebHost == null) {
        break missingId;
      }

      id = R.id.tv_toggle_bar;
      TextView tvToggleBar = rootView.findViewById(id);
      if (tvToggleBar == null) {
        break missingId;
      }

      // The cast requires the root of activity_setting to be a LinearLayout. The argument order
      // must match the constructor exactly: many arguments share the EditText or TextView type, so
      // a swap would still compile and silently bind the wrong view.
      return new ActivitySettingBinding((LinearLayout) rootView, etApiHost, etFtp, etFtpDir,
          etFtpPassword, etFtpPort, etFtpUsername, etTenantId, etWebHost, tvBack, tvExitApp, tvSave,
          tvTitleApiHost, tvTitleFtp, tvTitleFtpDir, tvTitleFtpPassword, tvTitleFtpPort,
          tvTitleFtpUsername, tvTitleTenantId, tvTitleWebHost, tvToggleBar);
    }
    // The message carries the full package:type/name string of the failed id, for example ending
    // in id/et_ftp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
