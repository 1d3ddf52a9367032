package com.bytedance.bdtracker;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money in yuan as text, with two decimals (12.3 becomes "12.30").
 */
public final class MoneyUtils {

    public static String format(double yuan) {
        return new BigDecimal(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
