/*
 * Checks that with every permission and service granted and the local user signed in, the chain of
 * screens that EntryActivity starts ends on DSH.
 */
package com.brivaza;

import static org.junit.Assert.assertEquals;

import com.brivaza.angel.DSH;
import com.brivaza.angel.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHost.SignedInApp.class)
public class StartTest {
    @Test
    public void withEverythingGrantedTheLaunchGateEndsOnTheDashboard() throws Exception {
        LocalHost.grantAll();
        assertEquals(DSH.class, LocalHost.follow(EntryActivity.class).getClass());
    }
}
