/*
 * The activity must forward its onRequestPermissionsResult and onActivityResult calls here, and
 * each method ignores request codes other than its own (1 for the dialog, 2 for the settings
 * page). The calls form a loop: applyPermissions, then the dialog result, then either the listener
 * or settings, then the settings result, then the listener or applyPermissions again. It ends only
 * once every permission in PERMISSIONS is held. setOnApplyPermissionListener must be called before
 * any result arrives, because listener is called directly.
 */
package com.obbenix.stickyroll.huawei;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions that the SDKs need. When all are granted the listener runs;
 * when any is refused (or the request was interrupted), this app's page in the system settings
 * opens, and on coming back the permissions are checked, or asked for, again.
 */
public class PermissionHelper {
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_SETTINGS = 2;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface OnApplyPermissionListener {
        void onAfterApplyAllPermission();
    }

    private final Activity activity;
    private OnApplyPermissionListener listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener listener) {
        this.listener = listener;
    }

    public boolean isAllRequestedPermissionGranted() {
        return missingPermissions().isEmpty();
    }

    public void applyPermissions() {
        // Only what missingPermissions reports as not granted is requested, so a permission
        // already held is not asked for again.
        activity.requestPermissions(missingPermissions().toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // grantResults is never read; the grants are checked again on the activity, so the outcome
        // follows the real state rather than the dialog's answer.
        if (isAllRequestedPermissionGranted()) {
            listener.onAfterApplyAllPermission();
        } else {
            // The package: URI names this app, e.g. package:com.obbenix.stickyroll.huawei, so its
            // own details page opens.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, REQUEST_SETTINGS);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SETTINGS) {
            return;
        }
        if (isAllRequestedPermissionGranted()) {
            listener.onAfterApplyAllPermission();
        } else {
            // If permissions are still missing after settings, the dialog is shown again, which
            // leads back to onRequestPermissionsResult.
            applyPermissions();
        }
    }

    /**
     * PERMISSIONS is walked in order, so the requested array keeps that order; an empty result
     * means everything is granted.
     */
    private List<String> missingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
