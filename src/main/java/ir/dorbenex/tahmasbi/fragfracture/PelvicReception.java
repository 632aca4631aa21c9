/*
 * Base reading page for the pelvic fracture topics. onCreate inflates layout, wires the toolbar,
 * then uses comMethods to put header and the asset text named by txtFile into txt_lay. Subclasses
 * change only these fields in their constructors. Field initializers run before a subclass
 * constructor body, and both run before onCreate, so the subclass values are the ones used.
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
 * Reception page of the pelvic fracture topics: a header and its asset text on general_layout.
 * Pelvic_OP and PelvicAfter_OP are the same page with their own header, text and layout.
 */
public class PelvicReception extends AppCompatActivity {

    /**
     * These fields are package-private so same-package subclasses can replace them. They must be
     * set no later than construction, because onCreate reads them.
     */
    String header = "پذیرش بیمار با شکستگی لگن";
    String txtFile = "frag_txt/pelvic_reception.txt";
    /**
     * Any replacement layout must contain views with the ids appBar and txt_lay, which onCreate
     * looks up and uses without null checks.
     */
    int layout = R.layout.general_layout;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Starts MainActivity and finishes this page.
     */
    public void openFood(View v) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        comMethods com=new comMethods();
        Typeface nazaninb=Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        LinearLayout txt_lay=(LinearLayout)findViewById(R.id.txt_lay);
        com.genTxtHeader(nazaninb,header,txt_lay,this);
        // The header is added before the text, so it comes first in txt_lay.
        com.genTxtView(nazaninb,com.readTextFile(txtFile,this),txt_lay,R.color.colorPrimaryDark,this);
    }

    @Override
    public void onBackPressed() {
        // Neither subclass overrides back, so all three pages return to PelvicHome.
        startActivity(new Intent(getApplicationContext(), PelvicHome.class));
        finish();
    }
}
