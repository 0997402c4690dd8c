package com.pellerex.ai.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 宽高比计算：两数相除并四舍五入到指定小数位
 */
public class AspectRatioUtil {

    /**
     * a / b rounded half up to scale decimals, e.g. divide(1920, 1080, 2) = 1.78; 0 when b is 0.
     */
    public static double divide(int a, int b, int scale) {
        // A zero divisor gives 0 instead of the ArithmeticException BigDecimal throws.
        if (b == 0) {
            return 0;
        }
        // Exact decimal division, so divide(1, 3, 2) is 0.33.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double getRatio(int a, int b, int scale) {
        return divide(a, b, scale);
    }

    public static double ratio(int a, int b, int scale) {
        return divide(a, b, scale);
    }

    /**
     * value rounded half up to scale decimals, e.g. round(3.14159f, 2) = 3.14.
     */
    public static double round(float value, int scale) {
        // Float.toString keeps the short form, so 2.675f rounds to 2.68, not 2.67 from its binary
        // value.
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
