/*
 * Holds the permission state shared with a PermissionReceiver. This includes the set of permission
 * names still pending and a map from each waiting callback to the permission names it still needs.
 * removeDenied settles callbacks whose permissions were refused, before granted ones are
 * processed.
 */
package app.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PermissionTracker {

    public PermissionTracker(PermissionReceiver receiver, Context context) {
        this.receiver = receiver;
    }

    /**
     * permissions must not be null. For each denied name, every callback still waiting on it gets
     * onPermissionDenied and is removed.
     */
    public final void removeDenied(String[] permissions) {
        ArrayList<PermissionReceiver.PermissionCallback> toRemove = new ArrayList<>();
        for (String denied : permissions) {
            for (PermissionReceiver.PermissionCallback cb : callbacksByPermission.keySet())
                if (callbacksByPermission.get(cb).contains(denied)) {
                    cb.onPermissionDenied();
                    toRemove.add(cb);
                }
            for (PermissionReceiver.PermissionCallback id : toRemove)
                callbacksByPermission.remove(id);
            // The list is cleared so callbacks removed for one denied name are not removed again
            // for the next.
            toRemove.clear();
        }
    }

    public HashMap<PermissionReceiver.PermissionCallback, Set<String>> callbacksByPermission = new HashMap<>();
    public Set<String> pendingPermissions = new HashSet<>();
    public PermissionReceiver receiver;
}
