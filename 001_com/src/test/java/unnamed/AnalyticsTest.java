package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranonor.muslim.qibla.premium.PremiumActivity;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import t.sdk.tp.tool.PlayerDataHelper;
import tp.ad.kwai.utils.NetworkUtils;
import tp.ai.red.event.think.ThinkSDK;

/** Analytics: the app's events reach ThinkingData with their names and parameters. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static String tracked() {
        return ShadowLog.getLogsForTag("ThinkingAnalyticsSDK").stream()
                .map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void screenEventsReachThinkingData() throws Exception {
        // ThinkingData is set up once per process (the app's start would do it).
        if (!ThinkSDK.inst().HasInited()) {
            // Nothing is tracked before ThinkingData is set up.
            Analytics.getInstance().event("e_before_init").send();
            assertFalse(tracked().contains("e_before_init"));

            // The set-up asks ipinfo.io for the country: answer it offline.
            OkHttpClient client = NetworkUtils.httpClient;
            CountDownLatch asked = new CountDownLatch(1);
            NetworkUtils.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
                asked.countDown();
                throw new IOException("offline");
            }).build();
            try {
                ThinkSDK.inst().Init(RuntimeEnvironment.getApplication(),
                        "{\"THINK_APPID\":\"test-app\",\"THINK_URL\":\"http://127.0.0.1\",\"THINK_APPCODE\":\"qibla\"}", null);
                assertTrue(asked.await(10, TimeUnit.SECONDS));
            } finally {
                NetworkUtils.httpClient = client;
            }
            assertTrue(tracked().contains("track APP_Open"));
        }

        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        activity.restoreButton.performClick();
        activity.purchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String log = tracked();
        assertTrue(log, log.contains("track e_premium_restore_click {"));
        assertTrue(log, log.matches("(?s).*track e_premium_purchase_click \\{[^\n]*\"sku\":\"premium_yearly\"\\}.*"));
    }

    @Test
    public void sdkPrefsKeepTheUserTokenEncrypted() {
        String token = UserIdProvider.getUserToken();

        // As at the next launch: the prefs are read again from storage.
        PlayerDataHelper._playerData = null;
        PlayerDataHelper.inst().LoadData();

        assertEquals(token, UserIdProvider.getUserToken());
        String stored = SPUtils.getInstance("TpsdkPrefs").getString("PlayerDataHelper", "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains(token));
    }
}
