/*
 * Builds both Chartboost adapters with a server map holding an app id, a signature and a location.
 * A recording load listener is injected into each base class's mLoadListener field by reflection.
 * Both loads are started, then the main looper runs so the no-fill answers arrive. Each listener
 * must then hold an error message, and neither adapter may report a ready ad.
 */
package com.torvolia.network.chartboost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.torvolia.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Chartboost adapters as TopOn runs them: a load that finds no ad reaches TopOn's load listener. */
@RunWith(RobolectricTestRunner.class)
public class ChartboostAdaptersTest {

    /**
     * Keeps only the error message, so a successful cache load leaves error null, which the
     * assertions reject.
     */
    private static final class LoadResult implements TUCustomLoadListener {
        String error;

        @Override
        public void onAdCacheLoaded() {
        }

        @Override
        public void onAdLoadError(String errorCode, String errorMsg) {
            error = errorMsg;
        }
    }

    /** TopOn hands each adapter its load listener before loading. */
    private static LoadResult listen(Object adapter, Class<?> base) throws ReflectiveOperationException {
        LoadResult result = new LoadResult();
        // The field is looked up on the base class passed in, because getDeclaredField does not
        // search superclasses of the adapter's own class.
        Field field = base.getDeclaredField("mLoadListener");
        field.setAccessible(true);
        field.set(adapter, result);
        return result;
    }

    @Test
    public void noFillReachesTopOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, Object> server = new HashMap<>();
        server.put("app_id", "app");
        server.put("app_signature", "signature");
        server.put("location", "Default");

        ChartboostTUInterstitialAdapter interstitial = new ChartboostTUInterstitialAdapter();
        LoadResult interstitialResult = listen(interstitial, CustomInterstitialAdapter.class);
        interstitial.loadCustomNetworkAd(app, server, new HashMap<>());
        ChartboostTURewardedVideoAdapter rewarded = new ChartboostTURewardedVideoAdapter();
        LoadResult rewardedResult = listen(rewarded, CustomRewardVideoAdapter.class);
        rewarded.loadCustomNetworkAd(app, server, new HashMap<>());
        // The load answers are posted to the main looper, and idling it delivers them before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(interstitialResult.error);
        assertFalse(interstitial.isAdReady());
        assertNotNull(rewardedResult.error);
        assertFalse(rewarded.isAdReady());
    }
}
