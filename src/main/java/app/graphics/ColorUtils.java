/*
 * Integer ARGB color helpers built on Android's Color packing: linear blending of two colors,
 * source-over compositing of one color onto another, replacing the alpha byte, and converting XYZ
 * values to clamped sRGB. compositeColors works out the result alpha first and passes it to
 * compositeComponent for each of the three color channels.
 */
package app.graphics;

import android.graphics.Color;

import app.errors.ErrorLogger;

public abstract class ColorUtils {
    public static final ThreadLocal cache = new ThreadLocal();

    /**
     * Interpolates each channel linearly, with ratio 0 giving color1 and 1 giving color2; results
     * truncate, e.g. ratio 0.5 between channel 0 and 255 gives 127.
     */
    public static int blendArgb(float ratio, int color1, int color2) {
        float inverseRatio = 1.0f - ratio;
        return Color.argb((int) ((((float) Color.alpha(color2)) * ratio) + (((float) Color.alpha(color1)) * inverseRatio)), (int) ((((float) Color.red(color2)) * ratio) + (((float) Color.red(color1)) * inverseRatio)), (int) ((((float) Color.green(color2)) * ratio) + (((float) Color.green(color1)) * inverseRatio)), (int) ((ratio * ((float) Color.blue(color2))) + (inverseRatio * ((float) Color.blue(color1)))));
    }

    public static int compositeColors(int foreground, int background) {
        int foregroundAlpha = Color.alpha(foreground);
        int backgroundAlpha = Color.alpha(background);
        // The result alpha is the combined coverage, 255 minus the product of both uncovered
        // parts; e.g. alpha 128 over 0 gives 128, and 128 over 255 gives 255.
        int alpha = 255 - (((255 - foregroundAlpha) * (255 - backgroundAlpha)) / 255);
        return Color.argb(alpha, compositeComponent(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), compositeComponent(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), compositeComponent(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
    }

    public static int compositeComponent(int foregroundComponent, int foregroundAlpha, int backgroundComponent, int backgroundAlpha, int alpha) {
        // A fully transparent result returns 0, which also keeps the division below from dividing
        // by zero.
        if (alpha == 0) {
            return 0;
        }
        // Adds the background weighted by its alpha and by what the foreground leaves uncovered to
        // the foreground weighted by its alpha, then divides by the result alpha; e.g. an opaque
        // foreground 255 gives 255*255*255 / (255*255) = 255.
        return (((255 - foregroundAlpha) * (backgroundComponent * backgroundAlpha)) + ((foregroundComponent * 255) * foregroundAlpha)) / (alpha * 255);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            // Keeps the low 24 RGB bits and puts alpha in the top byte, e.g. 0xFF112233 with alpha
            // 128 gives 0x80112233.
            return (color & 16777215) | (alpha << 24);
        }
        // Out-of-range alpha does not throw: it is logged and 0 is returned.
        ErrorLogger.error("alpha must be between 0 and 255.");
        return 0;
    }

    public static int xyzToColor(double x, double y, double z) {
        // Standard XYZ-to-linear-sRGB matrix; inputs are on a 0 to 100 scale, hence the division
        // by 100.
        double r = ((x * 3.2406d) + (y * -1.5372d) + (z * -0.4986d)) / 100.0d;
        double g = ((x * -0.9689d) + (y * 1.8758d) + (z * 0.0415d)) / 100.0d;
        double b = ((x * 0.0557d) + (y * -0.204d) + (z * 1.057d)) / 100.0d;
        // sRGB transfer curve: linear below 0.0031308, otherwise 1.055 times the 1/2.4 power minus
        // 0.055.
        double rs = r > 0.0031308d ? (Math.pow(r, 0.4166666666666667d) * 1.055d) - 0.055d : r * 12.92d;
        double gs = g > 0.0031308d ? (Math.pow(g, 0.4166666666666667d) * 1.055d) - 0.055d : g * 12.92d;
        double bs = b > 0.0031308d ? (Math.pow(b, 0.4166666666666667d) * 1.055d) - 0.055d : b * 12.92d;
        double redScaled = rs * 255.0d;
        // Each channel is rounded and clamped to 0..255, because out-of-gamut XYZ values give
        // negative or above-one components.
        int red = (int) Math.round(redScaled);
        if (red < 0) {
            red = 0;
        } else {
            red = Math.min(red, 255);
        }
        double greenScaled = gs * 255.0d;
        int green = (int) Math.round(greenScaled);
        if (green < 0) {
            green = 0;
        } else {
            green = Math.min(green, 255);
        }
        double blueScaled = bs * 255.0d;
        int blue = (int) Math.round(blueScaled);
        if (blue < 0) {
            blue = 0;
        } else {
            blue = Math.min(blue, 255);
        }
        return Color.rgb(red, green, blue);
    }
}
