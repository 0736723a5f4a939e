/*
 * Changes made here reach Constant only through a relaunch. The screen reads Constant to fill its
 * fields, but saving writes only to SharedPreferences, never to Constant.
 */
package com.norvatro.wxjgews.view;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.norvatro.wxjgews.BaseActivity;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.databinding.ActivitySettingBinding;
import com.norvatro.wxjgews.mvp.presenter.SettingPresenter;
import com.norvatro.wxjgews.mvp.view.SettingView;
import com.norvatro.wxjgews.utils.Constant;

/**
 * Settings screen. It shows the current hosts and FTP settings, saves them under the keys that
 * LunchActivity.initSP reads, and restarts from LunchActivity so they take effect.
 */
public class SettingActivity extends BaseActivity<SettingPresenter, ActivitySettingBinding>
        implements SettingView, View.OnClickListener {

    /**
     * 导航栏是否隐藏
     */
    private boolean isBarHidden = false;

    @Override
    protected void initViewAndData() {
        binding.etApiHost.setText(Constant.ApiHost);
        binding.etWebHost.setText(Constant.WebHost);
        binding.etFtp.setText(Constant.FTPHost);
        // The port is an int and is shown through String.valueOf. On save it is stored back as the
        // trimmed text, not as a number.
        binding.etFtpPort.setText(String.valueOf(Constant.FTPPort));
        binding.etFtpDir.setText(Constant.FTPDirName);
        binding.etFtpUsername.setText(Constant.FTPUserName);
        binding.etFtpPassword.setText(Constant.FTPPassword);
        binding.etTenantId.setText(Constant.TenantId);

        // This activity is the single listener for all four buttons, and onClick tells them apart
        // by view ID.
        binding.tvSave.setOnClickListener(this);
        binding.tvExitApp.setOnClickListener(this);
        binding.tvToggleBar.setOnClickListener(this);
        binding.tvBack.setOnClickListener(this);
    }

    @Override
    protected SettingPresenter createPresenter() {
        // The presenter receives this activity as its SettingView.
        return new SettingPresenter(this);
    }

    @Override
    protected ActivitySettingBinding getContentViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Every field is trimmed and written under its key before the restart. An empty field
            // is saved as an empty string.
            case R.id.tv_save:
                // 保存设置，键名与 LunchActivity.initSP 一致
                SPStaticUtils.put("ApiHost", binding.etApiHost.getText().toString().trim());
                SPStaticUtils.put("WebHost", binding.etWebHost.getText().toString().trim());
                SPStaticUtils.put("FtpHost", binding.etFtp.getText().toString().trim());
                SPStaticUtils.put("FtpPort", binding.etFtpPort.getText().toString().trim());
                SPStaticUtils.put("FtpDir", binding.etFtpDir.getText().toString().trim());
                SPStaticUtils.put("FtpUserName", binding.etFtpUsername.getText().toString().trim());
                SPStaticUtils.put("FtpPassword", binding.etFtpPassword.getText().toString().trim());
                SPStaticUtils.put("TenantId", binding.etTenantId.getText().toString().trim());
                // 以新任务重新启动，initSP 读取新的设置
                Intent intent = new Intent(SettingActivity.this, LunchActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task. LunchActivity
                // therefore starts fresh instead of returning to screens built with the old
                // settings.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_exit_app:
                // Leaves the app without saving the edited fields.
                AppUtils.exitApp();
                break;
            case R.id.tv_toggle_bar:
                // 显示或隐藏系统导航栏
                isBarHidden = !isBarHidden;
                // The flag is flipped before this test, so it records the state the bar is being
                // put into. It starts false, so the first tap hides the bar, and it resets if the
                // activity is recreated. With IMMERSIVE_STICKY, a swipe shows the bar briefly and
                // keeps the hide flags.
                if (isBarHidden) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                } else {
                    // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears both flags set above.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
                break;
            case R.id.tv_back:
                // Closes without saving; Constant keeps its current values.
                finish();
                break;
            default:
                break;
        }
    }
}
