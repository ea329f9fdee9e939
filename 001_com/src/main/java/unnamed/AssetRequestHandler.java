/*
 * Serves requests whose URI points into the app's assets. c accepts file URIs whose first path
 * segment is android_asset, and f strips the fixed prefix and opens the asset as an Okio source
 * tagged with the DISK constant. The AssetManager is fetched lazily under a lock on first use and
 * then reused.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class AssetRequestHandler extends xy2 {
    // length of "file:///android_asset/"
    public static final int ASSET_PATH_PREFIX_LENGTH = 22;

    public static String getAssetPath(ry2 data) {
        return data.d.toString().substring(ASSET_PATH_PREFIX_LENGTH);
    }

    public final Context context;
    public final Object assetLock = new Object();
    public AssetManager assetManager;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean c(ry2 data) {
        Uri uri = data.d;
        // The empty-segments check guards the get(0) call against a URI with no path.
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public xy2.a_2 f(ry2 data, int networkPolicy) throws IOException {
        if (assetManager == null) {
            synchronized (assetLock) {
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }
        Source source = Okio.source(assetManager.open(getAssetPath(data)));
        return new xy2.a_2(source, ak2.e.DISK);
    }
}
