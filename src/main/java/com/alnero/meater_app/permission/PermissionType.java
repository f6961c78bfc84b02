/*
 * Maps each permission the app checks to the Android manifest permission string it stands for.
 */
package com.alnero.meater_app.permission;

import android.Manifest;

public enum PermissionType {
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION);
    String manifestPermission;

    PermissionType(String manifestPermission) {
        this.manifestPermission = manifestPermission;
    }
}
