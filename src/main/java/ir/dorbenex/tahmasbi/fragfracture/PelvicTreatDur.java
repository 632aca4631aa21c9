/*
 * Activity that displays two treatment-duration text blocks, each read from its own asset file, in
 * the shared general layout. onCreate reads the first file, appends it to txt_lay, then reuses Rx
 * for the second file, so the blocks appear in file order. Up and back both open PelvicHome and
 * finish this activity, and openFood opens MainActivity and finishes it.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PelvicTreatDur extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context before any view is inflated so its fonts apply.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * finish() removes this screen from the back stack after MainActivity starts.
     */
    public void openFood(View v){
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_layout);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar() may return null, so the up button settings run only when it does
        // not.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),PelvicHome.class));
                finish();
            }
        });

        comMethods com=new comMethods();

        Typeface nazaninb = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        LinearLayout txt_lay=(LinearLayout) findViewById(R.id.txt_lay);
        // Unlike the other screens, no header is added; the first block comes straight from the
        // first asset file.
        String Rx=com.readTextFile("frag_txt/pelvic_treat_dur1.txt",PelvicTreatDur.this );
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,PelvicTreatDur.this);
        // Rx now holds the second file, appended after the first block.
        Rx=com.readTextFile("frag_txt/pelvic_treat_dur2.txt",PelvicTreatDur.this );
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,PelvicTreatDur.this);
    }

    @Override
    public void onBackPressed(){
        startActivity(new Intent(getApplicationContext(),PelvicHome.class));
        finish();
    }
}
