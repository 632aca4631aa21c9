/*
 * Builds the first exercise page by adding three blocks to txt_lay, each made of an image, a start
 * button, a counter starting at "0", a header and text read from an asset file. Each start button
 * is given the txt_lay index of its own counter, so the order of the helper calls in onCreate has
 * to stay fixed. openPage2 moves on to VarzeshPage2, while the up arrow and the Back key both
 * return to eduHome; every move finishes this activity.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VarzeshPage1 extends AppCompatActivity {

    MediaPlayer player;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Must run before setContentView so that Calligraphy's font handling covers the inflated
        // layout.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Has the public void (View) form used by android:onClick; finish() drops this page from the
     * back stack, so Back from page two does not return here.
     */
    public void openPage2(View v){
        startActivity(new Intent(getApplicationContext(), VarzeshPage2.class));
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.varzesh_genlay);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), eduHome.class));
                finish();
            }
        });

        comMethods com = new comMethods();
        // One typeface object is loaded here and reused by all counters, headers and text views on
        // the page.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");




        LinearLayout txt_lay = (LinearLayout)findViewById(R.id.txt_lay);
        // The text for block one is read first but is only added after its image, button, counter
        // and header.
        String Rx = com.readTextFile("frag_txt/v11.txt", this);
        com.genImgView(R.drawable.v11,txt_lay,this);
        // 3, 8 and 13 are where each block's counter stands in txt_lay; its start button is the
        // child just before it.
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 3, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font,"بشین پاشو/ پاشو بشین", txt_lay, this);
        com.genTxtView(font,Rx, txt_lay, R.color.colorPrimaryDark,this);


        Rx = com.readTextFile("frag_txt/v12.txt", this);
        com.genImgView(R.drawable.v12, txt_lay, this);
        // The indexes 3, 8 and 13 rise by 5, one step for each of the five helper calls in a
        // block; adding or removing a call in an earlier block means these numbers must be worked
        // out again.
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 8, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font,"دور کردن لگن از مرکز در حالت ایستاده", txt_lay, this);
        com.genTxtView(font,Rx, txt_lay, R.color.colorPrimaryDark,this);

        Rx = com.readTextFile("frag_txt/v13.txt", this);
        com.genImgView(R.drawable.v13,txt_lay,this);
        // Last block: its counter index 13 is the 3 of block one plus two steps of 5.
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 13, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font,"دور کردن لگن از مرکز در حالت ایستاده", txt_lay, this);
        com.genTxtView(font,Rx, txt_lay, R.color.colorPrimaryDark,this);

    }

    @Override
    public void onBackPressed() {
        // Leads to the same eduHome screen as the toolbar's up arrow.
        startActivity(new Intent(getApplicationContext(), eduHome.class));
        finish();
    }
}
