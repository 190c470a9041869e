/*
 * Drives PermissionReceiver through LocalBroadcastManager. waitFor plants callbacks straight into
 * its tracker's map and pending set, send broadcasts a result naming granted and denied
 * permissions, and the log string records the order of callbacks. Each test registers a fresh
 * receiver in register and removes it in unregister.
 */
package app.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PermissionReceiverTest {
    static final String KEY = "com.intentfilter.androidpermissions.PERMISSIONS_";
    final Context app = RuntimeEnvironment.getApplication();
    final LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(app);
    PermissionReceiver receiver;
    String log = "";

    @Before
    public void register() {
        receiver = new PermissionReceiver(app);
        lbm.registerReceiver(receiver, new IntentFilter("result"));
    }

    @After
    public void unregister() { lbm.unregisterReceiver(receiver); }

    /** Logs "name+" on grant, "name-" on denial. */
    void waitFor(String name, String... permissions) {
        receiver.permissionTracker.callbacksByPermission.put(new PermissionReceiver.PermissionCallback() {
            public void onPermissionGranted() { log += name + "+"; }
            public void onPermissionDenied() { log += name + "-"; }
        }, new HashSet<>(Arrays.asList(permissions)));
        receiver.permissionTracker.pendingPermissions.addAll(Arrays.asList(permissions));
    }

    boolean send(String[] granted, String... denied) {
        boolean taken = lbm.sendBroadcast(new Intent("result").putExtra(KEY + "GRANTED", granted).putExtra(KEY + "DENIED", denied));
        // LocalBroadcastManager delivers on the main looper, so idling runs onReceive before the
        // log is read; the return value of sendBroadcast only says whether a registered receiver
        // matched.
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    @Test
    public void resultGrantsDeniesAndUnregisters() {
        waitFor("a", "A");
        waitFor("b", "B");
        assertTrue(send(new String[] {"A"}, "B"));
        // The denial of B is logged before the grant of A from the same broadcast.
        assertEquals("b-a+", log);
        // With nothing left pending the receiver has unregistered itself, so no receiver takes
        // this broadcast.
        assertFalse(send(new String[0]));
    }

    @Test
    public void grantWaitsForAllAndDenialComesOnce() {
        waitFor("ab", "A", "B");
        waitFor("cd", "C", "D");
        // Granting only A leaves "ab" waiting for B, while denying both C and D produces a single
        // "cd-".
        send(new String[] {"A"}, "C", "D");
        assertEquals("cd-", log);
        assertTrue(send(new String[] {"B"}));
        assertEquals("cd-ab+", log);
        assertFalse(send(new String[0]));
    }
}
