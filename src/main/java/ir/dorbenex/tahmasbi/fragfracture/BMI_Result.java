/*
 * Shows a BMI received as text and stores it. onCreate displays the number and a sentence built
 * from PHRTabBmi.bmiClass for that value. It then opens a dbAdapter and passes it the same text
 * through updateBMI. Back leads to PHRHome.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the BMI that QFracture_Result sends as the text extra "bmi", with its category, and
 * stores it for the user.
 */
public class BMI_Result extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmi_result);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The value stays text for display and storage and is parsed only to pick the category. A
        // missing extra makes Double.parseDouble throw NullPointerException, and non-numeric text
        // makes it throw NumberFormatException, both before anything is saved.
        String BMI = getIntent().getStringExtra("bmi");
        TextView txt=(TextView)findViewById(R.id.txtBMI);
        txt.setText(BMI);
        TextView txt1=(TextView)findViewById(R.id.bmi_holder);
        txt1.setText("این نتیجه می گوید شما دارای " + PHRTabBmi.bmiClass(Double.parseDouble(BMI)) + " هستید ");

        // The adapter is opened before updateBMI is called on it; the write happens on every
        // creation of this screen.
        dbAdapter dba = new dbAdapter(this);
        dba.open();
        dba.updateBMI(BMI);
    }

    @Override
    public void onBackPressed() {
        // Back goes to PHRHome rather than to whatever started this screen, and finish removes
        // this result from the stack.
        startActivity(new Intent(getApplicationContext(), PHRHome.class));
        finish();
    }
}
