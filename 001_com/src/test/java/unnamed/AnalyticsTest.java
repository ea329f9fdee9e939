/*
 * Runs two analytics checks. Clicks on the premium screen's buttons must appear under the
 * ThinkingAnalyticsSDK log tag with their event names and JSON parameters. The user token must
 * also survive a reload of PlayerDataHelper from storage, and the stored prefs string must never
 * contain the token as plain text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranonor.muslim.qibla.premium.PremiumActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import t.sdk.tp.tool.PlayerDataHelper;

/**
 * Analytics: set up at the app's start with the shipped keys, the app's events reach ThinkingData
 * with their names and parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static String tracked() {
        // Joins every message logged for the tag with newlines, so one contains or regex check
        // covers the whole log.
        return ShadowLog.getLogsForTag("ThinkingAnalyticsSDK").stream()
                .map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void screenEventsReachThinkingData() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        activity.restoreButton.performClick();
        activity.purchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String log = tracked();
        assertTrue(log, log.contains("track e_premium_restore_click {\"appcode\":\"qibla\"}"));
        // The (?s) flag lets .* cross lines, while [^\n]* keeps the match on the purchase event's
        // own line, and other parameters may come before sku.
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
