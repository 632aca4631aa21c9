/*
 * Menu of the non-pelvic fractures. One click handler starts nPelvicVertebra, and back starts a
 * fresh EHRHome, since that menu finished itself when it opened this one. Both exits finish this
 * screen.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Menu of the non-pelvic fractures.
 */
public class nPelvicHome extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The handler is public and takes one View, as android:onClick in a layout requires.
     */
    public void openVertebra(View v){
        startActivity(new Intent(getApplicationContext(), nPelvicVertebra.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npelvic_home);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // EHRHome is started anew rather than popped, because it is no longer on the stack.
        startActivity(new Intent(getApplicationContext(), EHRHome.class));
        finish();
    }
}
