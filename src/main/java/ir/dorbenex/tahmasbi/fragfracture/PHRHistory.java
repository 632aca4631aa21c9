/*
 * Shows and edits one clinical-history record. onCreate opens a dbAdapter, copies the first record
 * from FindCHRecords into six TextViews, and keeps the adapter open until onDestroy. Each choice
 * handler first sets the shared fields dbFld (column key), txtCommon (target view) and opts
 * (choices), then shows a non-cancelable list. The list's listener reads those fields when an item
 * is tapped, writes the choice into the view and saves it with updateCliniHistorySingleton.
 * Free-text entries go through showDialog ids 110 and 120, which onCreateDialog builds around an
 * inflated input layout.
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

public class PHRHistory extends AppCompatActivity {
    /**
     * Opened in onCreate and closed in onDestroy; every dialog listener saves through it, so it
     * must stay open while any dialog can still be answered.
     */
    dbAdapter dba ;
LayoutInflater inflator=null;
View layout=null;
/**
 * Used as the title of both free-text dialogs built in onCreateDialog.
 */
public String currentFiled="";
    /**
     * Column key passed to updateCliniHistorySingleton; each choice handler sets it just before
     * showing its list.
     */
    public String dbFld;
    /**
     * View that receives the picked text; listeners read this field when an item is tapped, not
     * when the list is built.
     */
    public TextView txtCommon;
    /**
     * Choices of the list currently shown; the listener indexes it with the tapped position, so it
     * must still be the array that was handed to setItems.
     */
    public String [] opts={""};

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the activity's views use its configured
        // fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void openDrugAllergy(View v){

        // Id 110 is built in onCreateDialog as a free-text dialog whose text is stored under the
        // drugallergy key.
        this.showDialog(110);
    }

    public void openUsedDrugs(View v){
        dbFld="usedrug";
        txtCommon=(TextView)findViewById(R.id.drug_holder);
        opts=new String[5];
        opts[0]="گلیکوکورتیکوئید";
        opts[1]="داروی ضد صرع";
        opts[2]="دوز بالای تیروکسین";
        opts[3]="هیچکدام";
        opts[4]="سایر";

        // setCancelable(false) keeps the list up until an item is picked, so no other handler can
        // replace dbFld, txtCommon or opts before this listener runs.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // the last option lets the user type a drug name
                if (which==4){
                    // Nothing is saved here; dialog 120 stores the typed text under usedrug and
                    // shows it in drug_holder.
                    showDialog(120);
                }
                else {

                    txtCommon.setText(opts[which]);
                    // Same styling as the other list handlers (left-aligned, opaque green, size
                    // 19), so a freshly picked value looks different from one loaded in onCreate.
                    txtCommon.setGravity(Gravity.LEFT);
                    txtCommon.setTextColor(0xFF319300);
                    txtCommon.setTextSize(19);
                    dba.updateCliniHistorySingleton(dbFld, opts[which]);
                }


            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();

    }

    public void openTestRes(View v){

        // Uses the testres key, the same key editEntry uses for fractestres_holder, so whichever
        // of the two is answered last is the stored value.
        dbFld="testres";
        txtCommon=(TextView)findViewById(R.id.fractestres_holder);
       opts=new String[4];
        opts[0]="مبتلا به بیماری نیستم";
        opts[1]="استئوپنی";
        opts[2]="استئوپروز";
        opts[3]="شکستگی استئوپروتیک";

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txtCommon.setText(opts[which]);
                txtCommon.setGravity(Gravity.LEFT);
                txtCommon.setTextColor(0xFF319300);
                txtCommon.setTextSize(19);
                dba.updateCliniHistorySingleton(dbFld, opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();

    }

    /**
     * Shared click handler for four yes/no fields: the clicked view's id picks the column key and
     * the TextView that shows the answer.
     */
    public void editEntry(View v){
        switch(v.getId()){

            case R.id.prefrac_holder:
                dbFld="prevfrac";
                txtCommon=(TextView)findViewById(R.id.prefrac_holder);
                break;
            case R.id.parentfrac_holder:
                dbFld="parentfrac";
                txtCommon=(TextView)findViewById(R.id.parentfrac_holder);
                break;
            case R.id.pretestfrac_holder:
                dbFld="prevtest";
                txtCommon=(TextView)findViewById(R.id.pretestfrac_holder);
                break;
            case R.id.fractestres_holder:
                dbFld="testres";
                txtCommon=(TextView)findViewById(R.id.fractestres_holder);
                break;
            // An unmatched id leaves dbFld and txtCommon as the last handler set them, so the
            // answer goes to that earlier field.
            default:
                break;

        }
        // The tapped index picks the single text that is both shown and stored, so display and
        // database always hold the same string.
        opts=new String[2];
        opts[0]="بله";
        opts[1]="خیر";

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txtCommon.setText(opts[which]);
                txtCommon.setGravity(Gravity.LEFT);
                txtCommon.setTextColor(0xFF319300);
                txtCommon.setTextSize(19);
                dba.updateCliniHistorySingleton(dbFld, opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();

    }
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Each case displays its dialog here with builder.show(); the value handed back to
        // showDialog comes from the superclass, not from this builder.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PHRHistory.this);
        switch (id) {
            case 110:

                inflator=this.getLayoutInflater();
                layout=inflator.inflate(R.layout.drgallergy_dialog_layout ,(ViewGroup)findViewById(R.id.rootBKDrugLayout));
                // The target view is looked up in the activity's own layout, while the input field
                // is looked up in the inflated dialog layout.
                final TextView nwfld=(TextView)findViewById(R.id.drgalergy_holder);
                final EditText edfld=(EditText)layout.findViewById(R.id.fldname);

                builder.setTitle(currentFiled);
                builder.setView(layout);

                builder.setIcon(R.drawable.user_logo);
                builder.setCancelable(true);

                builder.setNegativeButton("انصراف",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichbutton)
                    {
                        // Cancel shows a notice, then starts a fresh PHRHistory and finishes this
                        // one, so the screen is rebuilt from the database and the typed text is
                        // dropped.
                        Toast.makeText(PHRHistory.this,"ثبت اطلاعات توسط کاربر لغو گردید",Toast.LENGTH_LONG).show();
                        Intent it=new Intent(PHRHistory.this, PHRHistory.class);
                        startActivity(it);
                        PHRHistory.this.finish();
                    }
                });
                builder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichbutton) {
                        nwfld.setText(edfld.getText().toString());
                        // Stored exactly as typed, without trimming or checks, under the
                        // drugallergy key.
                        dba.updateCliniHistorySingleton("drugallergy",edfld.getText().toString());
                    }

                });
                builder.show();
                break;

            // Reached from openUsedDrugs when its fifth option is picked; mirrors case 110 but
            // targets drug_holder and the usedrug key.
            case 120:
                inflator=this.getLayoutInflater();
                layout=inflator.inflate(R.layout.otherdrugs_used_dialog_layout ,(ViewGroup)findViewById(R.id.rootBKDrugLayout));
                final TextView DTxt=(TextView)findViewById(R.id.drug_holder);
               final EditText DHolder=(EditText)layout.findViewById(R.id.fldname);

                builder.setTitle(currentFiled);
                builder.setView(layout);

                builder.setIcon(R.drawable.user_logo);
                builder.setCancelable(true);

                builder.setNegativeButton("انصراف",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichbutton)
                    {
                        Toast.makeText(PHRHistory.this,"ثبت اطلاعات توسط کاربر لغو گردید",Toast.LENGTH_LONG).show();
                        Intent it=new Intent(PHRHistory.this, PHRHistory.class);
                        startActivity(it);
                        PHRHistory.this.finish();
                    }
                });
                builder.setPositiveButton("تایید", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichbutton)
                    {
                        DTxt.setText(DHolder.getText().toString());
                        dba.updateCliniHistorySingleton("usedrug", DHolder.getText().toString());
                    }
                });

                builder.show();
                break;
            default:
                break;
        }
        return super.onCreateDialog(id, args);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below and before any click handler
        // runs, since all of them look up views by id.
        setContentView(R.layout.phr_history);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);}

        // The toolbar arrow opens PHRHome and finishes this activity, the same as the back key.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PHRHome.class));
                finish();
            }
        });
            // Created once here and reused by every handler and dialog until onDestroy closes it.
            dba=new dbAdapter(this);
            dba.open();
         List<clsCliniHistory> ch=dba.FindCHRecords();
            // Only the first record is shown and any further ones are ignored; values other than
            // the six placed in views are only logged.
            if(ch.size()>0){
               String bloodgrp=ch.get(0).getBloodGrp();
                String bkdis=ch.get(0).getBkDis();
                String smoke=ch.get(0).getSmoke();
                String alkhol=ch.get(0).getAlkhol();
                String inactive=ch.get(0).getInactive();
                String listdrug=ch.get(0).getListDrug();
                String prevfrac=ch.get(0).getPrevFrac();
                String parentfrac=ch.get(0).getParentFrac();
                String prevtest=ch.get(0).getPrevTest();
                String testres=ch.get(0).getTestRes();
                String usedrug=ch.get(0).getDrugUse();
                String drugallergy=ch.get(0).getDrugAllergy();
                Log.i("bloodgrp=","B" + bloodgrp);
                Log.i("bkdis=","BK"+bkdis);
                Log.i("smoke=", " Sm" + smoke);
                Log.i("alkhol=","alkh "+alkhol);
                Log.i("inactive=", " in" + inactive);
                Log.i("listdrug=", " ld" + listdrug);
                Log.i("prevfrac=", " pf" + prevfrac);
                Log.i("parentfrac=", " paf" + parentfrac);
                Log.i("prevtest=", " prvtst" + prevtest);
                Log.i("testres=", " tres" + testres);
                 Log.i("use drug=", " use dr" + usedrug);
                    Log.i("drugallergy=", " da" + drugallergy);
                TextView txtv;
                // Loaded values are shown without the green left-aligned style; that style is
                // applied only when a value is picked again in a dialog.
                txtv=(TextView)findViewById(R.id.prefrac_holder);
                txtv.setText(prevfrac);
                txtv=(TextView)findViewById(R.id.parentfrac_holder);
                txtv.setText(parentfrac);

                txtv=(TextView)findViewById(R.id.pretestfrac_holder);
                txtv.setText(prevtest);

                txtv=(TextView)findViewById(R.id.fractestres_holder);
                txtv.setText(testres);

                txtv=(TextView)findViewById(R.id.drug_holder);
                txtv.setText(usedrug);

                txtv=(TextView)findViewById(R.id.drgalergy_holder);
                txtv.setText(drugallergy);

            }
            else{
                // With no record, the holder views keep the text the layout gives them.
                Log.i("ch=","S " + String.valueOf(ch.size()));
            }


    }

    @Override
    protected void onDestroy() {
        // Closes the adapter opened in onCreate before the superclass teardown.
        dba.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Back opens PHRHome and finishes, matching the toolbar arrow.
        startActivity(new Intent(getApplicationContext(), PHRHome.class));
        finish();

    }

}
