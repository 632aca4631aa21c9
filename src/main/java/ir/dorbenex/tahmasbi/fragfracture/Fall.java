/*
 * Shows an information page built at runtime. onCreate reads three text assets and, through
 * comMethods, adds a header and a text block for each to txt_lay, with a fixed-size image after
 * the second and third. Every text view uses one font loaded from assets. The toolbar's up button
 * and the back key both open EHRHome and finish this screen, while openFood opens MainActivity and
 * finishes it.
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

public class Fall extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply custom fonts to the views
        // in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Takes a View parameter, matching the signature of an onClick handler.
     */
    public void openFood(View v) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fall);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar may return null, so the up-button flags are set only when a bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {startActivity(new Intent(getApplicationContext(), EHRHome.class));
                finish(); } });
        comMethods com = new comMethods();
        Typeface nazaninb = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        LinearLayout txt_lay=(LinearLayout)findViewById(R.id.txt_lay);
        String Rx;
        // Rx is reused, and each read replaces the text only after the previous block has been
        // added, so these calls must stay in order.
        Rx = com.readTextFile("frag_txt/fall1.txt",this);
        com.genTxtHeader(nazaninb, "دلیل اینکه باید از افتادن پیشگیری شود پیشگیری از شکستگی استخوان هاست",txt_lay,this);
        com.genTxtView(nazaninb, Rx,txt_lay,R.color.colorPrimaryDark,this);
        Rx = com.readTextFile("frag_txt/fall2.txt",this);
        com.genTxtHeader(nazaninb, "موارد زیر عوامل موثر بر افتادن و راه های کاهش آن هاست:",txt_lay,this);
        com.genTxtView(nazaninb, Rx,txt_lay,R.color.colorPrimaryDark,this);
        com.genImgViewWithFixHW(R.drawable.fall1, txt_lay, this);
        Rx = com.readTextFile("frag_txt/fall3.txt",this);
        com.genTxtHeader(nazaninb, "پیشگیری از افتادن با آگاهی و کاهش خطرات آغاز می شود پس از هم اکنون شروع کنید و نکات زیر را در زندگی خود به کار بگیرید تا مطمئن باشید می توانید روی پای خودتان بایستید.",txt_lay,this);
        com.genTxtView(nazaninb, Rx,txt_lay,R.color.colorPrimaryDark,this);
        com.genImgViewWithFixHW(R.drawable.fall2, txt_lay, this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),EHRHome.class));
        finish();
    }
}
