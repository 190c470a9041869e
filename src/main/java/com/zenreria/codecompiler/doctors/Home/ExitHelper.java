/*
 * Ends the whole process at once through killProcess, so no further lifecycle callbacks run.
 */
package com.zenreria.codecompiler.doctors.Home;

import android.os.Process;

/**
 * Ends the app when back is pressed on a screen that Home does not handle itself.
 */
public class ExitHelper {

    public static void handleBack() {
        Process.killProcess(Process.myPid());
    }
}
