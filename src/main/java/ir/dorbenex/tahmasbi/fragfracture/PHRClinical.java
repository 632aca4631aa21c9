/*
 * Shows and edits one clinical-history record. onCreate opens a database adapter, reads the
 * records, and copies the first record's fields into the screen's text views. Tapping a field
 * opens either a picker (blood group, background disease, yes/no habits) or a text-entry dialog
 * (drug list, other disease). A confirmed choice updates the view and writes the value to a named
 * column through updateCliniHistorySingleton. The pickers share the opts, txtCommon and dbFld
 * fields, and each click listener reads those fields at tap time. The adapter is closed in
 * onDestroy, and both back and toolbar navigation go to PHRHome and finish this screen.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.tahmasbi.fragfracture.db.clsCliniHistory;
import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PHRClinical extends AppCompatActivity {
    LayoutInflater inflator =null;
    View layout = null;
    /**
     * Used as the title of both text-entry dialogs built in onCreateDialog.
     */
    public String currentFiled = "";
    /**
     * Each picker method replaces this array. The click listeners index into the field when
     * tapped, not into a captured copy, so it must still hold the list the open dialog shows.
     */
    public String[] opts = {""};
    /**
     * Target view for the background-disease picker and for editEntry. editEntry sets it from the
     * clicked view before showing its dialog.
     */
    public TextView txtCommon;
    /**
     * Column name chosen by editEntry and read by its click listener when the user answers.
     */
    public String dbFld ;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its configured fonts to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Created and opened in onCreate and closed in onDestroy. Every dialog handler writes through
     * it, so it must be open while dialogs are shown.
     */
    dbAdapter dba;
    /**
     * Offers a 14-entry list of background diseases. Index 13 opens free-text dialog 120 instead
     * of storing the label, and every other index stores the shown label itself in the "bkdis"
     * column.
     */
    public void openBKDis (View v){
        TextView view = (TextView) findViewById(R.id.bkillness_holder);
        opts = new String[14];
        opts[0] = "1- هیپو گونادیسم مثل اختلالات غدد درون ریز و دیابت";
        opts[1] = "2- سندرم های اختلال در جذب مثل بیماری های معدی روده ای";
        opts[2] = "3- هایپرپاراتیروئیدیسم";
        opts[3] = "4- بیماری مزمن کبدی";
        opts[4] = "5- بیماری مزمن کلیوی";
        opts[5] = "6- گاسترکتومی";
        opts[6] = "7- سندروم کوشینگ";
        opts[7] = "8- بیماریهای خونی";
        opts[8] = "9- روماتوئید";
        opts[9] = "10- استئوپنی";
        opts[10] = "11- سابقه برداشتن تخمدان";
        opts[11] = "12- یائسگی زودرس";
        opts[12] = "هیچکدام";
        opts[13] = "سایر";
        txtCommon=(TextView)findViewById(R.id.bkillness_holder);
        final AlertDialog.Builder alert = new AlertDialog.Builder(PHRClinical.this);
        alert.setTitle("انتخاب کنید");
        // Non-cancelable, so back or an outside tap cannot dismiss the list; only choosing an
        // entry closes it.
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // the last option ("other") asks for free text
                if (which==13) {
                    // showDialog routes to onCreateDialog with id 120, whose confirm button writes
                    // the typed text to the same "bkdis" column.
                    showDialog(120);
                }else {
                    txtCommon.setText(opts[which]);
                    txtCommon.setGravity(Gravity.LEFT);
                    txtCommon.setTextColor(0xFF319300);
                    txtCommon.setTextSize(19);
                    // The label string is stored, not the index. Picking index 4, for example,
                    // saves the full opts[4] text, including its "5-" prefix.
                    dba.updateCliniHistorySingleton("bkdis", opts[which]);
                }
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }
    /**
     * Same picker pattern with eight blood groups. The target view is captured as a final local
     * here, not held in txtCommon.
     */
    public void openBloodgrp (View v){
        final TextView txt = (TextView) findViewById(R.id.blood_holder);
        opts = new String[8];
        opts[0] = "A+";
        opts[1] = "A-";
        opts[2] = "B+";
        opts[3] = "B-";
        opts[4] = "AB+";
        opts[5] = "AB-";
        opts[6] = "O+";
        opts[7] = "O-";
        final AlertDialog.Builder alert = new AlertDialog.Builder(PHRClinical.this);
        alert.setTitle("انتخاب کنید");
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txt.setText(opts[which]);
                txt.setGravity(Gravity.LEFT);
                txt.setTextColor(0xFF319300);
                txt.setTextSize(19);
                // Tapping "O-" (index 7) stores the string "O-" in the "bloodgrp" column.
                dba.updateCliniHistorySingleton("bloodgrp",opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }
    public void enterDrugList (View v){
        showDialog(110);
    }
    /**
     * One handler serves three yes/no rows. The clicked view's id selects both the column and the
     * view to update, and any other id leaves dbFld and txtCommon as they were.
     */
    public void editEntry(View v) {
        switch (v.getId()) {
            case R.id.alkhol_holder:
                dbFld = "alkhol";
                txtCommon=(TextView)findViewById(R.id.alkhol_holder);
                break;
            case R.id.inactive_holder:
                dbFld = "inactive";
                txtCommon=(TextView)findViewById(R.id.inactive_holder);
                break;
            case R.id.smoke_holder:
                dbFld = "smoke";
                txtCommon=(TextView)findViewById(R.id.smoke_holder);
                break;
            default:
                break;
        }
        // The answer is saved as the displayed word, not as a boolean or index.
        opts = new String [2];
        opts[0] = "بله";
        opts[1] = "خیر";
        final AlertDialog.Builder alert = new AlertDialog.Builder(PHRClinical.this);
        alert.setTitle("انتخاب کنید");
        alert.setCancelable(false);
        alert.setItems (opts, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                txtCommon.setText(opts[which]);
                txtCommon.setGravity(Gravity.LEFT);
                txtCommon.setTextColor(0xFF319300);
                txtCommon.setTextSize(19);
                dba.updateCliniHistorySingleton(dbFld,opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }
    /**
     * Handles the ids passed to showDialog. Each case builds and shows its dialog directly with
     * show(), then the method returns whatever the superclass gives.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        switch(id){
            case 110:
                android.app.AlertDialog.Builder alb = new android.app.AlertDialog.Builder(PHRClinical.this);
                inflator = getLayoutInflater();
                // The EditText is looked up inside the inflated layout, while the holder view
                // below is looked up in the activity's own layout.
                layout = inflator.inflate(R.layout.druglist_dialog_layout, (ViewGroup) findViewById(R.id.rootBKDrugLayout));
                // Captured final so the confirm listener can write the typed text back into the
                // screen's drug-list row.
                final TextView nwfld = (TextView)findViewById(R.id.druglist_holder);
                final EditText edfld = (EditText)layout.findViewById(R.id.fldname);
                alb.setTitle(currentFiled);
                alb.setView(layout);
                alb.setIcon(R.drawable.user_logo);
                alb.setCancelable(true);
                alb.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PHRClinical.this, "ثبت اطلاعات توسط کاربر لغو گردید",
                                Toast.LENGTH_LONG).show();
                        // Cancelling shows a toast, then starts a fresh copy of this activity and
                        // finishes the current one, so the screen reloads its values from the
                        // database.
                        Intent it = new Intent (PHRClinical.this, PHRClinical.class);
                        startActivity(it);
                        finish();
                    }
                });
                alb.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        nwfld.setText(edfld.getText().toString());
                        // The typed text is stored verbatim under "listdrug", so an empty field
                        // stores an empty string and replaces the earlier list.
                        dba.updateCliniHistorySingleton("listdrug",edfld.getText().toString());
                    }
                });
                alb.show();
                break;
            case 120:
                android.app.AlertDialog.Builder alb120 = new android.app.AlertDialog.Builder(PHRClinical.this);
                inflator = getLayoutInflater();
                // Same structure as case 110, but it edits the background-disease row.
                layout = inflator.inflate(R.layout.otherbk_illness_dialog_layout, (ViewGroup) findViewById(R.id.rootBKDrugLayout));
                final TextView BKinwfld = (TextView)findViewById(R.id.bkillness_holder);
                final EditText BKiedfld = (EditText)layout.findViewById(R.id.fldname);
                alb120.setTitle(currentFiled);
                alb120.setView(layout);
                alb120.setIcon(R.drawable.user_logo);
                alb120.setCancelable(true);
                alb120.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PHRClinical.this, "ثبت اطلاعات توسط کاربر لغو گردید",
                                Toast.LENGTH_LONG).show();
                        Intent it = new Intent (PHRClinical.this, PHRClinical.class);
                        startActivity(it);
                        finish();
                    }
                });
                alb120.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        BKinwfld.setText(BKiedfld.getText().toString());
                        // Free text is written to "bkdis", so it overwrites any option picked
                        // earlier from the list.
                        dba.updateCliniHistorySingleton("bkdis",BKiedfld.getText().toString());
                    }
                });
                alb120.show();
                break;

        }
        return super.onCreateDialog(id, args);
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phr_clinical);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The toolbar's up arrow behaves like the back button: open PHRHome and finish this
        // screen.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PHRHome.class));
                finish();
            }
        });
        //Opening database.
        dba = new dbAdapter(PHRClinical.this);
        // The adapter must be opened before FindCHRecords is called on it.
        dba.open();

        List<clsCliniHistory> ch = dba.FindCHRecords();
        // Only the first record is used. With an empty list the views keep their layout text, and
        // only the count is logged.
        if (ch.size() > 0) {
            String bloodgrp = ch.get(0).getBloodGrp();
            String bkdis = ch.get(0).getBkDis();
            String smoke = ch.get(0).getSmoke();
            String alkhol = ch.get(0).getAlkhol();
            String inactive = ch.get(0).getInactive();
            String listdrug = ch.get(0).getListDrug();
            String prevfrac = ch.get(0).getPrevFrac();
            String parentfrac = ch.get(0).getParentFrac();
            String prevtest = ch.get(0).getPrevTest();
            String testres = ch.get(0).getTestRes();
            String usedrug = ch.get(0).getDrugUse();
            String drugallergy = ch.get(0).getDrugAllergy();

            // Each value is logged with a short prefix. The fracture, test, drug-use and allergy
            // fields read above are only logged, not shown on this screen.
            Log.i("bloodgrp=", "B" + bloodgrp);
            Log.i("bkdis=", "BK" + bkdis);
            Log.i("smoke=", " Sm" + smoke);
            Log.i("alkhol=", "alkh " + alkhol);
            Log.i("inactive=", " in" + inactive);
            Log.i("listdrug=", " ld" + listdrug);
            Log.i("prevfrac=", " pf" + prevfrac);
            Log.i("parentfrac=", " paf" + parentfrac);
            Log.i("prevtest=", " prvtst" + prevtest);
            Log.i("testres=", " tres" + testres);
            Log.i("use drug=", " use dr" + usedrug);
            Log.i("drugallergy=", " da" + drugallergy);

            // Only the six fields that this screen can edit are copied into views.
            TextView bd = (TextView) findViewById(R.id.blood_holder);
            bd.setText(bloodgrp);
            TextView bddis = (TextView) findViewById(R.id.bkillness_holder);
            bddis.setText(bkdis);
            TextView smk = (TextView) findViewById(R.id.smoke_holder);
            smk.setText(smoke);
            TextView alk = (TextView) findViewById(R.id.alkhol_holder);
            alk.setText(alkhol);
            TextView ia = (TextView) findViewById(R.id.inactive_holder);
            ia.setText(inactive);
            TextView ld = (TextView) findViewById(R.id.druglist_holder);
            ld.setText(listdrug);
        } else {
            Log.i("ch=", "S " + String.valueOf(ch.size()));
        }
    }
    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, matching the open in onCreate.
        dba.close();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Starts PHRHome explicitly and finishes, so back always lands on the home screen rather
        // than on the previous back-stack entry.
        startActivity(new Intent(getApplicationContext(),PHRHome.class));
        finish();
    }
}
