/*
 * Shows a read-only information screen. onCreate sets the general layout, installs the toolbar,
 * and fills txt_lay top to bottom with two headings and three asset text files, drawn through
 * comMethods in the Vazir font. The toolbar's up arrow and the back key both start nPelvicHome and
 * finish this activity rather than popping the back stack, while openFood, which takes a View,
 * goes to MainActivity in the same way.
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

import ir.dorbenex.tahmasbi.fragfracture.db.comMethods;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class nPelvicVertebra extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets that library apply its font settings to
        // the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    public void openFood(View v)
    {
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        // Finishing here removes this screen, so pressing back from MainActivity does not return
        // to it.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_layout);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar can be null, so the up-arrow settings are applied only when a bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),nPelvicHome.class));
                finish();
            }
        });
        // comMethods is created with new and never started as an activity; only its view-building
        // methods are used, with this activity passed as the Context.
        comMethods com=new comMethods();
        //فونت ویدر رو می کشیم و ذخیره می کنیم تو متغیر نازنین
        Typeface nazaninb = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        String Rx = "";
        // Every gen call appends to txt_lay, so the calls below fix the on-screen order: heading,
        // text 1, heading, text 2, text 3.
        LinearLayout txt_lay=(LinearLayout)findViewById(R.id.txt_lay);
        Rx="شکستگی های فشرده ی مهره ای";
        com.genTxtHeader(nazaninb,Rx,txt_lay,this);
        // If this asset is missing, readTextFile returns "" and the screen shows an empty text
        // view instead of crashing.
        Rx=com.readTextFile("frag_txt/npelvic_vertebra1.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);
        Rx="ارزیابی رادیوگرافی";
        com.genTxtHeader(nazaninb,Rx,txt_lay,this);
        Rx=com.readTextFile("frag_txt/npelvic_vertebra2.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);
        Rx=com.readTextFile("frag_txt/npelvic_vertebra3.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);
    }
    @Override
    public void onBackPressed() {
            startActivity(new Intent(getApplicationContext(),nPelvicHome.class));
            finish();
    }
}
