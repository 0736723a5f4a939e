/*
 * Code entry screen that guards SettingActivity. It shows the app version and the device Android
 * ID. Confirm compares the trimmed input with a fixed code and, on a match, opens settings and
 * closes itself. Back simply closes it.
 */
package com.norvatro.wxjgews.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.databinding.ActivityPasswordBinding;

public class PasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String currentVersion = "软件编码：" + AppUtils.getAppVersionName() + " 设备唯一码：" + DeviceUtils.getAndroidID();
        binding.tvVersion.setText(currentVersion);
        binding.btnSure.setOnClickListener(this);
        binding.tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Leading and trailing spaces are ignored. On a mismatch nothing happens: no
                // message is shown and the screen stays open.
                if ("fzh".equals(binding.etSecret.getText().toString().trim())) {
                    startActivity(new Intent(PasswordActivity.this, SettingActivity.class));
                    // Closing here means Back from settings returns to the main screen and not to
                    // this screen.
                    finish();
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
