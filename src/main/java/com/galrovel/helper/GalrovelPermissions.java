/*
 * Checks READ_PHONE_STATE at startup and either starts the game at once or asks the user for it.
 * onCreate must run first, because it stores the Activity that every other method uses. The host
 * Activity must pass its permission result to onRequestPermissionsResult. There, a full grant
 * starts the game, and a denial opens this app's system settings page and finishes the Activity.
 */
package com.galrovel.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.galrovel.willhero.UnityPlayerActivity;

import java.util.Arrays;

public class GalrovelPermissions {
    /**
     * Set only by onCreate and null until then, so hasPermissions and the settings intent both
     * depend on onCreate having run.
     */
    private static Activity _activity;
    private static final String TAG="----UnityPlayerActivity";
    private static final int REQUEST_PERMISSION_CODE = 1;

    public static void onCreate(Activity activity){
        _activity = activity;
        requestPermissionIfNeed();
    }

    /**
     * Joins the missing permissions with commas and later splits them back into an array; with one
     * permission listed, the array is either empty or holds that single entry.
     */
    private static void requestPermissionIfNeed() {
        String[] ps = new String[]{Manifest.permission.READ_PHONE_STATE};
        final StringBuilder mPermissionList = new StringBuilder();
        for (final String p : ps) {
            if (!hasPermissions(p)) {// 只申请当前没有的权限
                mPermissionList.append(p).append(",");
            }
        }
        if (mPermissionList.length() > 0) {
            Log.e(TAG,"权限 没允许");
            // The request is asynchronous: the answer arrives later through
            // onRequestPermissionsResult, and only for REQUEST_PERMISSION_CODE.
            ActivityCompat.requestPermissions(_activity, mPermissionList.toString().split(","), REQUEST_PERMISSION_CODE);
        } else {
            Log.e(TAG," 权限 允许");
            UnityPlayerActivity.activity.StartGame();
        }
    }

    private static boolean hasPermissions(String permissions) {
        // Below API 23 permissions are granted at install time, so this returns true without
        // checking; from API 23 on, any state other than PERMISSION_DENIED counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(_activity, permissions) != PackageManager.PERMISSION_DENIED;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Log.e(TAG," = permissions = " + permissions+" == "+grantResults+" == "+requestCode);
        if(permissions != null && grantResults != null){
            if (requestCode == REQUEST_PERMISSION_CODE) {
                Log.e(TAG,"权限是否 "+grantResults+" == "+grantResults.length);
                // An empty grantResults array counts as a denial, because verifyResult returns
                // false for it.
                if (verifyResult(grantResults)) {
                    Log.e(TAG, "Permission request granted: " + Arrays.toString(permissions));
                    UnityPlayerActivity.activity.StartGame();
                } else {
                    Log.e(TAG, "Permission request denied " + Arrays.toString(permissions));
                    // The denial path opens the app details screen and then finishes this
                    // Activity, so the game does not start in this run.
                    _activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Log.e(TAG," -- toAPPDetailsSetting");
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", _activity.getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", _activity.getPackageName());
                            }
                            Toast.makeText(_activity, "请您允许（电话、定位、短信）三条权限，我们不会侵犯您的任何隐私，只会提升您玩耍游戏的流畅度", Toast.LENGTH_SHORT).show();
                            _activity.startActivity(intent);
                            _activity.finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns true only when at least one result exists and every entry is PERMISSION_GRANTED; for
     * example {GRANTED} gives true, while {} or {GRANTED, DENIED} gives false.
     */
    private static boolean verifyResult(int[] grantResults) {
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
