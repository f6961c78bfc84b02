/*
 * Wraps Android runtime permission checks, requests and result parsing around PermissionType
 * values. Below API 23 (M), checks report permitted or granted and no request is made. Requests
 * use the PermissionType ordinal as the request code. The permissions and grantResults arrays that
 * come back to the activity's result callback can then be passed to granted, denied or
 * grantedState to read the outcome for one type.
 */
package com.alnero.meater_app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alnero.meater_app.R;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.views.DialogSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Permissions {


    public static boolean permitted(Context context, PermissionType permission) {
        boolean permitted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission.manifestPermission) == PackageManager.PERMISSION_GRANTED;
        MLdebug.i("permitted ", permission.name(), permitted);
        return permitted;
    }

    /**
     * Finds the first missing permission and uses its ordinal as the request code for a single
     * request covering all missing ones; with only ACCESS_COARSE_LOCATION that code is 0. Returns
     * false when nothing is missing, below M, or when permissions is null.
     */
    public static boolean askPermission(final Activity activity, final PermissionType... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (PermissionType perm : permissions) {
                if (!permitted(activity, perm))
                    return askPermission(activity, perm.ordinal(), permissions);
            }
        }
        return false;
    }

    public static boolean askPermission(final Activity activity, int requestCode, final PermissionType... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            List<String> perms = new ArrayList<String>();
            for (PermissionType permission : permissions) {
                if (!permitted(activity, permission)) {
                    MLdebug.i("askPermission ", permission.name(), " by ", activity.getLocalClassName());
                    perms.add(permission.manifestPermission);
                }
            }
            // A true result means a system request was started; its outcome arrives later in the
            // activity's permission result callback.
            if (perms.size() > 0) {
                //showing the permission dialog
                ActivityCompat.requestPermissions(activity, perms.toArray(new String[perms.size()]), requestCode);
                return true;
            }
        }
        return false;
    }

    public static boolean askPermissionInfo(final Activity activity, int title, int message, final PermissionType permission) {
        return askPermissionInfo(activity, activity.getString(title), activity.getString(message), permission);
    }

    /**
     * Shows an explanatory dialog first and requests the permission only when its OK button is
     * pressed; the No button does nothing, so no request follows. Returns true whenever the dialog
     * was shown, not whether access was granted.
     */
    public static boolean askPermissionInfo(final Activity activity, String title, String message, final PermissionType permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permission != null && !permitted(activity, permission)) {
            MLdebug.i("askPermissionInfo " + permission.name() + " by " + activity.getLocalClassName());
            MLdebug.i("askPermissionInfo showing the info dialog");
            DialogSingleton.show(activity, title, message, R.string.ok_label, new DialogSingleton.DialogClick() {
                @Override
                public void onYesButton() {
                    ActivityCompat.requestPermissions(activity, new String[]{permission.manifestPermission}, permission.ordinal());

                }

                @Override
                public void onNoButton() {
                }
            });

            return true;
        }
        return false;
    }


    public static boolean granted(final PermissionType permission, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        List<String> perms = Arrays.asList(permissions);
        // The index is looked up in the returned permissions array because grantResults runs
        // parallel to it; a type absent from the results counts as not granted.
        int index = perms.indexOf(permission.manifestPermission);
        MLdebug.i("granted now ", permission.name(), index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED);
        return index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean denied(final PermissionType permission, String[] permissions, int[] grantResults) {
        List<String> perms = Arrays.asList(permissions);
        // Requiring the permission to be present means a result that never covered this type is
        // neither granted nor denied.
        return perms.contains(permission.manifestPermission) && !granted(permission, permissions, grantResults);
    }

    public enum GrantResult {GRANTED, DENIED, DENIED_ALWAYS, UNKNOWN}

    public static GrantResult grantedState(final Activity activity, final PermissionType permission, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return GrantResult.GRANTED;

        List<String> perms = Arrays.asList(permissions);
        int index = perms.indexOf(permission.manifestPermission);
        if (index < 0)
            return GrantResult.UNKNOWN;
        if (grantResults[index] == PackageManager.PERMISSION_GRANTED)
            return GrantResult.GRANTED;
        // After a denial, the system reporting that no rationale should be shown indicates the
        // user chose not to be asked again, which maps to DENIED_ALWAYS; otherwise the permission
        // may be asked for again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.manifestPermission))
            return GrantResult.DENIED_ALWAYS;
        return GrantResult.DENIED;

    }

}
