/*
 * Runs as a JUnit test so the launch can start from the test runner. It grants everything, follows
 * the screens from EntryActivity, and prints the final screen's class name and its texts.
 */
package com.brivaza;

import android.app.Activity;

import com.brivaza.angel.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command, not a test: in Robolectric, the app's host, it signs in the local
 * user, grants what a user grants in Settings, starts EntryActivity, follows the screens it starts
 * and prints what the final screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHost.SignedInApp.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        LocalHost.grantAll();
        Activity screen = LocalHost.follow(EntryActivity.class);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.print(LocalHost.texts(screen.getWindow().getDecorView()));
    }
}
