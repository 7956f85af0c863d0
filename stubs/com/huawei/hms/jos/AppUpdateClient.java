package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Stand-in for the app store's update check (the store is not rebuilt). The store's version of
 * this app is the system property store.versionCode; with none, the store has the installed one.
 */
public class AppUpdateClient {

    public static final String STORE_VERSION_PROPERTY = "store.versionCode";

    public static final int STATUS_HAS_UPGRADE = 1;
    public static final int STATUS_NO_UPGRADE = 2;
    /** The app is not installed, so the store cannot compare versions. */
    public static final int STORE_ERROR_NOT_INSTALLED = 3;

    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateStoreError(STORE_ERROR_NOT_INSTALLED));
            return;
        }
        int store = Integer.getInteger(STORE_VERSION_PROPERTY, installed);
        final Intent intent = new Intent();
        if (store > installed) {
            intent.putExtra("status", STATUS_HAS_UPGRADE);
            intent.putExtra("updatesdk_update_info", new ApkUpgradeInfo(context.getPackageName(), store));
        } else {
            intent.putExtra("status", STATUS_NO_UPGRADE);
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
    }

    /** A plain dialog naming the new version; a forced update cannot be put off. */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        String message = "Version " + info.getVersionCode() + " of " + info.getPackageName() + " is available.";
        Log.i("AppUpdateClient", "update dialog: " + message);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Update")
                .setMessage(message)
                .setPositiveButton("Update", null)
                .setCancelable(!forceUpdate);
        if (!forceUpdate) {
            builder.setNegativeButton("Later", null);
        }
        builder.show();
    }
}
