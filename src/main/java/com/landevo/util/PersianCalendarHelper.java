/*
 * Converts between Persian dates and a running day count: pj turns a year, zero-based month and
 * day into a day number offset from EPOCH, and jp inverts it by finding the year, then the month,
 * then the day, and packs them into one long.
 */
package com.landevo.util;

public class PersianCalendarHelper {
    public static boolean isLeapYear(long year) {
        return ((PersianCalendarUtils.mod((PersianCalendarUtils.mod(year - 474, 2820.0) + 474 + 38.0) * 682.0, 2816.0)) < 682) ? true : false;
    }

    public static long pj(long year, int month, int day) {
        long y = year - 474;
        long epBase = PersianCalendarUtils.mod(y, 2820) + 474;
        // Month offset: indices up to 6 add 31 days each, and later ones add 30 each plus 6. So
        // index 6 gives 186 and index 7 gives 216, which matches jp's 186-day split.
        return (PersianCalendarUtils.EPOCH - 1) + 1029983
                * PersianCalendarUtils.div(y, 2820) + 365 * (epBase - 1) + PersianCalendarUtils.div(epBase * 682 - 110, 2816)
                + (month > 6 ? 30 * month + 6 : 31 * month) + day;
    }

    // Result is packed as (year << 16) | (month << 8) | day
    public static long jp(long days) {
        long days1 = days - pj(475, 0, 1);
        long d2 = PersianCalendarUtils.div(days1, 1029983);
        long remaining = PersianCalendarUtils.mod(days1, 1029983);
        long y = (remaining != 1029982) ? PersianCalendarUtils.div(2816 * remaining + 1031337, 1028522) : 2820;
        long epochYear = 474 + 2820 * d2 + y;
        long ordinalDay = days - pj(epochYear, 0, 1) + 1;
        double month = (ordinalDay <= 186) ? Math.ceil(ordinalDay / 31.0) - 1 : Math.ceil((ordinalDay - 6) / 30.0) - 1;
        long epochMonth = (int) month;
        long day = (int) (days - (pj(epochYear, (int) epochMonth, 1) - 1));
        long PersianDate = day | (epochMonth << 8) | (epochYear << 16);
        return PersianDate;
    }
}
