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
 * Last page of the exercise series; its button wraps around to VarzeshPage1 instead of moving
 * forward.
 */
public class VarzeshPage5 extends AppCompatActivity
{
    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the context so Calligraphy fonts reach this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Restarts the series at page one and closes this page, so the loop never builds up a back
     * stack.
     */
    public void openPage1(View v)
    { // go back to the first page

        startActivity(new Intent(getApplicationContext(),VarzeshPage1.class));
        finish();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState)
    { // on activity create do this functions
        super.onCreate(savedInstanceState); // super.oncreate
        setContentView(R.layout.varzesh_page5); // set activity layout

        Toolbar myToolbar =  findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        // Up-arrow setup runs only when the support action bar exists.
        if (getSupportActionBar() != null) { // setup toolbar to look
            // good
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The toolbar arrow exits the series to eduHome.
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
        // Exercise blocks are appended in call order; each reads its text from assets before
        // building the views.
        String Rx = com.readTextFile("frag_txt/v51.txt", this);
        com.genImgView(R.drawable.v51, txt_lay, this);
        // 3, 8 and 13 are where each block's counter stands in txt_lay; its start button is the
        // child just before it.
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 3, this);
        // Each counter begins at "0" whenever this page is created.
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "شیب لگن با دست ها", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);

        Rx = com.readTextFile("frag_txt/v52.txt", this);
        com.genImgView(R.drawable.v52, txt_lay, this);
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 8, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "شیب لگن با دست ها پشت گردن", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);

        Rx = com.readTextFile("frag_txt/v53.txt", this);
        com.genImgView(R.drawable.v53, txt_lay, this);
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 13, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "پل", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);
    }

    @Override
    public void onBackPressed()
    { // back button clicked do these functions

        // Back leaves the series for eduHome and finishes this page.
        startActivity(new Intent(getApplicationContext(), eduHome.class));
        finish();
    }
}
