package com.landevo.util;

import java.util.Calendar;

/**
 * Today's date in the Persian calendar, from the device's local date through PersianCalendarHelper.
 */
public class SimplePersianCalendar {

    /**
     * The clock is read once, so year, month and day all come from the same instant.
     */
    public DateFields getDateFields() {
        Calendar c = Calendar.getInstance();
        // This shifts UTC milliseconds to local wall time, so the day count below turns at local
        // midnight, not UTC midnight; at +03:30 it adds 12600000 ms.
        long local = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        // 2440588 is the Julian day number of 1970-01-01, the day the millisecond count starts.
        long date = PersianCalendarHelper.jp(PersianCalendarUtils.div(local, 86400000L) + 2440588);
        return new DateFields((int) PersianCalendarUtils.y(date), PersianCalendarUtils.m(date), PersianCalendarUtils.d(date));
    }

    public static class DateFields {
        private final int year, month, day;

        DateFields(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        /** Zero-based: the first month is 0. */
        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
