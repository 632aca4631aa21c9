/*
 * Robolectric tests run the fracture-risk questionnaire from MainActivity's start button to the
 * result screen. They check the score shown, the score stored on the user, the answers written
 * into the clinical history, and the BMI page. Pages come in order: sizes and sex; four yes/no
 * questions with smoking and alcohol pickers; a menopause page for women only; illness checkboxes;
 * then drug checkboxes with the bone-density picker and the duration spinner. A first page with a
 * size missing is refused.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import ir.dorbenex.tahmasbi.fragfracture.db.clsCliniHistory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QuestionnaireTest extends Screens {

    /** Page 1 to 4, answered, from the app's start. */
    private Activity firstPage(String gender, String age, String weight, String height) {
        // member() runs before navigation; the first page is filled but not submitted, so each
        // caller decides when to press ادامه.
        member();
        Activity page = go(start(MainActivity.class), "شروع ارزیابی", "شروع");
        assertEquals(FragEvalQuestions_1_4.class, page.getClass());
        choose(page, R.id.gender, gender);
        ((EditText) page.findViewById(R.id.age)).setText(age);
        ((EditText) page.findViewById(R.id.weight)).setText(weight);
        ((EditText) page.findViewById(R.id.height)).setText(height);
        return page;
    }

    private static void answer(Activity page, String fracB4, String fracParent, String careHome, String fall) {
        choose(page, R.id.Frac_b4, fracB4);
        choose(page, R.id.Frac_parent, fracParent);
        choose(page, R.id.Salmandan, careHome);
        choose(page, R.id.Fall_b4, fall);
    }

    @Test
    public void womanGetsTheFemaleScoreStoredWithHerHistory() {
        Activity page = go(firstPage("زن", "65", "70", "175"), "ادامه");
        answer(page, "بله", "خیر", "بله", "بله");
        tap(page, R.id.sp_smoke);
        pick(2);
        tap(page, R.id.sp_alkhol);
        pick(1);
        page = go(page, "ادامه");
        // A woman reaches the menopause page FragEvalQuestions_11 next, while a man goes straight
        // to FragEvalQuestions_12.
        assertEquals(FragEvalQuestions_11.class, page.getClass());
        choose(page, R.id.menopause, "بله");
        page = go(page, "ادامه");
        ((CheckBox) page.findViewById(R.id.q12_r1)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.q12_r10)).setChecked(true);
        page = go(page, "ادامه");
        ((CheckBox) page.findViewById(R.id.q13_r1)).setChecked(true);
        tap(page, R.id.bmd);
        pick(0);
        ((Spinner) page.findViewById(R.id.surv)).setSelection(9);
        Activity result = go(page, "نتیجه");

        // Age 65, BMI 70/1.75^2 rounded to 23, smoking 2, alcohol 1, a fall and an earlier
        // fracture, endocrine disorder, cancer and antidepressants over 10 years: 18.7%.
        assertEquals("19.0", text(result, R.id.txtFracResult));
        // The score is rounded to a whole percent and printed with .0, so 18.7 shows as 19.0; the
        // analysis text repeats it after a newline and a percent sign.
        assertTrue(text(result, R.id.txtQFracAnalysis).contains("10 سال آینده به اندازه \n%19.0 احتمال"));
        assertEquals("19.0", user().getQFrac());
        clsCliniHistory ch = db().FindCHRecords().get(0);
        // Illness answers are stored as fourteen Yes/NO flags, each followed by @, in checkbox
        // order; ticking q12_r1 and q12_r10 makes the first and tenth flags Yes.
        assertEquals("Yes@NO@NO@NO@NO@NO@NO@NO@NO@Yes@NO@NO@NO@NO@", ch.getBkDis());
        // Smoking and alcohol store the picked index itself, 2 and 1.
        assertEquals("2", ch.getSmoke());
        assertEquals("1", ch.getAlkhol());
        assertEquals("بله", ch.getPrevFrac());
        assertEquals("خیر", ch.getParentFrac());
        // Bone-density index 0 stores DXA |  DEXA, with two spaces after the bar; the men's runs
        // below never touch this picker and store DXA.
        assertEquals("DXA |  DEXA", ch.getPrevTest());

        Activity bmi = go(result, "شاخص توده بدنی");
        // The rounded BMI is shown and stored as 23.0 and falls in the normal-weight band.
        assertEquals("23.0", text(bmi, R.id.txtBMI));
        assertTrue(text(bmi, R.id.bmi_holder).contains("وزن مناسب"));
        assertEquals("23.0", user().getBMI());
    }

    @Test
    public void manSkipsPage11AndCareHomeCounts() {
        String[] careHome = {"بله", "خیر"};
        String[] scores = {"26.0", "18.0"};
        // Each run starts a new questionnaire from scratch, and only the care-home answer differs.
        for (int i = 0; i < 2; i++) {
            Activity page = go(firstPage("مرد", "70", "80", "180"), "ادامه");
            answer(page, "خیر", "بله", careHome[i], "خیر");
            page = go(page, "ادامه");
            assertEquals(FragEvalQuestions_12.class, page.getClass());
            ((CheckBox) page.findViewById(R.id.q12_r6)).setChecked(true);
            page = go(page, "ادامه");
            ((CheckBox) page.findViewById(R.id.q13_r3)).setChecked(true);
            ((Spinner) page.findViewById(R.id.surv)).setSelection(4);
            // Rounding sends halves up: 26.4 shows as 26.0 and 17.5 as 18.0.
            Activity result = go(page, "نتیجه");
            // Age 70, BMI 25, a parent's fracture, type 1 diabetes and corticosteroids over 5
            // years: 26.4% with the care home, 17.5% without.
            assertEquals(scores[i], text(result, R.id.txtFracResult));
            assertEquals("DXA", db().FindCHRecords().get(0).getPrevTest());
        }
    }

    @Test
    public void emptyWeightIsRefused() {
        Activity page = firstPage("زن", "60", "", "160");
        // An empty weight raises the toast and starts no next page.
        tap(page, "ادامه");
        assertEquals("یکی از فیلدهای سن و قد و وزن خالی است لطفا پر کنید", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
