/*
 * Builds WebPageActivity from an intent that carries the page URL under the "WebUrl" extra.
 * Robolectric's WebView shadow then shows which URL and extra headers the screen loaded. A second
 * test adds an intent flag and expects the screen to be finishing once setup ends.
 */
package t.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.muslim.prayertimes.qibla.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen loads the page it is given in "WebUrl". */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    private static Intent page(String url) {
        // Both tests go through this builder, so the extra key is spelled in one place.
        return new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class).putExtra("WebUrl", url);
    }

    @Test
    public void loadsTheGivenUrl() {
        WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, page("file:///android_asset/policy.html")).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/policy.html", shadowOf(webView).getLastLoadedUrl());
        // The header map passed along with the page load must hold this User-Agent value.
        assertEquals("Android Client", shadowOf(webView).getLastAdditionalHttpHeaders().get("User-Agent"));
    }

    @Test
    public void closesWhenStartedWithTheCloseFlag() {
        Intent intent = page("file:///android_asset/policy.html").addFlags(0x400000);
        WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
