/*
 * Robolectric tests walk the fracture-care screens from home using helpers inherited from Screens.
 * They tap buttons by their Persian labels and check what each reading page shows, what the
 * rehabilitation checkboxes store, and what the exercise-programme pickers display. Pages are
 * compared as whole lists of strings, with asset names replaced by their contents, so any change
 * to a header or an asset shows up as a list mismatch.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class FractureCareTest extends Screens {

    /**
     * Builds an expected page: each entry ending in .txt is swapped for that asset's contents and
     * any other entry is kept as a literal header, so texts("هشدار !",
     * "pelvic_surg_varzesh_alert.txt") gives the header and then the alert text.
     */
    private static List<String> texts(String... assets) throws Exception {
        List<String> texts = new ArrayList<String>();
        for (String a : assets) texts.add(a.endsWith(".txt") ? asset(a) : a);
        return texts;
    }

    @Test
    public void readingPagesShowTheirHeadersAndAssetTexts() throws Exception {
        Activity pelvic = go(home(), "شکستگی لگن");
        // Each row starts with the button label on the pelvic screen, followed by the page's
        // headers and asset names in display order; the label also serves as the assertion
        // message, so a failure names its page.
        String[][] pages = {
            {"تعریف", "pelvic_def.txt", "شکستگی فمور آسیبی جدی است و لازم است بیمار بین 7 تا 30 روز در بیمارستان بماند."},
            {"پذیرش", "پذیرش بیمار با شکستگی لگن", "pelvic_reception.txt"},
            {"پیش از جراحی", "pelvic_b4op_1.txt", "pelvic_b4op_2.txt", "pelvic_b4op_3.txt", "pelvic_b4op_4.txt", "pelvic_b4op_5.txt"},
            {"جراحی", "جراحی شکستگی لگن", "pelvic_op.txt"},
            {"پس از جراحی", "مراقبت پس از جراحی", "pelvic_after_op.txt"},
            {"مدت درمان", "pelvic_treat_dur1.txt", "pelvic_treat_dur2.txt"},
        };
        for (String[] p : pages) {
            Activity page = go(pelvic, p[0]);
            assertEquals(p[0], texts(Arrays.copyOfRange(p, 1, p.length)), page(page));
            // Each row is opened from the pelvic screen, so back must land on PelvicHome again
            // before the next row.
            pelvic = back(page);
            assertEquals(PelvicHome.class, pelvic.getClass());
        }
        Activity warnings = go(pelvic, "پس از جراحی", "هشدارهای ورزش پس از جراحی");
        assertEquals(texts("هشدار !", "pelvic_surg_varzesh_alert.txt"), page(warnings));

        Activity vertebra = go(go(start(MainActivity.class), "ورود"), "شکستگی های غیر لگنی", "شکستگی مهره");
        assertEquals(texts("شکستگی های فشرده ی مهره ای", "npelvic_vertebra1.txt", "ارزیابی رادیوگرافی", "npelvic_vertebra2.txt",
                "npelvic_vertebra3.txt"), page(vertebra));
        assertEquals(nPelvicHome.class, back(vertebra).getClass());

        Activity fall = go(go(start(MainActivity.class), "ورود"), "پیشگیری از افتادن");
        // Of the six strings shown, only positions 1, 3 and 5 are compared with the three fall
        // assets.
        List<String> shown = page(fall);
        assertEquals(6, shown.size());
        assertEquals(texts("fall1.txt", "fall2.txt", "fall3.txt"), Arrays.asList(shown.get(1), shown.get(3), shown.get(5)));

        Activity food = go(go(start(MainActivity.class), "ورود"), "تغذیه پس از جراحی");
        // Only the first three items of the nutrition page are compared, and its home button must
        // lead to MainActivity.
        assertEquals(texts("توصیه", "nutrition_after_op1.txt", "nutrition_after_op2.txt"), page(food).subList(0, 3));
        assertEquals(MainActivity.class, go(food, "صفحه اصلی").getClass());
    }

    /**
     * Collects only the direct CheckBox children of txt_lay, in layout order, so a list index
     * matches the box's place on screen.
     */
    private static List<CheckBox> boxes(Activity a) {
        List<CheckBox> boxes = new ArrayList<CheckBox>();
        LinearLayout lay = (LinearLayout) a.findViewById(R.id.txt_lay);
        for (int i = 0; i < lay.getChildCount(); i++) {
            if (lay.getChildAt(i) instanceof CheckBox) boxes.add((CheckBox) lay.getChildAt(i));
        }
        return boxes;
    }

    @Test
    public void pallivativeBoxesStoreTheChosenExercises() {
        Activity pall = go(home(), "شکستگی لگن", "توانبخشی");
        List<CheckBox> boxes = boxes(pall);
        assertEquals(10, boxes.size());
        List<ShadowMediaPlayer> players = players();
        // Clicking box 1 must start the first media player, and one idle second on the main looper
        // must bring it to END, the state after release.
        boxes.get(1).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // Box 9's exercise is added after box 1's, and a second click on box 1 removes its
        // exercise from the stored list.
        boxes.get(9).performClick();
        assertEquals(Arrays.asList("حرکت از پهلوی لگن", "اسکات های کوچک"), db().FindSelVarzesh());
        boxes.get(1).performClick();
        assertEquals(Arrays.asList("اسکات های کوچک"), db().FindSelVarzesh());

        // Reopening the screen rebuilds the check marks from storage, so only box 9 may be
        // checked.
        boxes = boxes(go(back(pall), "توانبخشی"));
        for (int i = 0; i < 10; i++) assertEquals(i == 9, boxes.get(i).isChecked());
    }

    @Test
    public void exerciseProgrammeShowsTheChoicesAndConfirms() {
        Activity vr = go(home(), "شکستگی لگن", "برنامه ورزشی");
        // Each holder opens its own picker; indices count from zero, so pick(4) shows the fifth
        // week.
        tap(vr, R.id.week_Holder);
        pick(4);
        tap(vr, R.id.day_Holder);
        pick(2);
        // updateTime sets the dialog's clock directly, and the holder shows it zero-padded as
        // 07:05.
        tap(vr, R.id.time_Holder);
        ((TimePickerDialog) dialog()).updateTime(7, 5);
        ok();
        assertEquals("هفته پنجم", text(vr, R.id.week_Holder));
        assertEquals("دوشنبه", text(vr, R.id.day_Holder));
        assertEquals("07:05", text(vr, R.id.time_Holder));
        // Saving returns to PelvicHome and leaves a confirmation toast, of which only the
        // beginning is compared.
        assertEquals(PelvicHome.class, go(vr, "ثبت").getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("برنامه ورزشی وارد شده تنظیم و ثبت شد"));
    }
}
