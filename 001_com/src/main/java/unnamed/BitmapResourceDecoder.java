/*
 * Decodes a ResourceData into a Resource2 by passing its bitmap and the held BitmapPool to
 * TransformationUtils2.transform. handles accepts every source; width, height and options are not
 * used. The casts in handles and decode throw ClassCastException for any other source type.
 */
package unnamed;

public final class BitmapResourceDecoder implements EventHandler {
    public final BitmapPool pool;

    public BitmapResourceDecoder(BitmapPool bitmapPool) {
        this.pool = bitmapPool;
    }

    @Override
    public boolean handles(Object source, DecodeOptions options) {
        return isSupported((ResourceData) source, options);
    }

    @Override
    public Resource2 decode(Object source, int width, int height, DecodeOptions options) {
        return decodeResource((ResourceData) source, width, height, options);
    }

    public Resource2 decodeResource(ResourceData resourceData, int width, int height, DecodeOptions options) {
        return TransformationUtils2.transform(resourceData.getBitmap(), this.pool);
    }

    public boolean isSupported(ResourceData resourceData, DecodeOptions options) {
        return true;
    }
}
