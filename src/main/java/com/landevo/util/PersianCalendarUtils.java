/*
 * Floored division helpers, plus accessors that unpack the year, month and day bit fields that jp
 * builds.
 */
package com.landevo.util;

public class PersianCalendarUtils {
    public static final long EPOCH = 1948321;

    /**
     * Floored, so the result takes b's sign: mod(-1, 2820) is 2819.
     */
    public static long mod(double a, double b) {
        return (long)(a - Math.floor(a / b) * b);
    }

    public static long div(double a, double b) {
        return (long) Math.floor(a / b);
    }

    public static long y(long date) {
        return date >> 16;
    }

    public static int m(long date) {
        return (int) (date & 0x0000FF00) >> 8;
    }

    public static int d(long date) {
        return (int) date & 0x000000FF;
    }
}
