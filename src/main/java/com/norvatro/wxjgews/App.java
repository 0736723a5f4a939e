/*
 * Sets up the application process: initializes the utility library, centers toasts, and installs a
 * crash handler. When a crash reaches the handler, it writes the crash report to a timestamped
 * text file, schedules LunchActivity to open about one second later through AlarmManager, and then
 * finishes every activity and kills the process. Calling super.onCreate first lets the base
 * application class do its own setup before any of this.
 */
package com.norvatro.wxjgews;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.view.LunchActivity;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this application with the utility library before the toast and crash helpers
        // below are used.
        Utils.init(this);
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        CrashUtils.init(crashInfo -> {
            // 记录崩溃信息到文件，然后重启应用
            String date = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy_MM_dd-HH_mm_ss");
            // The final true argument appends rather than overwrites, which only matters when two
            // crashes fall in the same second and so get the same file name.
            FileIOUtils.writeFileFromString(Constant.CrashFilePath + "EWS：" + date + ".txt", crashInfo.toString(), true);
            crashInfo.getThrowable().printStackTrace();
            Intent intent = new Intent(App.this, LunchActivity.class);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The pending intent and alarm are registered before the process dies, because nothing
            // in this process can start the activity afterwards.
            PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
            ActivityUtils.finishAllActivities();
            // Killing the process discards the crashed state, so the relaunch depends entirely on
            // the alarm set above.
            android.os.Process.killProcess(android.os.Process.myPid());

        });
    }
}
