/*
 * Reading screen for the diagnosis topic. onCreate sets up the toolbar and reads frag_txt/dx.txt
 * from the assets through comMethods. It then adds a header and that text to the txt_lay container
 * in the Vazir font. EducationTest expects exactly these two entries, header first.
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

/**
 * Diagnosis reading screen, built like Treat on the treat layout.
 */
public class DX extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.treat);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        comMethods com = new comMethods();
        // createFromAsset throws a RuntimeException if the font asset is missing, so the path must
        // match a file under the assets folder.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        LinearLayout txt_lay = (LinearLayout)findViewById(R.id.txt_lay);
        String Rx = com.readTextFile("frag_txt/dx.txt", this);
        // The header is generated before the body, which is the order EducationTest reads back
        // from txt_lay. Swapping these two calls changes that order.
        com.genTxtHeader(font,"تشخیص:", txt_lay, this);
        com.genTxtView(font,Rx, txt_lay, R.color.colorPrimaryDark,this);
    }

    @Override
    public void onBackPressed() {
        // Back leads to eduHome, the menu EducationTest opens this screen from, and finishes this
        // one.
        startActivity(new Intent(getApplicationContext(), eduHome.class));
        finish();
    }
}
