/*
 * Receives local broadcasts carrying granted and denied permission names and settles the waiting
 * callbacks held in its PermissionTracker. Denied results are applied first, so any callback
 * waiting on a denied permission is told and dropped. Granted names are then removed from each
 * remaining callback's set, and a set that empties fires onPermissionGranted. After each
 * broadcast, both lists are removed from the pending set, and the receiver unregisters itself once
 * none remain.
 */
package app.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.permission.tag.ClassTag;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public class PermissionReceiver extends BroadcastReceiver {

    public PermissionReceiver(Context context) {
        this.context = context;
        // The tracker keeps a back reference to this receiver, which onReceive later uses to
        // unregister.
        this.permissionTracker = new PermissionTracker(this, context);
        logger = new ClassTag(PermissionReceiver.class);
    }

    @Override
    public void onReceive(Context context, Intent data) {
        // Both extras must be present. A missing array comes back null, and both removeDenied and
        // Arrays.asList then throw.
        String[] granted = data.getStringArrayExtra("com.intentfilter.androidpermissions.PERMISSIONS_GRANTED");
        String[] denied = data.getStringArrayExtra("com.intentfilter.androidpermissions.PERMISSIONS_DENIED");
        permissionTracker.removeDenied(denied);
        ArrayList<PermissionCallback> toRemove = new ArrayList<>();
        for (PermissionCallback cb : permissionTracker.callbacksByPermission.keySet()) {
            Set<String> permissions = permissionTracker.callbacksByPermission.get(cb);
            // removeAll changes the callback's stored set in place. For example, a callback
            // waiting on {A, B} keeps {B} after a broadcast granting only A, and fires when B is
            // later granted.
            permissions.removeAll(Arrays.asList(granted));
            if (permissions.isEmpty()) {
                cb.onPermissionGranted();
                // Callbacks are collected and removed after the loop, because removing from the
                // map while iterating its key set would throw ConcurrentModificationException.
                toRemove.add(cb);
            }
        }
        for (PermissionCallback id : toRemove)
            permissionTracker.callbacksByPermission.remove(id);

        //remove the requested permissions from the pending set and check if we have any left
        permissionTracker.pendingPermissions.removeAll(Arrays.asList(granted));
        permissionTracker.pendingPermissions.removeAll(Arrays.asList(denied));
        if (permissionTracker.pendingPermissions.isEmpty()) { //there are no more pending permissions so we can unregister the receiver
            PermissionReceiver registered = permissionTracker.receiver;
            // The receiver is unregistered from LocalBroadcastManager with its own stored context,
            // not the context passed to onReceive.
            LocalBroadcastManager.getInstance(registered.context).unregisterReceiver(registered);
        }
    }

    /**
     * Callback called when the registered permissions have been granted or denied.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static PermissionReceiver instance;
    public PermissionTracker permissionTracker;
    public Context context;

    public final ClassTag logger;
}
