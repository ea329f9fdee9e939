/*
 * Loads the product config through ProductMgr.Init and checks three values read from the bundled
 * product.json. It then drives CheckNextVersion through three states: no install source, an
 * install from the Play Store package, and a Play install with the user id shown.
 */
package com.sort.smart.cleandab.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserIdProvider;

/** The product config read from assets/product.json, and the next-version switch it drives. */
@RunWith(RobolectricTestRunner.class)
public class ProductMgrTest {

    @Test
    public void readsProductJsonAndOpensTheNextVersionToPlayInstallsOnly() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicBoolean done = new AtomicBoolean();
        // Init reports completion through the callback, and asserting done right after shows that
        // here it completes before returning.
        ProductMgr.inst().Init(app, done::set);
        assertTrue(done.get());
        assertEquals(999, ProductMgr.Config().appConfig.NextVersion);
        assertEquals(100, ProductMgr.Config().appConfig.AutoShowLang);
        assertEquals(2, ProductMgr.Config().adConfig.AdShowIntDt);

        // The user id is cleared both before and after, so the id set below does not carry into
        // other tests.
        UserIdProvider.userId = null;
        assertFalse(ProductMgr.inst().CheckNextVersion());
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        assertTrue(ProductMgr.inst().CheckNextVersion());
        // Not for a user who limited ad tracking.
        UserIdProvider.userId = "00000000-0000-0000-0000-000000000000";
        assertFalse(ProductMgr.inst().CheckNextVersion());
        UserIdProvider.userId = null;
    }
}
