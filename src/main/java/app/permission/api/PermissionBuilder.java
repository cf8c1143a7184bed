/*
 * Fluent contract: collect permissions one at a time, then request them.
 */
package app.permission.api;

import android.content.Context;

public interface PermissionBuilder {

    PermissionBuilder addPermission(String permission);

    void request(Context context);

}
