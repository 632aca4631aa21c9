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
 * Third page of the exercise series; it follows VarzeshPage2 and leads on to VarzeshPage4.
 */
public class VarzeshPage3 extends AppCompatActivity
{
    @Override
    protected void attachBaseContext(Context newBase)
    {
        // The Calligraphy wrapper must be applied here, before any views inflate, for custom fonts
        // to take effect.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Called from the layout's onClick; finishing this page means back from page four never
     * returns here.
     */
    public void openPage4(View v)
    { // open next page

        startActivity(new Intent(getApplicationContext(),VarzeshPage4.class));
        finish();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState)
    { // on activity create do this functions
        super.onCreate(savedInstanceState); // super.oncreate
        setContentView(R.layout.varzesh_page3); // set activity layout

        Toolbar myToolbar =  findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        // Toolbar options are set only when the support action bar is non-null.
        if (getSupportActionBar() != null) { // setup toolbar to look
            // good
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The toolbar arrow skips earlier pages and opens eduHome directly.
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
        // Blocks are appended to txt_lay one after another, so reordering calls reorders the page
        // content.
        String Rx = com.readTextFile("frag_txt/v31.txt", this);
        com.genImgView(R.drawable.v31, txt_lay, this);
        // 3, 8 and 13 are where each block's counter stands in txt_lay; its start button is the
        // child just before it.
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 3, this);
        // The counter text restarts at "0" each time this page is created.
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "ایستادن به شکل Y", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);

        Rx = com.readTextFile("frag_txt/v32.txt", this);
        com.genImgView(R.drawable.v32, txt_lay, this);
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 8, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "ایستادن به شکل W", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);

        Rx = com.readTextFile("frag_txt/v33.txt", this);
        com.genImgView(R.drawable.v33, txt_lay, this);
        com.genImgButton(R.drawable.v_start_btn, txt_lay, 13, this);
        com.genCounterTxt(font, "0", txt_lay, R.color.colorPrimary, this);
        com.genTxtHeader(font, "ایستادن به شکل T", txt_lay, this);
        com.genTxtView(font, Rx, txt_lay, R.color.colorPrimaryDark, this);
    }

    @Override
    public void onBackPressed()
    { // back button clicked do these functions

        // Back leads to eduHome and finishes this page, so no series page stays on the stack.
        startActivity(new Intent(getApplicationContext(), eduHome.class));
        finish();
    }
}
