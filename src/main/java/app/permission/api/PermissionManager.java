/*
 * Collects permissions into a pending list and hands them to an EasyPermissionEngine created along
 * with the singleton. addPermission and addPermissions return the singleton for chaining. request
 * sends the pending list with an empty rationale and request code 0, and hasPermissions checks
 * grants without touching the list.
 */
package app.permission.api;

import android.content.Context;

import app.permission.engine.PermissionEngine;
import app.permission.engine.easy.EasyPermissionEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A process-wide singleton. A request takes the permissions added since the previous one.
 */
public class PermissionManager implements PermissionBuilder {

    private static PermissionManager instance;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public synchronized static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    private PermissionEngine engine;

    private List<String> permissions;

    private PermissionManager() {
        permissions = new ArrayList<>();
        engine = new EasyPermissionEngine();
    }

    @Override
    public PermissionBuilder addPermission(String permission) {
        permissions.add(permission);
        return getInstance();
    }

    @Override
    public void request(Context context) {
        // The pending list is copied to an array before it is cleared, so the engine receives that
        // snapshot; if nothing was added, it receives an empty array.
        String[] asked = permissions.toArray(new String[permissions.size()]);
        // Each request asks only for what was added since the last one.
        permissions.clear();
        engine.requestPermissions(context, "", 0,asked);
    }

    public PermissionBuilder addPermissions(String[] readWritePermission) {
        permissions.addAll(Arrays.asList(readWritePermission));
        return getInstance();
    }

    public boolean hasPermissions(Context context, String... perms) {
        return engine.hasPermissions(context, perms);
    }
}
