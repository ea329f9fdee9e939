package unnamed;

/**
 * Holds only static option keys; being abstract, the class is never instantiated.
 */
public abstract class GifOptions {
    // Format that gif frames are decoded to
    public static final OptionKey DECODE_FORMAT =
            OptionKey.create(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormatType.DEFAULT);

    // Whether gif animation is disabled; defaults to false
    public static final OptionKey DISABLE_ANIMATION =
            OptionKey.create("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
