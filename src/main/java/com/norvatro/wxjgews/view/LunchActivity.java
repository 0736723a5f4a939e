package com.norvatro.wxjgews.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.databinding.ActivityLunchBinding;
import com.norvatro.wxjgews.utils.Constant;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class LunchActivity extends AppCompatActivity {
    ActivityLunchBinding binding;
    private LoadingPopupView loadingPopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvCopyright.setText(StringUtils.getString(R.string.string_copyright, TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy"), AppUtils.getAppVersionName()));
        // Only used by the network check; built once here and dropped in onStop.
        loadingPopupView = new XPopup.Builder(this).asLoading();
        // Runs before init so the saved values are already in Constant when MainActivity starts
        // one second later.
        initSP();
        init();
    }

    /**
     * 检测网络
     */
    final void checkNetwork() {
        loadingPopupView.setTitle("正在检测网络...").show();
        //处理域名
        String hostName = Constant.ApiHost.substring(7).replace("/", "");
        int split = hostName.lastIndexOf(":");
        if (hostName.contains(":")) {
            hostName = hostName.substring(0, split);
        }
        String finalHostName = hostName;
        NetworkUtils.isAvailableByPingAsync(hostName, isAvailable -> {
            loadingPopupView.dismiss();
            if (isAvailable) {
                init();
            } else {
                new XPopup.Builder(LunchActivity.this).asConfirm("", finalHostName + "连接服务器失败，是否重试？", "设置", "重试", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        checkNetwork();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        startActivity(new Intent(LunchActivity.this, SettingActivity.class));
                    }
                }, false).show();
            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        // The Handler binds to the main looper because onCreate runs on the UI thread. finish()
        // removes the splash so Back from MainActivity does not return to it.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(LunchActivity.this, MainActivity.class));
            finish();
        }, 1000);
    }

    /**
     * 获取保存的链接
     */
    private void initSP() {
        // SPStaticUtils.getString returns an empty string when a key was never saved, so an
        // unconfigured device keeps every built-in default.
        String apiHost = SPStaticUtils.getString("ApiHost");
        String webHost = SPStaticUtils.getString("WebHost");
        String ftpHost = SPStaticUtils.getString("FtpHost");
        String ftpPort = SPStaticUtils.getString("FtpPort");
        String ftpDir = SPStaticUtils.getString("FtpDir");
        String userName = SPStaticUtils.getString("FtpUserName");
        String password = SPStaticUtils.getString("FtpPassword");
        String tenantId = SPStaticUtils.getString("TenantId");
        // Each value replaces its Constant default only when it has non-whitespace content, so a
        // blank or spaces-only entry, such as "  ", leaves the default alone.
        if (!StringUtils.isTrimEmpty(apiHost)) {
            Constant.ApiHost = apiHost;
        }
        if (!StringUtils.isTrimEmpty(webHost)) {
            Constant.WebHost = webHost;
        }
        if (!StringUtils.isTrimEmpty(ftpHost)) {
            Constant.FTPHost = ftpHost;
        }
        if (!StringUtils.isTrimEmpty(ftpPort)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric port such as "21a".
            // That exception is not caught here, so it would end onCreate.
            Constant.FTPPort = Integer.parseInt(ftpPort);
        }
        if (!StringUtils.isTrimEmpty(ftpDir)) {
            Constant.FTPDirName = ftpDir;
        }
        if (!StringUtils.isTrimEmpty(userName)) {
            Constant.FTPUserName = userName;
        }
        if (!StringUtils.isTrimEmpty(password)) {
            Constant.FTPPassword = password;
        }
        if (!StringUtils.isTrimEmpty(tenantId)) {
            Constant.TenantId = tenantId;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check and reset make repeated onStop calls harmless, because the popup is
        // released after the first one.
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
            loadingPopupView = null;
        }
    }
}
