/*
 * Computes base-2 facts about doubles: whether a value is a power of two, and an integer log2
 * rounded by a RoundingMode. log2 checks its input, rescales subnormals through a recursive call,
 * and in the directed modes uses isPowerOfTwo to decide whether to round up.
 */
package mathutil;

import com.bytedance.sdk.openadsdk.o;
import com.google.android.material.internal.i_2;

import java.math.RoundingMode;

import app.util2.Preconditions;
import app.utils.MiscUtils;

public abstract class DoubleLog2Utils {
    /**
     * Zero constant that every comparison against zero in this class reads.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    /**
     * Returns {@code true} if {@code x} represents a mathematical integer.
     */
    public static boolean isMathematicalInteger(double x) {
        // Integral when no significand bit lies below the binary point.
        return o.E(x)
                && (x == ZERO
                || 52 - Long.numberOfTrailingZeros(o.B(x)) <= Math.getExponent(x));
    }

    /**
     * True only for positive x that passes o.E and whose o.B value has at most one set bit; s & (s
     * - 1) clears the lowest set bit, so 8 & 7 is 0 while 6 & 5 is 4.
     */
    public static boolean isPowerOfTwo(double x) {
        if (x > ZERO && o.E(x)) {
            long significand = o.B(x);
            if ((significand & (significand - 1)) == ZERO) {
                return true;
            }
        }
        return false;
    }

    public static int log2(double x) {
        // With mode fixed at CEILING, the result is getExponent(x), plus one when isPowerOfTwo(x)
        // is false.
        RoundingMode mode = RoundingMode.CEILING;
        boolean increment;
        Preconditions.checkArgument("x must be positive and finite", x > ZERO && o.E(x));
        int exponent = Math.getExponent(x);
        if (Math.getExponent(x) < Double.MIN_EXPONENT) { // subnormal
            // Rescales the subnormal into the normal range, recurses, and takes 52 back off the
            // result.
            return log2(x * 4.503599627370496E15) - 52;
        }
        switch (mode) {
            case UNNECESSARY:
                MiscUtils.checkRounding(isPowerOfTwo(x));
                // fall through
            case FLOOR:
                increment = false;
                break;
            case CEILING:
                increment = !isPowerOfTwo(x);
                break;
            case DOWN:
                increment = exponent < ZERO & !isPowerOfTwo(x);
                break;
            case UP:
                increment = exponent >= ZERO & !isPowerOfTwo(x);
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN: {
                // Keeps x's 52 significand bits under the exponent of 1.0, giving a value in [1,
                // 2); for x = 3.0 that is 1.5, whose square 2.25 exceeds 2, so the exponent 1
                // rounds up to 2.
                double xScaled = Double.longBitsToDouble(Double.doubleToRawLongBits(x)
                        & 0xfffffffffffffL | 0x3ff0000000000000L); // sqrt(2) is the halfway mark
                increment = (xScaled * xScaled > 2.0);
                break;
            }
            default:
                i_2.c();
                return 0;
        }
        return increment ? exponent + 1 : exponent;
    }

}
