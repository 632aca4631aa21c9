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
 * Fourth page of the exercise series, reached from VarzeshPage3 and leading to VarzeshPage5.
 */
public class VarzeshPage4 extends AppCompatActivity
{

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Fonts set through Calligraphy apply only if the context is wrapped at attach time.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Hooked from the layout; this page closes after the next one starts.
     */
    public void openPage5(View v)
    { // open next page

        startActivity(new Intent(getApplicationContext(),VarzeshPage5.class));
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    { // on activity create do this functions
        super.onCreate(savedInstanceState); // super.oncreate
        setContentView(R.layout.varzesh_page4); // set activity layout

        Toolbar myToolbar =  findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        // A missing action bar just skips the up-arrow setup.
        if (getSupportActionBar() != null) { // setup toolbar to look
            // good
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The toolbar arrow returns to eduHome rather than the previous exercise page.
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
        // Each exercise adds five views in a fixed order to txt_lay; keep that order when adding
        // exercises.
        String Rx = com.readTextFile("frag_txt/v41.txt", this);
        com.genImgView(R.drawable.v41, txt_lay, this);
        // 3, 8 and 13 are where each block's counter stands in txt_lay; its start button is the
        // child just before it.
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 3, this);
        // The counter shows "0" again whenever the page is recreated.
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "اسکات", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);

        Rx = com.readTextFile("frag_txt/v42.txt", this);
        com.genImgView(R.drawable.v42, txt_lay, this);
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 8, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "شیب لگن", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);

        Rx = com.readTextFile("frag_txt/v43.txt", this);
        com.genImgView(R.drawable.v43, txt_lay, this);
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 13, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "شیب لگن به همراه تنفس دیافراگمی", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);
    }

    @Override
    public void onBackPressed()
    { // back button clicked do these functions

        // Back opens eduHome and finishes, leaving no page of the series behind.
        startActivity(new Intent(getApplicationContext(), eduHome.class));
        finish();
    }
}
