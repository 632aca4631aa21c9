/*
 * Second question screen: onCreate takes gender, age, weight and height from the incoming intent.
 * selSmoke and selAlkhol store the picked option's index in fields, and openFragQuestions_9_or_10
 * reads four radio groups. That method then forwards everything to FragEvalQuestions_11 or
 * FragEvalQuestions_12, depending on the gender text. The fields carry the dialog answers until
 * that final click, so the dialogs must be used before it for their picks to be sent. Up
 * navigation and back drop the answers and return to ebtelaStart.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FragEvalQuestions_5_10 extends AppCompatActivity {
    public String gen="";
    public String age="";
    public String Weight="";
    public String Height="";
    String Frac_b4="",Frac_parent="";
    /**
     * "None" marks a dialog that was never used; openFragQuestions_9_or_10 turns it into "0", the
     * index of each list's first option.
     */
    String smoke="None", alkhol="None";
    String Fall="", Salmandan="";
    /**
     * Both dialogs replace this shared array, and each listener reads it at click time; a dialog
     * cannot be dismissed without a pick, so its list is answered before the other dialog can
     * overwrite the array.
     */
    public String [] opts;

    public String readEHR(String fn){
        try {
            InputStream is = getAssets().open(fn);
            if (is != null) {

                InputStreamReader inputStreamReader = new InputStreamReader(is);
                int size = is.available();
                Log.d("available size in is ", String.valueOf(size));
                char[] buffer = new char[size];
                inputStreamReader.read(buffer);
                is.close();
                String content = new String(buffer);
            }//if
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  "yes";
    }

    public void selSmoke(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[5];
        opts[0] = "عدم استعمال سیگار";
        opts[1] = "سابقه استعمال سیگار";
        opts[2] = "استعمال سبک(کمتر از 10 نخ در روز)";
        opts[3] = "استعمال معمولی(10 تا 19 نخ در روز)";
        opts[4] = "استعمال سنگین(20 نخ یا بیشتر در روز)";
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView) findViewById(R.id.sp_smoke);
                tv.setText(opts[which]);
                // The index is stored, not the label: picking the third option stores "2".
                smoke=String.valueOf(which );
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    public void selAlkhol(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[6];
        opts[0] = "عدم مصرف";
        opts[1] = "کمتر از یک واحد در روز";
        opts[2] = "یک تا دو واحد در روز";
        opts[3] = "سه تا شش واحد در روز";
        opts[4] = "7 تا 9 واحد در روز";
        opts[5] = "بیش از 9 واحد در روز";
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView) findViewById(R.id.sp_alkhol);
                tv.setText(opts[which]);
                // Same scheme as smoke: the last of the six options stores "5".
                alkhol= String.valueOf(which);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    public void openFragQuestions_9_or_10(View v) {
        RadioGroup rg = (RadioGroup)findViewById(R.id.Frac_b4);
        int selRG = rg.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) findViewById(selRG);
        // Each radio answer is the checked button's label text, forwarded as is.
        Frac_b4= rb.getText().toString();

        RadioGroup rg1 = (RadioGroup)findViewById(R.id.Frac_parent);
        selRG = rg1.getCheckedRadioButtonId();
        RadioButton rb1 = (RadioButton)findViewById(selRG);
        Frac_parent= rb1.getText().toString();

        RadioGroup rg2 = (RadioGroup)findViewById(R.id.Salmandan);
        selRG = rg2.getCheckedRadioButtonId();
        RadioButton rb2 = (RadioButton)findViewById(selRG);
        Salmandan= rb2.getText().toString();
        RadioGroup rg3 = (RadioGroup)findViewById(R.id.Fall_b4);
        selRG = rg3.getCheckedRadioButtonId();
        RadioButton rb3 = (RadioButton)findViewById(selRG);
        Fall= rb3.getText().toString();

Intent it;
        // Routing needs an exact match with the gender label passed from FragEvalQuestions_1_4;
        // any other text goes to FragEvalQuestions_12.
        if(gen.equals("زن")){
            it=new Intent(this,FragEvalQuestions_11.class);
        }else{
            it=new Intent(this, FragEvalQuestions_12.class);
        }
        it.putExtra("gender", gen);
        it.putExtra("age",age);
        it.putExtra("weight",Weight);
        it.putExtra("height",Height);
        it.putExtra("frac_b4",Frac_b4);
        it.putExtra("frac_parent",Frac_parent);
        Log.i("smoke Here is :",smoke);
        Log.i("alkhol Here is :",alkhol);
        // The defaulting runs after the log lines, so the log shows "None" for a skipped dialog
        // while the extra carries "0".
        if(smoke.equals("None")) smoke="0";
        if(alkhol.equals("None")) alkhol="0";
        it.putExtra("smoke",smoke);
        it.putExtra("alkhol",alkhol);
        it.putExtra("fall",Fall);
        it.putExtra("salmandan",Salmandan);
        startActivity(it);
        // finish drops this screen, so back from the next screen does not return here.
        finish();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feq_5_10);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

        }//if
myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        startActivity(new Intent(getApplicationContext(),ebtelaStart.class));
        finish();
    }
});


        // These four extras come from FragEvalQuestions_1_4 and are only forwarded, never checked
        // here.
        Intent it = getIntent();
        gen = it.getStringExtra("gender");
        age = it.getStringExtra("age");
        Weight = it.getStringExtra("weight");
        Height = it.getStringExtra("height");
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),ebtelaStart.class));
        finish();
    }
}
