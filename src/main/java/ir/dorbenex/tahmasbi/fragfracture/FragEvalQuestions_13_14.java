/*
 * Final question screen: onCreate copies the answers gathered by earlier screens from the intent
 * extras into fields. openFragQuestionsResult then adds three checkbox answers, the bmd text and a
 * spinner value, and forwards everything to QFracture_Result. The dialog choice from selBMD lives
 * only in the bmd TextView, so selBMD must run before openFragQuestionsResult for any value other
 * than the default to be sent. Up navigation and back both drop the answers and return to
 * ebtelaStart.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FragEvalQuestions_13_14 extends AppCompatActivity {
    /**
     * onCreate overwrites these defaults with getStringExtra, which gives null for any extra the
     * previous screen did not put, so a missing answer is forwarded as null, not as an empty
     * string.
     */
    public String gen ="";//0
    public String age= ""; //1
    public String Weight = ""; //2
    public String Height = "";   //3
    public String Frac_b4 = ""; //4
    public String Frac_parent = ""; //5
    public String smoke = ""; //6
    public String alkhol = ""; //7
    public String fall = ""; //8
    public String salmandan = ""; //9

    /**
     * Keeps "None" when the incoming intent has no "MenoPause" extra. FragEvalQuestions_12 always
     * puts one, null when it was reached straight from FragEvalQuestions_5_10.
     */
    public String MenoPause = "None"; //10
    /**
     * bk_dis is taken from the incoming intent and forwarded unchanged; the next three are filled
     * in openFragQuestionsResult.
     */
    public String[] bk_dis;  //11
    public String [] anti_depr; //12
    public String surv_year; //13
    public String bmdTest; //14

    /**
     * The selBMD click listener indexes this array with the tapped position at click time, so it
     * must still match the items shown then.
     */
    public String[] opts;

    /**
     * Shows a list dialog that cannot be dismissed without a pick; the pick is stored only as the
     * text of the bmd TextView.
     */
    public void selBMD(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[7];
        opts[0] = "DXA |  DEXA";
        opts[1] = "DXL";
        opts[2] = "QCT";
        opts[3] = "QUS";
        opts[4] = "SPA";
        opts[5] = "DXR";
        opts[6] = "DPR";
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView) findViewById(R.id.bmd);
                tv.setText(opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    public void openFragQuestionsResult(View v) {

        // A fresh three-slot array on each call, one "Yes"/"No" per checkbox in the order q13_r1,
        // q13_r2, q13_r3; only the second checked gives No, Yes, No.
        anti_depr= new String[3];

            CheckBox ch = (CheckBox) findViewById(R.id.q13_r1);
            if(ch.isChecked()) anti_depr[0]="Yes"; else anti_depr[0]="No";
            CheckBox ch1 = (CheckBox) findViewById(R.id.q13_r2);
            if(ch1.isChecked()) anti_depr[1]="Yes"; else anti_depr[1]="No";
        CheckBox ch2 = (CheckBox) findViewById(R.id.q13_r3);
        if(ch2.isChecked()) anti_depr[2]="Yes"; else anti_depr[2]="No";

            TextView txt = (TextView) findViewById(R.id.bmd);
             bmdTest = txt.getText().toString();
        Spinner sp = (Spinner) findViewById(R.id.surv);
        // The spinner position indexes the surv_vals resource, so its entries must line up with
        // the spinner items and be at least as many; position 2 sends sv[2].
        String[] sv =getResources().getStringArray(R.array.surv_vals);
        int spinner_pos=sp.getSelectedItemPosition();
        surv_year = sv[spinner_pos];
        Log.i("sp pos",String.valueOf(spinner_pos));
        Intent it = new Intent(getApplicationContext(), QFracture_Result.class);

        it.putExtra("gender", gen);
        it.putExtra("age", age);
        it.putExtra("weight", Weight);
        it.putExtra("height", Height);
        it.putExtra("frac_b4", Frac_b4);
        it.putExtra("frac_parent", Frac_parent);

        it.putExtra("fall", fall);
        it.putExtra("salmandan", salmandan);
        it.putExtra("smoke", smoke);
        it.putExtra("alkhol", alkhol);
        it.putExtra("MenoPause", MenoPause);
        it.putExtra("bk_dis",bk_dis);
        it.putExtra("anti_depr",anti_depr);
        it.putExtra("surv", surv_year);
        // An empty bmd text is sent as DXA, the first dialog option's abbreviation.
        if (bmdTest.isEmpty()) bmdTest="DXA";
        it.putExtra("bmdTest", bmdTest);

        // finish removes this screen from the back stack, so the user does not come back to it
        // from the result.
        startActivity(it);
        finish();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feq_13_14);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

        }//if

    // Up navigation and back restart ebtelaStart rather than returning to the previous question
    // screen.
    myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getApplicationContext(),ebtelaStart.class));
            finish();
        }
    });
        Intent it = getIntent();
        gen = it.getStringExtra("gender");
        age = it.getStringExtra("age");
        Weight = it.getStringExtra("weight");
        Height = it.getStringExtra("height");
        Frac_b4 = it.getStringExtra("frac_b4");
        Frac_parent = it.getStringExtra("frac_parent");
        smoke = it.getStringExtra("smoke");
        alkhol = it.getStringExtra("alkhol");
        fall = it.getStringExtra("fall");
        salmandan = it.getStringExtra("salmandan");
        if(it.hasExtra("MenoPause"))  MenoPause = it.getStringExtra("MenoPause");
        bk_dis =it.getStringArrayExtra("bk_dis");
    }//onCreate


    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),ebtelaStart.class));
        finish();
    }
}
