/*
 * Activity that shows a warning header followed by text read from an asset file, inflated into the
 * shared general layout. onCreate builds the content in order: the header, then the file's text,
 * both using the same typeface. Up, back and openFood each start another activity and finish this
 * one.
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

public class PelvicSurgVarzeshGeneral extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping must happen before inflation so Calligraphy can apply fonts to the views in
        // general_layout.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Opens MainActivity and finishes, so back from there does not return here.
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
        // The null check guards against getSupportActionBar() returning null.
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
        // The header is added before the text read from the asset, so it appears above it in
        // txt_lay.
        com.genTxtHeader(nazaninb,"هشدار !",txt_lay,PelvicSurgVarzeshGeneral.this);
        String Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_alert.txt",PelvicSurgVarzeshGeneral.this );
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,PelvicSurgVarzeshGeneral.this);

    }

    @Override
    public void onBackPressed(){
        startActivity(new Intent(getApplicationContext(),PelvicHome.class));
        finish();
    }
}
