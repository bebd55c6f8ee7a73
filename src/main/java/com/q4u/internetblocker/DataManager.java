/*
 * A single shared instance asks PermissionUtil whether WRITE_EXTERNAL_STORAGE is granted;
 * MonitorService polls it and the splash checks it below Android Q.
 */
package com.q4u.internetblocker;

import android.Manifest;
import android.content.Context;

import unnamed.PermissionUtil;

/**
 * The storage permission that the tutorial asks for below Android Q.
 */
public final class DataManager {

    public static final DataManager INSTANCE = new DataManager();

    public boolean hasStoragePermission(Context context) {
        return PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
