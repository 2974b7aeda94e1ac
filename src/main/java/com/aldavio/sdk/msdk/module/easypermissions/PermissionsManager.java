/*
 * Asks the host Activity for phone-state and external-storage write permission before SDK init,
 * then resumes the api's init flow. hasPermissions tells whether a request is needed; the
 * Activity's result callbacks must be forwarded here for the flow to resume.
 */
package com.aldavio.sdk.msdk.module.easypermissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.aldavio.sdk.msdk.api.BaseFTGameApi;

// 初始化前申请危险权限，无论结果如何都继续初始化
public class PermissionsManager {
    private static final int REQUEST_CODE = 0x51a;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final BaseFTGameApi api;
    private final Activity activity;

    public PermissionsManager(BaseFTGameApi api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    public boolean hasPermissions() {
        for (String p : PERMISSIONS) {
            // A single missing permission makes the answer false, so both must be granted to skip
            // the request.
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        activity.requestPermissions(PERMISSIONS, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code is matched, so results of other requests leave the init flow
        // alone.
        if (requestCode == REQUEST_CODE) {
            api.handleInitFlow();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes an activity result through the same code check, so one carrying REQUEST_CODE also
        // resumes init.
        onRequestPermissionsResult(requestCode, null, null);
    }
}
