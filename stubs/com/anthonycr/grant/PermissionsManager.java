// Stand-in for the Grant permissions library (com.anthonycr.grant): asks for missing permissions and keeps each action until the answer comes.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    private final List<PermissionsResultAction> pending = new ArrayList<>();

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        if (instance == null) instance = new PermissionsManager();
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        String[] missing = keepMissing(activity, permissions, action);
        if (missing != null) ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        String[] missing = keepMissing(fragment.getActivity(), permissions, action);
        if (missing != null) fragment.requestPermissions(missing, REQUEST_CODE);
    }

    /**
     * Calls onGranted at once when nothing is missing and returns null; else keeps the action
     * until the missing permissions, returned, are answered.
     */
    private String[] keepMissing(Context context, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return null;
        }
        action.waiting.addAll(missing);
        pending.add(action);
        return missing.toArray(new String[0]);
    }

    /** Resolves the kept actions with the user's answer: one denial denies, all granted grants. */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
        List<PermissionsResultAction> answered = new ArrayList<>();
        List<String> denials = new ArrayList<>();
        for (Iterator<PermissionsResultAction> it = pending.iterator(); it.hasNext(); ) {
            PermissionsResultAction action = it.next();
            String denied = null;
            for (int i = 0; i < permissions.length; i++) {
                if (!action.waiting.contains(permissions[i])) continue;
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    action.waiting.remove(permissions[i]);
                } else if (denied == null) {
                    denied = permissions[i];
                }
            }
            if (denied != null || action.waiting.isEmpty()) {
                it.remove();
                action.waiting.clear();
                answered.add(action);
                denials.add(denied);
            }
        }
        // Called once the list is settled, as an action may ask again.
        for (int i = 0; i < answered.size(); i++) {
            if (denials.get(i) != null) answered.get(i).onDenied(denials.get(i));
            else answered.get(i).onGranted();
        }
    }
}
