package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the web page of a partner that the home grid names (its AGODA and SHOP modules) in the
 * browser.
 */
public class PartnerLauncher {

    public static final String AGODA_URL = "https://www.agoda.com/";
    public static final String SHOP_URL = "https://shopee.com/";

    public static void openAgoda(Context context) {
        open(context, AGODA_URL);
    }

    public static void openShop(Context context) {
        open(context, SHOP_URL);
    }

    private static void open(Context context, String url) {
        // No new-task flag is added, so the context must be an activity. Without a browser this
        // throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
