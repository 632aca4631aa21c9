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
 * One page of a chained exercise series; its next-page button leads to the following page and both
 * back paths return to eduHome.
 */
public class VarzeshPage2 extends AppCompatActivity
{

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context lets the Calligraphy library apply custom fonts to views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Public with a View argument so a layout onClick attribute can call it; finishing keeps this
     * page off the back stack.
     */
    public void openPage3(View v)
    { // open next page

        startActivity(new Intent(getApplicationContext(),VarzeshPage3.class));
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    { // on activity create do this functions
        super.onCreate(savedInstanceState); // super.oncreate
        setContentView(R.layout.varzesh_page2); // set activity layout

        Toolbar myToolbar =  findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        // The action bar can be null, so home-as-up is set only when one exists.
        if (getSupportActionBar() != null) { // setup toolbar to look
            // good
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The toolbar arrow goes to eduHome rather than the previous page, matching the back
        // button.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() { // when
            // arrow
            // clicked
            // in
            // Toolbar
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getApplicationContext(),
                        eduHome.class)); // set activity name
                finish();
            }
        });
        // initialize functions and objects
        comMethods com = new comMethods(); // initialize comMethos class
        // define font Type face
        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/vazir.ttf");

        // generate images with external function
        // generate buttons with external function
        // generate button with external function
        // generate txt header with external function
        // generate additional info with external function
        LinearLayout txt_lay =  findViewById(R.id.txt_lay);
        // Each exercise block adds image, start button, counter, header and text to txt_lay in
        // this order, so the on-screen order follows the call order.
        String Rx = com.readTextFile("frag_txt/v21.txt", this);
        com.genImgView(R.drawable.v21, txt_lay, this);
        // 3, 8 and 13 are where each block's counter stands in txt_lay; its start button is the
        // child just before it.
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 3, this);
        // Every counter starts at "0" on each visit because this page is rebuilt on create.
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "کشش لگن در حالت ایستاده", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);

        Rx = com.readTextFile("frag_txt/v22.txt", this);
        com.genImgView(R.drawable.v22, txt_lay, this);
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 8, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "انگشتان و پاشنه", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);

        Rx = com.readTextFile("frag_txt/v23.txt", this);
        com.genImgView(R.drawable.v23, txt_lay, this);
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 13, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "کشش گردن و قفسه سینه", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);
    }

    @Override
    public void onBackPressed()
    { // back button clicked do these functions

        // Back always returns to eduHome and closes this page instead of stepping to the earlier
        // page.
        startActivity(new Intent(getApplicationContext(), eduHome.class));
        finish();
    }
}
