/*
 * Shows a single definition page in txt_lay, built through comMethods from the text of
 * frag_txt/pelvic_def.txt, the pelvic_def1 drawable and a fixed Persian header string. Setup and
 * navigation follow the other pelvic screens. The context is wrapped by Calligraphy, and the
 * toolbar arrow and the back key both return to PelvicHome and finish this activity.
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

public class PelvicDefinition extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {

        // This must run in attachBaseContext so the wrapped context is in place before
        // setContentView inflates general_layout.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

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

        // The listener is set on the Toolbar itself, outside the null check, so it applies even if
        // getSupportActionBar returned null.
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
        // Text, then the image, then a fixed header. Views are added to
        // txt_lay in this order.
        Rx=com.readTextFile("frag_txt/pelvic_def.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);
        com.genImgViewWithFixHW(R.drawable.pelvic_def1,txt_lay,this);
        com.genTxtHeader(nazaninb,"شکستگی فمور آسیبی جدی است و لازم است بیمار بین 7 تا 30 روز در بیمارستان بماند.",txt_lay,this);

    }

    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), PelvicHome.class));
        finish();
    }
}
