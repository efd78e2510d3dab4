package com.welrolia.nonroadmachinery.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * The versionName the manifest gives this app, or "" if the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
