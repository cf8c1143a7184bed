/*
 * Implements PermissionEngine by passing both calls to the EasyPermissions library.
 */
package app.permission.engine.easy;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.permission.engine.PermissionEngine;

import pub.devrel.easypermissions.EasyPermissions;

public class EasyPermissionEngine implements PermissionEngine {

    @Override
    public boolean hasPermissions(Context context,  String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    @Override
    public void requestPermissions(
            Context context,  String rationale, int requestCode, String... permissions) {
        // The context must be a FragmentActivity, or the cast throws ClassCastException. The
        // dialog always shows the fixed string given below.
        EasyPermissions.requestPermissions(
                (FragmentActivity) context,
                "此功能需要,读写权限，否则无法正常使用",
                requestCode,
                permissions);
    }
}
