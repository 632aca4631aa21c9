/*
 * Builds a page of five text sections read from the frag_txt/pelvic_b4op_1 to _5 assets, with the
 * pelvic_b4op_1 and pelvic_b4op_2 drawables after the first two sections. All of it goes through
 * one comMethods helper with txt_lay as the target. The Calligraphy wrapper is attached before
 * onCreate inflates anything. The toolbar arrow and the back key both start PelvicHome and then
 * finish this activity, so it is not kept on the back stack.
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

public class PelvicB4_OP extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wrapping here, before onCreate calls setContentView, lets Calligraphy take part in
        // inflating this activity's views; wrapping any later would miss the inflation.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    /**
     * Public with a single View parameter, the form an android:onClick handler must have; it
     * starts MainActivity and finishes this activity.
     */
    public void openFood(View v) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_layout);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Setting this listener after setSupportActionBar replaces the default up handling, so the
        // arrow starts PelvicHome afresh instead of navigating up.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PelvicHome.class));
                finish();
            }
        });
        comMethods com=new comMethods();
        Typeface nazaninb=Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        LinearLayout txt_lay=(LinearLayout)findViewById(R.id.txt_lay);
        String Rx;

        // Each section reads one asset file and passes its text to genTxtView. Views
        // are appended to txt_lay in call order, so the order of these calls is the on-screen
        // order.
        Rx=com.readTextFile("frag_txt/pelvic_b4op_1.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);
        com.genImgViewWithFixHW(R.drawable.pelvic_b4op_1,txt_lay,this);

        Rx=com.readTextFile("frag_txt/pelvic_b4op_2.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);
        com.genImgViewWithFixHW(R.drawable.pelvic_b4op_2,txt_lay,this);

        Rx=com.readTextFile("frag_txt/pelvic_b4op_3.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        Rx=com.readTextFile("frag_txt/pelvic_b4op_4.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        Rx=com.readTextFile("frag_txt/pelvic_b4op_5.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);



    }

    /**
     * Overrides the default back behaviour without calling super: PelvicHome is started explicitly
     * and this activity finished, exactly as the toolbar arrow does.
     */
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), PelvicHome.class));
        finish();
    }
}
