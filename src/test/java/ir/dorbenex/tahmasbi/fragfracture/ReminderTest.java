/*
 * Robolectric tests set drug, exercise, lab and physician reminders, read the alarms scheduled
 * through the shadow AlarmManager, and launch the intents those alarms carry to check the alarm
 * screens. Dates are entered on a dialog with Persian year, month and day wheels, and times on a
 * TimePickerDialog. Each save must add exactly one alarm near the chosen minute. Past dates are
 * refused and set no alarm. Alarm screens launched directly with extras schedule the next alarm
 * while repeats or course time remain.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.landevo.util.PersianCalendarHelper;
import com.landevo.util.PersianCalendarUtils;
import com.landevo.util.SimplePersianCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

public class ReminderTest extends Screens {

    /**
     * Reached through the application context; its shadow lists the alarms the screens have set.
     */
    private static AlarmManager am() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf(am());
    }

    /** Picks today's date moved by the given number of years in the holder's date dialog. */
    private static void date(Activity a, int holder, int years) {
        tap(a, holder);
        NumberPicker year = (NumberPicker) dialog().findViewById(R.id.npYear);
        // Only the year wheel moves, and month and day keep the dialog's initial values.
        year.setValue(new SimplePersianCalendar().getDateFields().getYear() + years);
        ok();
    }

    /** Picks the Persian date (month 1 to 12) as a person turns the wheels: year, month, day. */
    private static void date(Activity a, int year, int month, int day) {
        tap(a, R.id.date_Holder);
        ((NumberPicker) dialog().findViewById(R.id.npYear)).setValue(year);
        NumberPicker m = (NumberPicker) dialog().findViewById(R.id.npMonth);
        // NumberPicker.setValue does not call the change listener, so the listener is called by
        // hand with the old and new month, as a turn of the wheel would; the day is set after the
        // month, in a person's order.
        int old = m.getValue();
        m.setValue(month);
        shadowOf(m).getOnValueChangeListener().onValueChange(m, old, month);
        ((NumberPicker) dialog().findViewById(R.id.npDay)).setValue(day);
        ok();
    }

    /** Picks the Persian date of the moment, as SimplePersianCalendar names a day, and its time of day. */
    private static void dateAndTime(Activity a, Calendar at) {
        // The zone and daylight offsets are added so that dividing by a day's milliseconds counts
        // local days; at 02:00 local time in a zone several hours ahead of UTC, the UTC day would
        // still be the previous one.
        long local = at.getTimeInMillis() + at.get(Calendar.ZONE_OFFSET) + at.get(Calendar.DST_OFFSET);
        // div turns the milliseconds into whole days, and jp turns the resulting day number into a
        // packed Persian date that y, m and d unpack.
        long p = PersianCalendarHelper.jp(PersianCalendarUtils.div(local, 86400000L) + 2440588);
        // m counts months from zero, hence the +1 for the 1-to-12 month that date expects.
        date(a, (int) PersianCalendarUtils.y(p), PersianCalendarUtils.m(p) + 1, PersianCalendarUtils.d(p));
        time(a, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
    }

    private static void time(Activity a, int hour, int minute) {
        tap(a, R.id.time_Holder);
        ((TimePickerDialog) dialog()).updateTime(hour, minute);
        ok();
    }

    /** The screen the only alarm set opens when it fires. */
    private static Activity fire() {
        // Exactly one alarm must be set, and in the future; the intent saved in its PendingIntent
        // is launched as the firing would launch it.
        List<ScheduledAlarm> set = alarms().getScheduledAlarms();
        assertEquals(1, set.size());
        assertTrue(set.get(0).getTriggerAtMs() > System.currentTimeMillis());
        return launch(shadowOf(set.get(0).operation).getSavedIntent());
    }

    @Test
    public void drugReminderAheadSetsAnAlarmThatShowsTheDrug() {
        Activity rem = go(home(), "یادآورها", "یادآور دارو");
        // Drug index 2 is shown on the alarm as آلندرونات, and repeat index 2 with offset index 3
        // gives every 12 hours for 7 days.
        tap(rem, R.id.drg_Holder);
        pick(2);
        date(rem, R.id.date_Holder, 1);
        time(rem, 9, 30);
        assertEquals("09:30", text(rem, R.id.time_Holder));
        tap(rem, R.id.numRepeat_Holder);
        pick(2);
        tap(rem, R.id.offset_Holder);
        pick(3);
        assertEquals(ReminderHome.class, go(rem, "ثبت").getClass());

        Activity alarm = fire();
        assertEquals(AlrmDrug.class, alarm.getClass());
        assertEquals("آلندرونات", text(alarm, R.id.alrm_title));
        assertEquals("هر 12 ساعت یکبار به مدت 7 روز", text(alarm, R.id.alrm_text));
    }

    @Test
    public void remindersFireAtTheChosenDateAndTimeAndKeepEachOther() {
        // Two months ahead at another time of day, under a day ahead, and the first once more.
        Calendar far = Calendar.getInstance(), near = Calendar.getInstance();
        // Adding 62 days and then 12 hours moves both the Persian date and the time of day, while
        // 23 hours stays inside one day ahead.
        far.add(Calendar.DAY_OF_MONTH, 62);
        far.add(Calendar.HOUR_OF_DAY, 12);
        near.add(Calendar.HOUR_OF_DAY, 23);
        List<Long> seen = new ArrayList<Long>();
        member();
        for (String reminder : new String[] {"یادآور دارو", "یادآور ورزش", "یادآور آزمایش", "یادآور ویزیت پزشک"}) {
            // Physician reminders follow the lab rules for repeat count and timing.
            boolean lab = reminder.equals("یادآور آزمایش") || reminder.equals("یادآور ویزیت پزشک");
            for (Calendar at : new Calendar[] {far, near, far}) {
                // Each round opens a new screen from MainActivity, and earlier alarms stay
                // scheduled, so the count grows by one per save.
                Activity rem = go(go(start(MainActivity.class), "ورود"), "یادآورها", reminder);
                dateAndTime(rem, at);
                tap(rem, R.id.numRepeat_Holder);
                pick(1);
                go(rem, "ثبت");

                // Earlier trigger times are struck off one copy at a time, and the one alarm left
                // over is the new one; this still picks it out when the second far alarm has the
                // same time as the first.
                List<ScheduledAlarm> set = alarms().getScheduledAlarms();
                assertEquals(seen.size() + 1, set.size());
                ScheduledAlarm added = null;
                List<Long> left = new ArrayList<Long>(seen);
                for (ScheduledAlarm s : set) if (!left.remove(Long.valueOf(s.getTriggerAtMs()))) added = s;
                seen.add(added.getTriggerAtMs());
                // The same repeat index 1 is saved as 2 for lab-type reminders and as 4 for drug
                // and exercise ones.
                assertEquals(lab ? "2" : "4", shadowOf(added.operation).getSavedIntent().getStringExtra("repeat"));
                // Drug and exercise alarms come ten minutes early, lab ones ahead on time, and
                // under a day ahead on time or ten minutes early.
                long off = added.getTriggerAtMs() - at.getTimeInMillis() / 60000 * 60000;
                // off is measured from the chosen whole minute and must lie in [from, to + 70000).
                // Drug far gives [-600000, -530000), lab far gives [0, 70000), and lab near gives
                // [-600000, 70000), which allows either timing.
                long from = !lab || at == near ? -600000 : 0, to = lab ? 0 : -600000;
                assertTrue(reminder + " off by " + off + " ms", off >= from && off < to + 70000);
            }
        }
    }

    @Test
    public void aLabReminderRefusedForAPastDateIsThenSetOnTimeForToday() {
        Calendar at = Calendar.getInstance();
        // Skipped in the last two minutes of the day, when 23:59 today would no longer be ahead.
        assumeTrue(at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE) < 23 * 60 + 58);
        SimplePersianCalendar.DateFields today = new SimplePersianCalendar().getDateFields();
        Activity rem = go(home(), "یادآورها", "یادآور آزمایش");
        // Last year's 31 Farvardin has a higher day number than today unless today is a 31st.
        date(rem, today.getYear() - 1, 1, 31);
        time(rem, 23, 59);
        // The past date is refused with no alarm set, and the same screen is used for the second
        // try.
        tap(rem, "ثبت");
        assertEquals(0, alarms().getScheduledAlarms().size());
        // getMonth counts from zero, while date takes months 1 to 12.
        date(rem, today.getYear(), today.getMonth() + 1, today.getDay());
        go(rem, "ثبت");
        at.set(Calendar.HOUR_OF_DAY, 23);
        at.set(Calendar.MINUTE, 59);
        // The lab alarm fires at 23:59 today with no early shift, within 70 seconds after the
        // whole minute.
        long off = alarms().getScheduledAlarms().get(0).getTriggerAtMs() - at.getTimeInMillis() / 60000 * 60000;
        assertTrue("off by " + off + " ms", off >= 0 && off < 70000);
    }

    @Test
    public void drugAndExerciseRemindersInThePastAreRefused() {
        member();
        for (String reminder : new String[] {"یادآور دارو", "یادآور ورزش"}) {
            Activity rem = go(go(start(MainActivity.class), "ورود"), "یادآورها", reminder);
            // A date a year back with 9:30 is refused with the invalid lead-time toast.
            date(rem, R.id.date_Holder, -1);
            time(rem, 9, 30);
            tap(rem, "ثبت");
            assertEquals("طول زمان قبل از یادآوری  با توجه به ساعت  انتخابی، نامعتبر است. مجددا سعی کنید", ShadowToast.getTextOfLatestToast());
            assertEquals(0, alarms().getScheduledAlarms().size());
        }
    }

    @Test
    public void labAndPhysicianRemindersOpenTheLabAlarmWithTheNote() {
        String[] reminders = {"یادآور آزمایش", "یادآور ویزیت پزشک"};
        member();
        for (String reminder : reminders) {
            Activity rem = go(go(start(MainActivity.class), "ورود"), "یادآورها", reminder);
            date(rem, R.id.pdate_Holder, 1);
            date(rem, R.id.date_Holder, 1);
            time(rem, 8, 0);
            tap(rem, R.id.offset_Holder);
            pick(1);
            ((EditText) rem.findViewById(R.id.comm_Holder)).setText(reminder + " ناشتا");
            // The pdate holder's text is read before saving, since the alarm screen shows it after
            // تاریخ:.
            String pdate = text(rem, R.id.pdate_Holder);
            go(rem, "ثبت");

            Activity alarm = fire();
            assertEquals(AlrmLabra.class, alarm.getClass());
            assertEquals(reminder + " ناشتا", text(alarm, R.id.alrm_title));
            assertEquals("تاریخ: " + pdate, text(alarm, R.id.alrm_text));
            // The lab alarm stays set beside the physician's: cancel it, as its screen has shown.
            for (ScheduledAlarm s : alarms().getScheduledAlarms()) am().cancel(s.operation);
        }
    }

    @Test
    public void exerciseReminderNamesTheExercisesChosenInPallivative() {
        Activity pall = go(home(), "شکستگی لگن", "توانبخشی");
        List<CheckBox> boxes = new ArrayList<CheckBox>();
        LinearLayout lay = (LinearLayout) pall.findViewById(R.id.txt_lay);
        for (int i = 0; i < lay.getChildCount(); i++) {
            if (lay.getChildAt(i) instanceof CheckBox) boxes.add((CheckBox) lay.getChildAt(i));
        }
        // Boxes 0 and 3 are ticked on the rehabilitation screen, and the exercise reminder lists
        // their names, each followed by a newline.
        boxes.get(0).performClick();
        boxes.get(3).performClick();

        Activity rem = go(go(start(MainActivity.class), "ورود"), "یادآورها", "یادآور ورزش");
        assertEquals("بغل کردن زانو\nپل زدن\n", text(rem, R.id.list_varzesh_Holder));
        date(rem, R.id.date_Holder, 1);
        time(rem, 18, 0);
        tap(rem, R.id.numRepeat_Holder);
        // Repeat index 0 with offset index 4 gives every 24 hours for 2 days.
        pick(0);
        tap(rem, R.id.offset_Holder);
        pick(4);
        go(rem, "ثبت");

        Activity alarm = fire();
        assertEquals(AlrmDrug.class, alarm.getClass());
        assertEquals("بغل کردن زانو\nپل زدن\n", text(alarm, R.id.alrm_title));
        assertEquals("هر 24 ساعت یکبار به مدت 2 روز", text(alarm, R.id.alrm_text));
    }

    /**
     * Takes extras as name/value pairs; an odd count throws on the missing value.
     */
    private static Intent alarmIntent(Class<?> screen, String... extras) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) it.putExtra(extras[i], extras[i + 1]);
        return it;
    }

    @Test
    public void alarmScreensSetTheNextAlarmWhileRepeatsAreLeft() {
        long now = System.currentTimeMillis();
        // With repeat 2, interval 8 and no first extra, the drug screen sets the next alarm 8
        // hours ahead and records now as first, both to within a minute.
        launch(alarmIntent(AlrmDrug.class, "drgName", "آلندرونات", "repeat", "2", "interval", "8"));
        ScheduledAlarm next = alarms().getNextScheduledAlarm();
        assertTrue(Math.abs(next.getTriggerAtMs() - now - 8 * 3600 * 1000L) < 60000);
        Intent again = shadowOf(next.operation).getSavedIntent();
        assertEquals("آلندرونات", again.getStringExtra("drgName"));
        long first = Long.parseLong(again.getStringExtra("first"));
        assertTrue(Math.abs(first - now) < 60000);

        // Two days after the first alarm, a two-day course is over.
        launch(alarmIntent(AlrmDrug.class, "drgName", "آلندرونات", "repeat", "2", "interval", "8",
                "first", String.valueOf(now - 2 * 86400 * 1000L + 3600 * 1000L)));
        // first lies 47 hours back; one more 8-hour step would land 55 hours after it, past two
        // days, so no alarm may be set.
        assertEquals(0, alarms().getScheduledAlarms().size());

        // The lab repeat count goes down by one each time: 3 sets the next alarm a day ahead
        // carrying 2, and 1 sets none.
        launch(alarmIntent(AlrmLabra.class, "labra_comm", "ناشتا", "pdate", "1405/10/01", "repeat", "3", "offset", "1", "RdiffInSec", "90000"));
        next = alarms().getNextScheduledAlarm();
        assertTrue(Math.abs(next.getTriggerAtMs() - now - 86400 * 1000L) < 60000);
        assertEquals("2", shadowOf(next.operation).getSavedIntent().getStringExtra("repeat"));
        launch(alarmIntent(AlrmLabra.class, "labra_comm", "ناشتا", "pdate", "1405/10/01", "repeat", "1", "offset", "1", "RdiffInSec", "90000"));
        assertEquals(0, alarms().getScheduledAlarms().size());
    }
}
