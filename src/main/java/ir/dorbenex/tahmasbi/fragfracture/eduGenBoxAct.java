/*
 * Shows one text article chosen by the caller. The intent extras filename and header name an asset
 * under frag_txt/ and its title, and these are added to txt_lay as a header followed by the body.
 * eduHome.openEduGenBoxAct sets these extras. Back and the toolbar up button reopen eduHome and
 * finish this screen.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class eduGenBoxAct extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Reads frag_txt/ plus filename with a single read into a buffer sized by available(), logging
     * the name and size. It returns the empty string if opening or reading throws IOException.
     */
    public String readFragTxt(String filename){
        String tmp = "";
        try {
            Log.i("try","block="+filename);

            InputStream is = getAssets().open("frag_txt/"+filename);
            if (is != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                int size = is.available();
                Log.d("available size in is ", String.valueOf(size));
                char[] buffer = new char[size];
                inputStreamReader.read(buffer);
                is.close();
                tmp = new String(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edu_genbox_act);

        final Toolbar myToolbar=(Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up button returns to eduHome, as back does.
                Intent it = new Intent(getApplicationContext(), eduHome.class);
                startActivity(it);
                finish();
            }
        });

        // Either extra is null when the caller sets none, as eduHome does for tags other than 1
        // and 2. The path then becomes frag_txt/null, and readTextFile returns the empty string if
        // that asset cannot be opened.
        String filename=getIntent().getStringExtra("filename");
        String header=getIntent().getStringExtra("header");

        comMethods com=new comMethods();
        Typeface nazaninb=Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        LinearLayout txt_lay = (LinearLayout) findViewById(R.id.txt_lay);
        // Goes through comMethods.readTextFile, which keeps reading until it has the asset's
        // available byte count or the stream ends.
        String Rx=com.readTextFile("frag_txt/"+filename,this);

        // The header is added first, so it appears above the body.
        com.genTxtHeader(nazaninb, header, txt_lay, this);
        com.genTxtView(nazaninb, Rx, txt_lay, R.color.colorPrimaryDark, this);
    }

    @Override
    public void onBackPressed() {
        // Back leads to eduHome, which opened this screen.
        Intent it=new Intent(getApplicationContext(),eduHome.class);
        startActivity(it);
        finish();
    }
}
