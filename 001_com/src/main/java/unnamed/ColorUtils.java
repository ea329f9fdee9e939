/*
 * Blends two ARGB colours. RGB is decoded to linear light with the sRGB curve, interpolated, and
 * re-encoded; alpha is interpolated directly without any curve.
 */
package unnamed;

public abstract class ColorUtils {
    public static float srgbToLinear(float value) {
        // sRGB decode: values up to 0.04045 use the linear segment, and higher values use the 2.4
        // power curve. For example, 0.5 becomes (0.555 / 1.055)^2.4, which is about 0.214.
        return value <= 0.04045F ? value / 12.92F : (float) Math.pow((value + 0.055F) / 1.055F, 2.4000000953674316);
    }

    public static float linearToSrgb(float value) {
        return value <= 0.0031308F ? value * 12.92F : (float) (Math.pow(value, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    public static int blendColors(float fraction, int startColor, int endColor) {
        // Equal colours are returned unchanged, so no rounding loss occurs.
        if (startColor == endColor) return startColor;

        float startA = (startColor >> 24 & 255) / 255.0F;
        float startR = srgbToLinear((startColor >> 16 & 255) / 255.0F);
        float startG = srgbToLinear((startColor >> 8 & 255) / 255.0F);
        float startB = srgbToLinear((startColor & 255) / 255.0F);

        float endR = srgbToLinear((endColor >> 16 & 255) / 255.0F);
        float endG = srgbToLinear((endColor >> 8 & 255) / 255.0F);
        float endB = srgbToLinear((endColor & 255) / 255.0F);

        float blendR = linearToSrgb(startR + (endR - startR) * fraction) * 255.0F;
        float blendG = linearToSrgb(startG + (endG - startG) * fraction) * 255.0F;
        float blendB = linearToSrgb(startB + (endB - startB) * fraction) * 255.0F;
        float blendA = startA + ((endColor >> 24 & 255) / 255.0F - startA) * fraction;

        // Example: blending black and white at 0.5 gives linear 0.5, which re-encodes to about
        // 0.7354 and then 188 per channel, not 128.
        return Math.round(blendA * 255.0F) << 24 | Math.round(blendR) << 16 | Math.round(blendG) << 8 | Math.round(blendB);
    }
}
