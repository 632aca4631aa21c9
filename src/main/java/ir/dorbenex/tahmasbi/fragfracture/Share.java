/*
 * Exports the stored personal health record to a spreadsheet and passes it to a share chooser,
 * once the user confirms in a radio group. sendPHR starts asyncTaskXSL, whose doInBackground
 * builds a one-sheet .xls with a header row and one data row. That data row comes from the first
 * stored user and the first clinical-history record, and the file is written as fragfrac.xls under
 * the app's external files directory. Its String result is null on success or a message to show
 * otherwise. onPostExecute shows that message or, on success only, calls ShareXLS, which rebuilds
 * the same path and attaches the file through a FileProvider URI.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import ir.dorbenex.tahmasbi.fragfracture.db.clsCliniHistory;
import ir.dorbenex.tahmasbi.fragfracture.db.clsUsers;
import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Share extends AppCompatActivity {

    public dbAdapter dba ;
    public Uri uri;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before any layout is inflated lets the Calligraphy library
        // apply its font handling to every view this activity creates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Has the public void (View) form that android:onClick handlers need; finishing after
     * startActivity drops this screen from the back stack, so Back from MainActivity does not
     * return here.
     */
    public void openFood(View v){
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        //add TOOLBAR
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The toolbar's up arrow leads to PHRHome, while the hardware Back key (onBackPressed)
        // leads to EHRHome, so the two exits land on different screens.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), PHRHome.class));
                finish();
            }
        });
    }

    public void sendPHR(View v){
        RadioGroup rg = (RadioGroup)findViewById(R.id.shareRG);
        int selRG = rg.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) findViewById(selRG );
        // rb is null when findViewById gets the -1 id that an unchecked group reports, and the
        // empty label then falls into the cancel branch below.
        String ch_chare = rb != null ? rb.getText().toString() : "";
        Log.i("ch-share",ch_chare);

        // Exporting starts only when the checked radio label equals this exact text. If no button
        // is checked, getCheckedRadioButtonId returns -1 and the sharing is cancelled.
        if(ch_chare.equals("بله")){
            asyncTaskXSL Mat = new asyncTaskXSL();
            // execute runs doInBackground on a worker thread and later delivers its String result
            // to onPostExecute on the UI thread; the task instance can be executed only once,
            // which is why each tap creates a new one.
            Mat.execute("Sample User");
        }else{
            Toast.makeText(Share.this,"عملیات به اشتراک گذاری توسط کاربر لغو گردید",Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Runs on the UI thread and only after the background write has returned, so the file it looks
     * for is already complete; if the file is missing or unreadable it only logs, and no chooser
     * appears.
     */
    private void ShareXLS() {
        Log.i("shareXLS", "yes");
        Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
        myIntent.setType("text/plain");

        String shareBody = "اطلاعات پرونده سلامت شخصی تقدیم حضور شما می گردد";
        String shareSub = "ارسال اطلاعات بالینی";
        myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        //show file excel path
        File root = getExternalFilesDir(Environment.getRootDirectory().toString() + "/");
        Log.i("shareXLS",root.toString());

        //attach file
        String pathToMyAttachedFile = "fragfrac.xls";
        File file = new File(root, pathToMyAttachedFile);
        if (file.exists() && file.canRead()) {
            // The authority string must match a FileProvider declared in the manifest whose paths
            // cover this directory, or getUriForFile throws IllegalArgumentException; the result
            // is a content URI instead of a raw file path.
            Uri uri = FileProvider.getUriForFile(this, "ir.dorbenex.tahmasbi.fragfracture.provider", file);
            myIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            // createChooser shows the app picker on every share instead of reusing a remembered
            // default app.
            startActivity(Intent.createChooser(myIntent, "Share using"));
        } else Log.i("OHH not exist file", "yes");

    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), EHRHome.class));
        finish();
    }

    /**
     * The result type is a String used as a status: null means the workbook was written, and any
     * other value is a message for onPostExecute to show in a toast.
     */
    public class asyncTaskXSL extends AsyncTask<String, Integer, String> {
        public int p = 0;

        @Override
        protected String doInBackground(String... params) {

            // With p still 0 this sends a single update, and onProgressUpdate does nothing beyond
            // calling super, so no progress is shown.
            publishProgress(p);
            HSSFRow rowA;
            HSSFRow row1;

            // HSSF writes the binary .xls format, which matches the fragfrac.xls name; row 0 holds
            // 15 header cells in columns 0 to 14, and the data row must keep the same column
            // order.
            HSSFWorkbook workbook = new HSSFWorkbook();
            HSSFSheet firstSheet = workbook.createSheet("اطلاعات بالینی و سلامت ");
            row1 = firstSheet.createRow(0);
            HSSFCell cell1 = row1.createCell(0);
            cell1.setCellValue(new HSSFRichTextString("ردیف"));
            cell1 = row1.createCell(1);
            cell1.setCellValue(new HSSFRichTextString("نام"));
            cell1 = row1.createCell(2);
            cell1.setCellValue(new HSSFRichTextString("نام خانوادگی"));
            cell1 = row1.createCell(3);
            cell1.setCellValue(new HSSFRichTextString("سن"));
            cell1 = row1.createCell(4);
            cell1.setCellValue(new HSSFRichTextString("جنسیت"));
            cell1 = row1.createCell(5);
            cell1.setCellValue(new HSSFRichTextString(" BMI"));
            cell1 = row1.createCell(6);
            cell1.setCellValue(new HSSFRichTextString("QFrac"));
            cell1 = row1.createCell(7);
            cell1.setCellValue(new HSSFRichTextString("گروه خونی"));
            cell1 = row1.createCell(8);
            cell1.setCellValue(new HSSFRichTextString("بیماریهای زمینه ای"));
            cell1 = row1.createCell(9);
            cell1.setCellValue(new HSSFRichTextString("وضعیت مصرف سیگار"));
            cell1 = row1.createCell(10);
            cell1.setCellValue(new HSSFRichTextString("وضعیت مصرف الکل"));
            cell1 = row1.createCell(11);
            cell1.setCellValue(new HSSFRichTextString("داروهای مصرفی"));
            cell1 = row1.createCell(12);
            cell1.setCellValue(new HSSFRichTextString("سابقه شکستگی قبلی"));
            cell1 = row1.createCell(13);
            cell1.setCellValue(new HSSFRichTextString("سابقه شکستگی در والدین"));
            cell1 = row1.createCell(14);
            cell1.setCellValue(new HSSFRichTextString("داروهایی که بدانها حساسیت دارم"));

            rowA = firstSheet.createRow(1);

            // A separate adapter is opened on the worker thread; both the early return and the
            // normal path close it before the sheet is filled or written.
            dbAdapter dba = new dbAdapter(getApplicationContext());
            dba.open();
            // Only the first user and the first clinical-history record are exported. With no user
            // stored, onPostExecute is told that there is nothing to export; clinihistory always
            // holds its seed row.
            List<clsUsers> user = dba.findAllUsers();
            if (user.isEmpty()) {
                dba.close();
                return "اطلاعاتی برای ارسال ثبت نشده است";
            }
            // get(0) is reached only after the isEmpty check, so at least one user exists here;
            // any further users are ignored.
            String fname = user.get(0).getUserFname();
            String lname = user.get(0).getUserLname();
            String age = user.get(0).getUserAge();
            String gender = user.get(0).getUserGender();
            String bmi = user.get(0).getBMI();
            String qfrac = user.get(0).getQFrac();

            List<clsCliniHistory> clini = dba.FindAllCliniHistoryRecs();
            // Closing right after the query is fine because the records have already been read
            // into the clini list.
            dba.close();
            String bloodgrp = clini.get(0).getBloodGrp();
            String bkdis = clini.get(0).getBkDis();
            String smoke = clini.get(0).getSmoke();
            String alkhol = clini.get(0).getAlkhol();
            String listdrg = clini.get(0).getListDrug();
            String prevfrac = clini.get(0).getPrevFrac();
            String parentfrac = clini.get(0).getParentFrac();
            String allergy = clini.get(0).getDrugAllergy();

            cell1 = rowA.createCell(0);
            // The row-number column is written as the text "1" because this sheet always has
            // exactly one data row.
            cell1.setCellValue(new HSSFRichTextString(String.valueOf(1)));
            cell1 = rowA.createCell(1);
            cell1.setCellValue(new HSSFRichTextString(fname));
            cell1 = rowA.createCell(2);
            cell1.setCellValue(new HSSFRichTextString(lname));
            cell1 = rowA.createCell(3);
            cell1.setCellValue(new HSSFRichTextString(age));
            cell1 = rowA.createCell(4);
            cell1.setCellValue(new HSSFRichTextString(gender));
            cell1 = rowA.createCell(5);
            cell1.setCellValue(new HSSFRichTextString(bmi));
            cell1 = rowA.createCell(6);
            cell1.setCellValue(new HSSFRichTextString(qfrac));
            cell1 = rowA.createCell(7);
            cell1.setCellValue(new HSSFRichTextString(bloodgrp));
            cell1 = rowA.createCell(8);
            cell1.setCellValue(new HSSFRichTextString(bkdis));
            cell1 = rowA.createCell(9);
            cell1.setCellValue(new HSSFRichTextString(smoke));
            cell1 = rowA.createCell(10);
            cell1.setCellValue(new HSSFRichTextString(alkhol));
            cell1 = rowA.createCell(11);
            cell1.setCellValue(new HSSFRichTextString(listdrg));
            cell1 = rowA.createCell(12);
            cell1.setCellValue(new HSSFRichTextString(prevfrac));
            cell1 = rowA.createCell(13);
            cell1.setCellValue(new HSSFRichTextString(parentfrac));
            cell1 = rowA.createCell(14);
            cell1.setCellValue(new HSSFRichTextString(allergy));

            // write it as an excel attachment
            File root = getApplicationContext().getExternalFilesDir(Environment.getRootDirectory().toString() + "/");
            File file = new File(root, "fragfrac.xls");
            FileOutputStream fos = null;
            // A write failure is logged and its message goes to onPostExecute, which then shares
            // nothing.
            try {
                Log.i("BG root", root.toString());
                Log.i("BG file", file.toString());
                // Opening the stream replaces any earlier fragfrac.xls, so each export overwrites
                // the previous file.
                fos = new FileOutputStream(file);
                workbook.write(fos);
            } catch (IOException ioe) {
                Log.w("FileUtils", "Error writing " + file, ioe);
                ioe.printStackTrace();
                return "خطا در نوشتن فایل گزارش اکسل";
            } finally {
                // fos stays null when the FileOutputStream constructor threw; failures in flush or
                // close are only printed and do not change the null result returned after a
                // successful write.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            }


            // null tells onPostExecute that the workbook was written; otherwise the message to show.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A non-null result is either the no-user message or the write-error message; after
            // the toast the method returns so ShareXLS is not called.
            if (result != null) {
                Toast.makeText(Share.this, result, Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(Share.this, "گزارش اکسل مورد نظر آماده ارسال است.", Toast.LENGTH_LONG).show();
            ShareXLS();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {


            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * AsyncTask calls onCancelled in place of onPostExecute after a cancellation, so a
         * cancelled export never reaches ShareXLS.
         */
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            cancel(true);
        }
    }

}
