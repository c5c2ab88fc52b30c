/*
 * Checks whether the app holds every dangerous permission its own manifest requests: it reads the
 * requested names from PackageManager and tests each dangerous one with
 * ContextCompat.checkSelfPermission. Normal and unknown permissions are skipped. If the app's own
 * package can't be read, the result is false; a manifest with no requests gives true.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * The app's permission check: whether every dangerous permission its manifest asks for is granted.
 */
public class PermissionActivity extends AppCompatActivity {

    public static boolean isAllPermissionsGranted(Context context) {
        PackageManager pm = context.getPackageManager();
        String[] requested;
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (requested == null) {
            return true;
        }
        for (String permission : requested) {
            if (isDangerous(pm, permission)
                    && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // Masks off the flag bits so only the base protection level is compared; a dangerous
            // permission with extra flags still counts as dangerous.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // A permission the system doesn't know is treated as not dangerous and skipped.
            return false;
        }
    }
}
