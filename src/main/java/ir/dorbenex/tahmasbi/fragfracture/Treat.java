/*
 * Shows the treatment education page: two text files are read from the app's assets, and each is
 * added to txt_lay as a header followed by its body text, using comMethods helpers and one Vazir
 * typeface. The up arrow and the Back key both go to eduHome and finish this activity.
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

public class Treat extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context before inflation lets Calligraphy apply its font handling to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.treat);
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
        // The typeface is loaded once from assets and the same object is passed to every generated
        // header and text view.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");


        LinearLayout txt_lay = (LinearLayout)findViewById(R.id.txt_lay);
        // Each file is read before its header is added, but it is shown after that header because
        // views appear in txt_lay in the order the gen calls run.
        String Rx = com.readTextFile("frag_txt/treat_1.txt", this);
        com.genTxtHeader(font,"درمان:", txt_lay, this);
        com.genTxtView(font,Rx, txt_lay, R.color.colorPrimaryDark,this);

        Rx = com.readTextFile("frag_txt/treat_2.txt", this);
        com.genTxtHeader(font,"داروها:", txt_lay, this);
        com.genTxtView(font,Rx, txt_lay, R.color.colorPrimaryDark,this);

    }

    @Override
    public void onBackPressed() {
        // Same destination as the toolbar's up arrow, so both exits behave the same way.
        startActivity(new Intent(getApplicationContext(), eduHome.class));
        finish();
    }

}
