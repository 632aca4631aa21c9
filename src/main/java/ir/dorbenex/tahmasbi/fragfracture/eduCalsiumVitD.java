/*
 * Builds a calcium and vitamin D reading screen by appending asset texts, two headers and three
 * table images to txt_lay through comMethods, in the order the calls run. Back and the toolbar up
 * button both open eduNutHome and finish this screen, so it does not stay on the back stack.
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

public class eduCalsiumVitD extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy, so its font handling applies to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Starts eduNutHome again instead of simply popping back, then finishes.
     */
    @Override
    public void onBackPressed() {
        Intent it=new Intent(getApplicationContext(),eduNutHome.class);
        startActivity(it);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edu_calsium_vitd);

        final Toolbar myToolbar=(Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), eduNutHome.class);
                startActivity(it);
                finish();
            }
        });

        comMethods com = new comMethods();
        // Loaded once and passed to every text helper below.
        Typeface font = Typeface.createFromAsset(this.getAssets(),"fonts/vazir.ttf");

        LinearLayout txt_lay = (LinearLayout) findViewById(R.id.txt_lay);

        // Each readTextFile result is shown right away; an asset that cannot be read gives an
        // empty paragraph rather than an error.
        String Rx = com.readTextFile("frag_txt/calsium1.txt",this);
        com.genTxtView(font,Rx,txt_lay,R.color.colorPrimaryDark,this);

        com.genTxtHeader(font,"کلسیم",txt_lay,this);

        Rx = com.readTextFile("frag_txt/calsium2.txt",this);
        com.genTxtView(font,Rx,txt_lay,R.color.colorPrimaryDark,this);
        // genImgView stretches each table to full width with FIT_XY.
        com.genImgView(R.drawable.calsium_table_1,txt_lay,this);

        Rx = com.readTextFile("frag_txt/calsium3.txt",this);
        com.genTxtView(font,Rx,txt_lay,R.color.colorPrimaryDark,this);
        com.genImgView(R.drawable.calsium_table_2,txt_lay,this);

        com.genTxtHeader(font,"ویتامین دی",txt_lay,this);
        Rx = com.readTextFile("frag_txt/vitamin_d.txt",this);
        com.genTxtView(font,Rx,txt_lay,R.color.colorPrimaryDark,this);
        com.genImgView(R.drawable.vitamin_d1,txt_lay,this);

    }
}
