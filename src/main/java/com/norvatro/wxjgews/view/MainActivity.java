/*
 * Main workstation screen. Once storage permission is granted, init uploads leftover crash logs,
 * starts an update check, starts a one-second clock and registers the shared fragment handler. It
 * then logs the terminal in. The login reply fills the equipment spinner, selects the first
 * machine, loads its web page and starts a polling loop. In that loop message 3 calls EWSRefresh,
 * and the finish callback queues message 3 again after one second, which refreshes the scrolling
 * text. Fragments switch when messages 2 or 2000 arrive with origin and target codes 10–16 in arg1
 * and arg2. An update goes from check to download to a package-name check, then a root shell
 * install.
 */
package com.norvatro.wxjgews.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norvatro.wxjgews.BaseActivity;
import com.norvatro.wxjgews.BaseFragment;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.databinding.ActivityMainBinding;
import com.norvatro.wxjgews.entity.BaseEntity;
import com.norvatro.wxjgews.entity.EWSRefresh.EWSRefreshResponse;
import com.norvatro.wxjgews.entity.LoginTerminal.LoginTerminalRequest;
import com.norvatro.wxjgews.entity.LoginTerminal.LoginTerminalResponse;
import com.norvatro.wxjgews.entity.UpdateEntity;
import com.norvatro.wxjgews.entity.UploadEntity;
import com.norvatro.wxjgews.mvp.presenter.MainPresenter;
import com.norvatro.wxjgews.mvp.view.MainView;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.EqInfo;
import com.norvatro.wxjgews.utils.LogCat;
import com.norvatro.wxjgews.view.fragment.MainFragment;
import com.norvatro.wxjgews.view.fragment.ProdPlanFragment;
import com.norvatro.wxjgews.view.fragment.ProdReportFragment;
import com.norvatro.wxjgews.view.fragment.QualityFragment;
import com.norvatro.wxjgews.view.fragment.StockFragment;
import com.norvatro.wxjgews.view.fragment.TMPFragment;
import com.norvatro.wxjgews.view.fragment.WorkGuideFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class MainActivity extends BaseActivity<MainPresenter, ActivityMainBinding>
        implements MainView, View.OnClickListener, OnSpinnerItemSelectedListener {

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread and may touch views.
     */
    private MainHandler mainHandler = new MainHandler(Looper.getMainLooper());
    /**
     * Last text shown in the marquee; starts empty so the first refresh always sets it.
     */
    private String scrollMsg = "";
    /**
     * Starts empty so a spinner selection made before login does nothing. Its order matches the
     * spinner entries, so a spinner position indexes it directly.
     */
    private List<LoginTerminalResponse.Equipment> eqList = new ArrayList<>();

    /**
     * Holds the download progress popup. It is null whenever no update download is shown.
     */
    private LoadingPopupView updatePop;

    @Override
    protected void initViewAndData() {
        // 申请文件读写权限
        PermissionUtils.permission("STORAGE")
                .callback((isAllGranted, granted, deniedForever, denied) -> {
                    // If any storage permission is refused, the app exits and init never runs, so
                    // no clock, login or fragment handler is set up.
                    if (!isAllGranted) {
                        //不全部授予权限成功，工具退出
                        AppUtils.exitApp();
                    } else {
                        init();
                    }
                })
                .request();
    }

    private void init() {
        // 上传异常日志
        try {
            List<File> list = FileUtils.listFilesInDir(Constant.CrashFilePath);
            if (list.size() > 0) {
                ToastUtils.showLong("开始上传异常日志...");
                mvpPresenter.UploadCrashFile(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //检查更新
        mvpPresenter.CheckUpdate();
        binding.tvLogo.setOnClickListener(this);
        binding.wvBrowser.setLifecycleOwner(this);
        // A second handler on the main looper, published through Constant so fragments can post
        // messages 2 or 2000 to switch screens.
        Constant.fragmentHandler = new MainHandler(Looper.getMainLooper());
        // Starts the clock loop; case 1 re-posts itself every second until onDestroy removes
        // message 1.
        mainHandler.sendEmptyMessageDelayed(1, 1000);
        binding.nsMachine.setOnSpinnerItemSelectedListener(this);
        LoginTerminal();
    }

    private class MainHandler extends Handler {

        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the current time and schedules the next tick, giving a clock that updates
                // once per second.
                case 1:
                    binding.tvNow.setText(TimeUtils.getNowString());
                    mainHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 3:
                    //刷新EWS信息
                    mvpPresenter.EWSRefresh(DeviceUtils.getAndroidID());
                    break;
                case 2:
                case 2000:
                    // arg1 is the code of the fragment being left and arg2 the code of the one to
                    // show, for example arg1 11 and arg2 12 for WorkGuide to Quality. Case 2 and
                    // case 2000 behave the same.
                    replaceFragment(msg.arg1, msg.arg2);
                default:
                    break;
            }
        }
    }

    /**
     * Codes 10–16 map to Main, WorkGuide, Quality, TMP, ProdPlan, ProdReport and Stock. Each
     * fragment comes from its getInstance, so one shared instance is reused across switches.
     */
    private void replaceFragment(int origin, int replace) {
        // An unknown origin code falls back to MainFragment as the fragment to hide or remove.
        BaseFragment originFragment = MainFragment.getInstance();
        switch (origin) {
            case 10:
                originFragment = MainFragment.getInstance();
                break;
            case 11:
                originFragment = WorkGuideFragment.getInstance();
                break;
            case 12:
                originFragment = QualityFragment.getInstance();
                break;
            case 13:
                originFragment = TMPFragment.getInstance();
                break;
            case 14:
                originFragment = ProdPlanFragment.getInstance();
                break;
            case 15:
                originFragment = ProdReportFragment.getInstance();
                break;
            case 16:
                originFragment = StockFragment.getInstance();
                break;
            default:
                break;
        }
        // If the target code is outside 10–16, no case matches and the transaction is never
        // committed, so the screen stays as it is.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (replace) {
            case 10:
                // Going back to Main removes the origin fragment, while every other target only
                // hides it, so other fragments keep their state when hidden.
                if (MainFragment.getInstance().isAdded()) {
                    transaction.remove(originFragment).show(MainFragment.getInstance()).commit();
                } else {
                    transaction.remove(originFragment).add(R.id.fragment_container, MainFragment.getInstance()).show(MainFragment.getInstance()).commit();
                }
                break;
            case 11:
                // A target is added to the container only the first time. Later switches just show
                // the existing instance, because adding it again would fail.
                if (WorkGuideFragment.getInstance().isAdded()) {
                    transaction.hide(originFragment).show(WorkGuideFragment.getInstance()).commit();
                } else {
                    transaction.hide(originFragment).add(R.id.fragment_container, WorkGuideFragment.getInstance()).show(WorkGuideFragment.getInstance()).commit();
                }
                break;
            case 12:
                if (QualityFragment.getInstance().isAdded()) {
                    transaction.hide(originFragment).show(QualityFragment.getInstance()).commit();
                } else {
                    transaction.hide(originFragment).add(R.id.fragment_container, QualityFragment.getInstance()).show(QualityFragment.getInstance()).commit();
                }
                break;
            case 13:
                if (TMPFragment.getInstance().isAdded()) {
                    transaction.hide(originFragment).show(TMPFragment.getInstance()).commit();
                } else {
                    transaction.hide(originFragment).add(R.id.fragment_container, TMPFragment.getInstance()).show(TMPFragment.getInstance()).commit();
                }
                break;
            case 14:
                if (ProdPlanFragment.getInstance().isAdded()) {
                    transaction.hide(originFragment).show(ProdPlanFragment.getInstance()).commit();
                } else {
                    transaction.hide(originFragment).add(R.id.fragment_container, ProdPlanFragment.getInstance()).show(ProdPlanFragment.getInstance()).commit();
                }
                break;
            case 15:
                if (ProdReportFragment.getInstance().isAdded()) {
                    transaction.hide(originFragment).show(ProdReportFragment.getInstance()).commit();
                } else {
                    transaction.hide(originFragment).add(R.id.fragment_container, ProdReportFragment.getInstance()).show(ProdReportFragment.getInstance()).commit();
                }
                break;
            case 16:
                if (StockFragment.getInstance().isAdded()) {
                    transaction.hide(originFragment).show(StockFragment.getInstance()).commit();
                } else {
                    transaction.hide(originFragment).add(R.id.fragment_container, StockFragment.getInstance()).show(StockFragment.getInstance()).commit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected ActivityMainBinding getContentViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * The terminal is identified by Android ID. The model and SDK go in one field, for example "X1
     * android11", and the resolution is sent as width*height, for example "1920*1080".
     */
    private void LoginTerminal() {
        LoginTerminalRequest request = new LoginTerminalRequest();
        request.setAppVersion(AppUtils.getAppVersionName());
        request.setDeviceId(DeviceUtils.getAndroidID());
        request.setHardwareModel(DeviceUtils.getModel() + " android" + DeviceUtils.getSDKVersionName());
        request.setScreenResolution(ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
        mvpPresenter.LoginTerminal(request);
    }

    @Override
    public void LoginTerminalCallback(LoginTerminalResponse entity) {
        // An empty equipment list is treated as an unbound terminal. The dialog's retry button
        // sends the whole login request again.
        if (entity.getEquipments().size() > 0) {
            eqList = entity.getEquipments();
            List<String> list = new ArrayList<>();
            for (LoginTerminalResponse.Equipment equipment : eqList) {
                list.add(equipment.getEqName());
            }
            binding.nsMachine.attachDataSource(list);
            // The first machine becomes the active one, matching the spinner's initial selection.
            // Its code selects the page loaded in the web view.
            EqInfo.eqCode = entity.getEquipments().get(0).getEqCode();
            EqInfo.eqName = entity.getEquipments().get(0).getEqName();
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/MachineInfo.html?mcode=" + EqInfo.eqCode);
            FragmentUtils.add(getSupportFragmentManager(), MainFragment.getInstance(), R.id.fragment_container);
            // Starts the EWS refresh loop once, right after a successful login.
            mainHandler.sendEmptyMessage(3);
        } else {
            showDialog(DeviceUtils.getAndroidID() + "该电子工作站没有绑定设备!", () -> LoginTerminal(), "重试");
        }
    }

    @Override
    public void LoginTerminalFailCallback(String msg) {
        showDialog(DeviceUtils.getAndroidID() + "设备登录失败：" + msg, () -> LoginTerminal(), "重试");
    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        if (eqList.size() > 0) {
            // Switching machine removes every fragment and re-adds a fresh MainFragment, so any
            // sub-screen open for the previous machine is dropped.
            EqInfo.eqCode = eqList.get(position).getEqCode();
            EqInfo.eqName = eqList.get(position).getEqName();
            FragmentUtils.removeAll(getSupportFragmentManager());
            FragmentUtils.add(getSupportFragmentManager(), MainFragment.getInstance(), R.id.fragment_container);
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/MachineInfo.html?mcode=" + EqInfo.eqCode);
        }
    }

    @Override
    public void EWSRefreshCallback(EWSRefreshResponse response) {
        // The list's string form is flattened by removing commas and brackets. For example, items
        // A and B print as "[A, B]" and end up as "A B".
        String msg = response.getScrollMsg().toString().replaceAll(",", "").replace("[", "").replace("]", "");
        // The marquee is reset only when the text changes, so an unchanged message keeps scrolling
        // smoothly.
        if ("".equals(scrollMsg) || !scrollMsg.equals(msg)) {
            scrollMsg = msg;
            binding.marqueeView.setContent(scrollMsg);
        }
    }

    @Override
    public void EWSRefreshFinishCallback() {
        // Runs after each refresh attempt, and it queues the next poll one second later.
        mvpPresenter.detachView();
        mainHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // Stops the clock and refresh loops; otherwise queued messages would reach a destroyed
            // activity's views.
            mainHandler.removeMessages(1);
            mainHandler.removeMessages(3);
            mainHandler = null;
            // init, which sets fragmentHandler, runs only once the storage permission is granted.
            if (Constant.fragmentHandler != null) {
                Constant.fragmentHandler.removeMessages(2);
                Constant.fragmentHandler.removeMessages(2000);
                Constant.fragmentHandler = null;
            }
        }
    }

    @Override
    public void CheckUpdateCallback(BaseEntity<UpdateEntity> updateEntity) {
        LogCat.e(updateEntity);
        if (updateEntity.getResult() != null) {
            UpdateEntity entity = updateEntity.getResult();
            // Nothing happens when already on the latest version or when the server does not ask
            // for the dialog.
            if (entity.getIsLastVersion()) {
                //最新版本
            } else {
                if (entity.getIsIsShowUpdateDioLog()) {
                    // Cannot be dismissed by touching outside, so the user stays on the download.
                    // DownloadProgress updates its title as the percentage changes.
                    updatePop = new XPopup.Builder(this).dismissOnTouchOutside(false).asLoading().setTitle("");
                    updatePop.show();
                    //弹窗提示更新
                    if (ObjectUtils.isEmpty(entity.getFileName())) {
                        ToastUtils.showShort("文件名为空");
                        updatePop.dismiss();
                        updatePop = null;
                    } else {
                        // Marks an update in progress. It is reset to false when the download
                        // fails or the package check rejects the file.
                        Constant.isUpdate = true;
                        // The URL is ApiHost followed by the app's APK folder and the server's
                        // file name. The local file name holds the version, for example
                        // WXJGEWS_2.1.apk.
                        String downUrl = Constant.ApiHost + "FileSystem/AppApk/WXJGEWS/" + entity.getFileName();
                        mvpPresenter.DownloadApk(downUrl, "WXJGEWS_" + entity.getVersion() + ".apk");
                    }
                }
            }
        } else {
            ToastUtils.showShort("请在更新平台填写WXJGEWS更新代码");
        }
    }

    @Override
    public void CheckUpdateFinishCallback() {
    }

    @Override
    public void DownloadProgress(int progress) {
        // Progress may be reported off the UI thread, so the title update is posted to it. The
        // null check covers a popup already dismissed by a failure or by InstallApk.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (updatePop != null) {
                updatePop.setTitle("正在下载" + progress + "%");
            }
        }, 30);
    }

    @Override
    public void DownloadProgressFail(String msg) {
        Constant.isUpdate = false;
        new XPopup.Builder(this).asConfirm(msg, "下载失败，是否重试", "取消", "重试",
                () -> {
                    // Retry starts over from the update check instead of restarting the download
                    // directly.
                    mvpPresenter.CheckUpdate();
                    updatePop.smartDismiss();
                    updatePop = null;
                },
                () -> {
                    if (updatePop != null) {
                        updatePop.smartDismiss();
                        updatePop = null;
                    }
                }, false).show();
    }

    @Override
    public void InstallApk(File file) {
        if (updatePop != null) {
            updatePop.dismiss();
            updatePop = null;
        }
        // A file that is missing, cannot be parsed as a package, or carries another package name
        // is rejected before any install.
        if (!isOwnPackageArchive(file)) {
            Constant.isUpdate = false;
            ToastUtils.showLong("安装包校验失败");
            LogCat.e(file.getAbsolutePath());
            return;
        }
        // 路径加单引号转义，避免被 shell 解析
        String quotedPath = "'" + file.getAbsolutePath().replace("'", "'\\''") + "'";
        // pm install -r replaces the installed app in place. The true flag makes ShellUtils run
        // the command as root.
        ShellUtils.execCmd("pm install -r " + quotedPath, true);
        LogCat.e(file.getAbsolutePath());
    }

    /**
     * 安装包必须是本应用的包（同包名覆盖安装时系统会校验签名一致）
     */
    private boolean isOwnPackageArchive(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // getPackageArchiveInfo reads the APK's manifest and returns null when the file cannot be
        // parsed as a package.
        PackageInfo archiveInfo = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return archiveInfo != null && getPackageName().equals(archiveInfo.packageName);
    }

    @Override
    public void UploadCrashFileCallback(BaseEntity<UploadEntity> entity, File file) {
        try {
            // Deletes the uploaded log so it is not sent again next launch. The success message is
            // shown even when deletion fails.
            boolean isSuccess = FileUtils.delete(file);
            if (!isSuccess) {
                ToastUtils.showLong("删除异常日志失败");
            }
            ToastUtils.showLong("上传异常日志成功");
        } catch (Exception e) {
            LogCat.eException(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logo:
                // Tapping the logo opens the code entry screen that guards access to settings.
                startActivity(new Intent(MainActivity.this, PasswordActivity.class));
                break;
            default:
                break;
        }
    }
}
