/*
 * Abstraction over a permission library: check granted permissions and ask for missing ones.
 */
package app.permission.engine;

import android.content.Context;

public interface PermissionEngine {

    boolean hasPermissions(Context context, String... perms);

    void requestPermissions(Context context, String rationale, int requestCode, String... permissions);
}
