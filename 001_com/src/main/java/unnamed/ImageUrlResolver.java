package unnamed;

import android.net.Uri;

/**
 * Turns an image reference from the ad config into something Glide loads: a full URL stays as it
 * is, a bare name is taken from the app's assets.
 */
public class ImageUrlResolver {

    public static ImageUrlResolver instance;

    public static synchronized ImageUrlResolver getInstance() {
        if (instance == null) {
            instance = new ImageUrlResolver();
        }
        return instance;
    }

    public String resolve(String image) {
        // Anything with a scheme (http, https, file, content) is kept as it is. null passes
        // through unchanged.
        if (image == null || Uri.parse(image).getScheme() != null) {
            return image;
        }
        return "file:///android_asset/" + image;
    }
}
