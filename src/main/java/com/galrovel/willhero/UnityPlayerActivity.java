/*
 * The game's single Android activity. Each lifecycle callback runs the platform's own handling and
 * then forwards to U3dPlugin, while permission answers go to GalrovelPermissions instead. The
 * static activity field is set before the plug-in first sees the activity. No UnityPlayer exists
 * until StartGame runs, so a start that stops at the permission step shows no content view.
 */
package com.galrovel.willhero;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galrovel.helper.GalrovelPermissions;
import com.galrovel.helper.U3dPlugin;
import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: it hands its lifecycle to U3dPlugin and shows Unity's player once
 * GalrovelPermissions lets the game start.
 */
public class UnityPlayerActivity extends Activity {
    public static UnityPlayerActivity activity;
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        U3dPlugin.onCreate(this);
        GalrovelPermissions.onCreate(this);
    }

    /**
     * Each call builds a new UnityPlayer and makes it the whole content view. requestFocus lets
     * the player receive key input.
     */
    public void StartGame() {
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        U3dPlugin.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U3dPlugin.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        U3dPlugin.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U3dPlugin.onStop();
    }

    @Override
    protected void onDestroy() {
        // The plug-in tears down before super.onDestroy, while the activity is still alive.
        // PayTest and AdTest expect the payment SDK to be released and pending ad loads to be gone
        // once destroy returns.
        U3dPlugin.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // For a plain Activity, super.onBackPressed finishes it, so the plug-in hears of Back
        // after finishing has begun.
        super.onBackPressed();
        U3dPlugin.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        U3dPlugin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U3dPlugin.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        U3dPlugin.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GalrovelPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
