/*
 * Robolectric tests for the health-record screens tap a holder, fill in or pick from the dialog it
 * opens, and confirm. They then read the stored user or clinical-history record through db() or
 * user() and compare it with the holders of a freshly opened screen. The tab test writes results
 * straight to the database so that both tab states can be seen. The share tests run the export
 * synchronously and then read back the spreadsheet it writes.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.dorbenex.tahmasbi.fragfracture.db.clsCliniHistory;
import ir.dorbenex.tahmasbi.fragfracture.db.clsUsers;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class HealthRecordTest extends Screens {

    /**
     * Opens the health-record menu from home and then the named sub-screen.
     */
    private static Activity record(String button) {
        return go(home(), "پرونده سلامت", button);
    }

    /**
     * Sets one field of the dialog currently showing and confirms it; where a dialog has two
     * fields, the other must be typed first.
     */
    private static void enter(int field, String value) {
        ((EditText) dialog().findViewById(field)).setText(value);
        ok();
    }

    @Test
    public void userInfoDialogsStoreAndShowTheirValues() {
        Activity info = record("اطلاعات کاربر");
        // The name dialog has first and last name fields: the first name is typed without
        // confirming, then enter types the last name and confirms both.
        tap(info, R.id.flname_holder);
        ((EditText) dialog().findViewById(R.id.fname)).setText("سارا");
        enter(R.id.lname, "احمدی");
        tap(info, R.id.username_holder);
        enter(R.id.fldname, "sara2");
        tap(info, R.id.age_holder);
        enter(R.id.fldname, "62");
        tap(info, R.id.gender_holder);
        // Confirming the gender dialog with no choice stores زن; the second visit changes it to
        // مرد.
        ok();
        assertEquals("زن", user().getUserGender());
        tap(info, R.id.gender_holder);
        find(dialog().findViewById(R.id.gender), "مرد").performClick();
        ok();
        tap(info, R.id.place_holder);
        pick(1);

        assertEquals("سارا احمدی", text(info, R.id.flname_holder));
        assertEquals("مرد", text(info, R.id.gender_holder));
        clsUsers u = user();
        assertEquals("سارا", u.getUserFname());
        assertEquals("احمدی", u.getUserLname());
        assertEquals("sara2", u.getUserID());
        assertEquals("62", u.getUserAge());
        assertEquals("مرد", u.getUserGender());
        assertEquals("مراکز مراقبتی", u.getUserPlace());
        // The save also stamps the record with today's Shamsi date from db().getTodayShamsi(), and
        // the reopened screen shows that date too.
        assertEquals(db().getTodayShamsi(), u.getUserLastUpdate());

        // Reopening from the record menu shows that the holders are filled from storage and not
        // left over from the earlier screen.
        Activity again = go(back(info), "اطلاعات کاربر");
        assertEquals("sara2", text(again, R.id.username_holder));
        assertEquals("62", text(again, R.id.age_holder));
        assertEquals("مراکز مراقبتی", text(again, R.id.place_holder));
        assertEquals(db().getTodayShamsi(), text(again, R.id.lastupdate_holder));
    }

    @Test
    public void passwordChangesOnlyAfterTheOldOne() {
        Activity info = record("اطلاعات کاربر");
        tap(info, R.id.userpw_holder);
        // A wrong old password only raises a toast: the next screen started is PHRUserInfo again,
        // and the stored password stays pw1.
        enter(R.id.prev_pw, "wrong");
        assertEquals("رمز وارد شده اشتباه است", ShadowToast.getTextOfLatestToast());
        assertEquals(PHRUserInfo.class, next(info).getClass());
        assertEquals("pw1", user().getUserPW());

        tap(info, R.id.userpw_holder);
        // The correct old password opens a second dialog whose fldname field takes the new
        // password, and the holder then shows pw9.
        enter(R.id.prev_pw, "pw1");
        enter(R.id.fldname, "pw9");
        assertEquals("pw9", user().getUserPW());
        assertEquals("pw9", text(info, R.id.userpw_holder));
    }

    @Test
    public void clinicalPickersStoreAndShowAgain() {
        Activity clinical = record("اطلاعات بالینی");
        tap(clinical, R.id.blood_holder);
        pick(2);
        tap(clinical, R.id.bkillness_holder);
        // Illness index 13 is followed by a text dialog, and the typed text is stored instead of a
        // list label.
        pick(13);
        enter(R.id.fldname, "تیروئید");
        tap(clinical, R.id.smoke_holder);
        pick(1);
        tap(clinical, R.id.inactive_holder);
        // Yes/no lists store their Persian labels: pick 0 gives بله and pick 1 gives خیر, here and
        // on the history screen.
        pick(0);
        tap(clinical, R.id.druglist_holder);
        enter(R.id.fldname, "کلسیم");

        clsCliniHistory ch = db().FindCHRecords().get(0);
        assertEquals("B+", ch.getBloodGrp());
        assertEquals("تیروئید", ch.getBkDis());
        assertEquals("خیر", ch.getSmoke());
        assertEquals("بله", ch.getInactive());
        assertEquals("کلسیم", ch.getListDrug());

        Activity again = go(back(clinical), "اطلاعات بالینی");
        assertEquals("B+", text(again, R.id.blood_holder));
        assertEquals("تیروئید", text(again, R.id.bkillness_holder));
        assertEquals("خیر", text(again, R.id.smoke_holder));
        assertEquals("بله", text(again, R.id.inactive_holder));
        assertEquals("کلسیم", text(again, R.id.druglist_holder));
    }

    @Test
    public void historyPickersStoreAndShowAgain() {
        Activity history = record("سوابق");
        tap(history, R.id.prefrac_holder);
        pick(0);
        tap(history, R.id.parentfrac_holder);
        pick(1);
        tap(history, R.id.pretestfrac_holder);
        pick(0);
        tap(history, R.id.fractestres_holder);
        pick(2);
        tap(history, R.id.drug_holder);
        // As with the illness list, drug index 4 leads to a text dialog, and the typed name is
        // what gets stored.
        pick(4);
        enter(R.id.fldname, "وارفارین");
        tap(history, R.id.drgalergy_holder);
        enter(R.id.fldname, "پنی سیلین");

        clsCliniHistory ch = db().FindCHRecords().get(0);
        assertEquals("بله", ch.getPrevFrac());
        assertEquals("خیر", ch.getParentFrac());
        assertEquals("بله", ch.getPrevTest());
        assertEquals("استئوپروز", ch.getTestRes());
        assertEquals("وارفارین", ch.getDrugUse());
        assertEquals("پنی سیلین", ch.getDrugAllergy());

        Activity again = go(back(history), "سوابق");
        assertEquals("بله", text(again, R.id.prefrac_holder));
        assertEquals("خیر", text(again, R.id.parentfrac_holder));
        assertEquals("استئوپروز", text(again, R.id.fractestres_holder));
        assertEquals("وارفارین", text(again, R.id.drug_holder));
        assertEquals("پنی سیلین", text(again, R.id.drgalergy_holder));
    }

    /**
     * Returns the root view of fragment i after asserting that exactly two fragments are present;
     * from the header ids read below, index 0 is the fracture-risk tab and 1 is the BMI tab.
     */
    private static View tab(Activity a, int i) {
        List<Fragment> tabs = ((AppCompatActivity) a).getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        return tabs.get(i).getView();
    }

    /**
     * Overload that reads a TextView from a fragment's view, beside the Activity-based text calls.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsPromptBeforeTheQuestionnaireAndShowTheStoredResultsAfter() {
        Activity tabs = record("خطر شکستگی و شاخص توده بدنی");
        View frac = tab(tabs, 0), bmi = tab(tabs, 1);
        assertTrue(text(frac, R.id.txtQfracHeader).startsWith("شما هنوز پرسشنامه ارزیابی این برنامه را تکمیل نکرده اید"));
        assertTrue(text(bmi, R.id.txtBMIHeader).startsWith("شما هنوز پرسشنامه ارزیابی این برنامه را تکمیل نکرده اید"));
        // Before any questionnaire, the BMI tab also shows a start button under the same id as the
        // risk tab's and hides its value.
        assertEquals(View.VISIBLE, bmi.findViewById(R.id.btnQfracStart).getVisibility());
        assertEquals(View.INVISIBLE, bmi.findViewById(R.id.txtBMI).getVisibility());
        // The start button on the risk tab leads to ebtelaStart.
        assertTrue(frac.findViewById(R.id.btnQfracStart).performClick());
        assertEquals(ebtelaStart.class, next(tabs).getClass());

        // Results are written directly and the screen is reopened; 19.0 is copied into the risk
        // sentence, while 27.0 selects the overweight sentence.
        db().updateQFrac("19.0");
        db().updateBMI("27.0");
        tabs = go(back(tabs), "خطر شکستگی و شاخص توده بدنی");
        frac = tab(tabs, 0);
        bmi = tab(tabs, 1);
        assertEquals("19.0", text(frac, R.id.txtQFrac));
        assertEquals("این نتیجه به شما می گوید شما به اندازه 19.0 درصد احتمال شکستگی استخوان می باشید", text(frac, R.id.frac_holder));
        assertEquals(View.INVISIBLE, frac.findViewById(R.id.btnQfracStart).getVisibility());
        assertEquals("27.0", text(bmi, R.id.txtBMI));
        assertEquals("این نتیجه می گوید شما دارای اضافه وزن هستید ", text(bmi, R.id.bmi_holder));
    }

    @Test
    public void shareExportsTheRecordOrCancels() throws Exception {
        // Runnable::run makes paused AsyncTasks run immediately on the calling thread, so the
        // export and its toast are finished when tap returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity home = home();
        // Name, blood group and risk are set here; age and gender are not, so they come from the
        // record the test starts with.
        db().updateUser("سارا", "احمدی");
        db().updateCliniHistorySingleton("bloodgrp", "O+");
        db().updateQFrac("19.0");
        Activity share = go(home, "پرونده سلامت", "ارسال پرونده");
        // With nothing chosen in shareRG, sending is treated as the user cancelling.
        tap(share, "ارسال");
        assertEquals("عملیات به اشتراک گذاری توسط کاربر لغو گردید", ShadowToast.getTextOfLatestToast());
        choose(share, R.id.shareRG, "بله");
        tap(share, "ارسال");

        // The share is sent as a chooser wrapping the send intent, whose EXTRA_STREAM is a content
        // URI under the app's provider authority ending in fragfrac.xls.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().startsWith("content://ir.dorbenex.tahmasbi.fragfracture.provider/"));
        assertTrue(uri.toString().endsWith("fragfrac.xls"));

        // The directory passed to getExternalFilesDir, the system root path plus a slash, has to
        // match where the export writes fragfrac.xls for the file to be found.
        File xls = new File(share.getExternalFilesDir(Environment.getRootDirectory().toString() + "/"), "fragfrac.xls");
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(xls))) {
            // Row 1 of the first sheet holds the record, with first name, last name, age, gender,
            // risk and blood group in cells 1, 2, 3, 4, 6 and 7.
            HSSFRow row = book.getSheetAt(0).getRow(1);
            assertEquals("سارا", row.getCell(1).getStringCellValue());
            assertEquals("احمدی", row.getCell(2).getStringCellValue());
            assertEquals("متولد 1340", row.getCell(3).getStringCellValue());
            assertEquals("زن", row.getCell(4).getStringCellValue());
            assertEquals("19.0", row.getCell(6).getStringCellValue());
            assertEquals("O+", row.getCell(7).getStringCellValue());
            assertEquals("yes", row.getCell(9).getStringCellValue());
        }

        // Switching the answer to خیر afterwards cancels again with the same toast.
        choose(share, R.id.shareRG, "خیر");
        tap(share, "ارسال");
        assertEquals("عملیات به اشتراک گذاری توسط کاربر لغو گردید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareBeforeSignUpSaysThereIsNothingToExport() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The questionnaire is completed without signing up, so no user record exists.
        Activity page = go(start(MainActivity.class), "شروع ارزیابی", "شروع");
        choose(page, R.id.gender, "مرد");
        ((EditText) page.findViewById(R.id.age)).setText("70");
        ((EditText) page.findViewById(R.id.weight)).setText("80");
        ((EditText) page.findViewById(R.id.height)).setText("180");
        page = go(page, "ادامه");
        for (int question : new int[]{R.id.Frac_b4, R.id.Frac_parent, R.id.Salmandan, R.id.Fall_b4}) choose(page, question, "خیر");
        // Going back from the result screen leads to a screen with the share button; sending finds
        // nothing stored, shows a toast and starts no chooser.
        Activity share = go(back(go(page, "ادامه", "ادامه", "نتیجه")), "ارسال پرونده");
        choose(share, R.id.shareRG, "بله");
        tap(share, "ارسال");
        assertEquals("اطلاعاتی برای ارسال ثبت نشده است", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
