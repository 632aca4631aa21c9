/*
 * Robolectric tests of the app shell. They cover which screens MainActivity's entries open, its
 * sound and exit confirmation, the member menu's six buttons, and the Persian calendar conversion.
 * The Screens base supplies the helpers used here to start activities, press labelled buttons and
 * follow the screen started next.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import com.landevo.util.PersianCalendarHelper;
import com.landevo.util.PersianCalendarUtils;
import com.landevo.util.SimplePersianCalendar;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class AppShellTest extends Screens {

    @Test
    public void mainActivityOpensItsThreeEntries() {
        // A fresh MainActivity per label keeps each check independent of where the previous one
        // navigated.
        assertEquals(FirstLogin.class, go(start(MainActivity.class), "ورود").getClass());
        assertEquals(ebtelaStart.class, go(start(MainActivity.class), "شروع ارزیابی").getClass());
        assertEquals(eduHome.class, go(start(MainActivity.class), "آموزش").getClass());
    }

    @Test
    public void mainActivityPlaysItsSoundsAndAsksBeforeLeaving() {
        MainActivity main = (MainActivity) start(MainActivity.class);
        MediaPlayer first = main.player;
        assertTrue(first.isPlaying());
        main.player.stop();
        tap(main, "راهنمای صوتی");
        assertTrue(main.player.isPlaying());
        // The tap must replace the player, not reuse it. The new field value is playing, while the
        // first player is in END, the state a released MediaPlayer reaches.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        main.onBackPressed();
        idle();
        // Back only asks first: the activity is not finishing until ok confirms the dialog, which
        // idle gives time to appear.
        assertFalse(main.isFinishing());
        ok();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeMenuLeadsToTheMembersScreens() {
        String[] buttons = {"پرونده سلامت", "یادآورها", "شکستگی لگن", "شکستگی های غیر لگنی", "پیشگیری از افتادن", "تغذیه پس از جراحی"};
        Class<?>[] screens = {PHRHome.class, ReminderHome.class, PelvicHome.class, nPelvicHome.class, Fall.class, NutritionAfterOP.class};
        for (int i = 0; i < buttons.length; i++) {
            // EHRHome finishes itself on every button, so after the first round through home()
            // each round signs in again through MainActivity.
            Activity home = i == 0 ? home() : go(start(MainActivity.class), "ورود");
            assertEquals(EHRHome.class, home.getClass());
            assertEquals(screens[i], go(home, buttons[i]).getClass());
        }
        Activity home = go(start(MainActivity.class), "ورود");
        home.onBackPressed();
        // Back from the member menu starts MainActivity.
        assertEquals(MainActivity.class, next(home).getClass());
    }

    @Test
    public void persianCalendarConvertsDays() {
        // Julian day 2461388 is 2026-12-13, which is 22 Azar 1405; months count from 0.
        long date = PersianCalendarHelper.jp(2461388);
        // y, m and d unpack the long that jp returns. The next assertion shows its layout: year
        // from bit 16 up, month in bits 8 to 15, day in the low byte.
        assertEquals(1405, PersianCalendarUtils.y(date));
        assertEquals(8, PersianCalendarUtils.m(date));
        assertEquals(22, PersianCalendarUtils.d(date));
        // The last day of 1399, a leap year, is the 30th of its last month.
        assertEquals((1399L << 16) | (11 << 8) | 30, PersianCalendarHelper.jp(PersianCalendarHelper.pj(1400, 0, 1) - 1));
        assertTrue(PersianCalendarHelper.isLeapYear(1399));
        assertFalse(PersianCalendarHelper.isLeapYear(1400));

        // Round trip for today: rebuild today's local midnight from c, turn it into a day number
        // the same way getDateFields does, and expect pj of the fields it returned. This checks
        // that pj undoes jp for today.
        Calendar c = Calendar.getInstance();
        SimplePersianCalendar.DateFields today = new SimplePersianCalendar().getDateFields();
        long back = PersianCalendarHelper.pj(today.getYear(), today.getMonth(), today.getDay());
        Calendar epoch = Calendar.getInstance();
        // clear zeroes the time fields, so set leaves only year, month and day. ZONE_OFFSET and
        // DST_OFFSET are then those in force on that date.
        epoch.clear();
        epoch.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        long local = epoch.getTimeInMillis() + epoch.get(Calendar.ZONE_OFFSET) + epoch.get(Calendar.DST_OFFSET);
        assertEquals(local / 86400000L + 2440588, back);
    }
}
