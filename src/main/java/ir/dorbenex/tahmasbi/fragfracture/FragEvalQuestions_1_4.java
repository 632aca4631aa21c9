/*
 * First question screen: it reads the gender radio choice and the age, weight and height fields.
 * When none of the three text fields is empty, it passes all four as string extras to
 * FragEvalQuestions_5_10 and finishes; otherwise it shows a toast and stays. Up navigation and
 * back both go to ebtelaStart.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FragEvalQuestions_1_4 extends AppCompatActivity {

    public void openFragQuestions58(View v) {
        RadioGroup rg = (RadioGroup)findViewById(R.id.gender);
        int selRG = rg.getCheckedRadioButtonId();
        // The checked button's label text becomes the gender value, and FragEvalQuestions_5_10
        // compares against that exact text.
        RadioButton rb = (RadioButton) findViewById(selRG);
        String gender= rb.getText().toString();
        EditText ed = (EditText)findViewById(R.id.age);
        String age= ed.getText().toString();
        EditText ed1 = (EditText)findViewById(R.id.weight);
        String weight= ed1.getText().toString();
        EditText ed2 = (EditText)findViewById(R.id.height);
        String height= ed2.getText().toString();

// The intent is built before the check below and is only started when the check passes.
Intent it=new Intent(this,FragEvalQuestions_5_10.class);
        it.putExtra("age",age);
        it.putExtra("weight",weight);
        it.putExtra("height",height);
        it.putExtra("gender",gender);

        // Only emptiness is checked; the values are not parsed, so any non-empty text such as "70"
        // passes and travels on as a string.
        if (age.isEmpty() || weight.isEmpty() ||height.isEmpty())
        {

            Toast.makeText(getApplicationContext(),"یکی از فیلدهای سن و قد و وزن خالی است لطفا پر کنید",Toast.LENGTH_LONG).show();
        }else
        { startActivity(it);
            // finish keeps this screen out of the back stack.
            finish();}

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feq_1_4);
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


    }//onCreate

    @Override
    public void onBackPressed() {
              startActivity(new Intent(getApplicationContext(),ebtelaStart.class));
        finish();
    }
}
