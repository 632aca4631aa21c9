/*
 * Acts as the menu for the pelvic section. Eight public (View) handlers each start one pelvic
 * screen and finish this activity, while the toolbar arrow and the back key lead to EHRHome.
 * Because this activity finishes after starting a target, any return to it creates a new instance
 * rather than resuming the old one. No content is generated in code; the page is whatever
 * pelvic_home declares.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PelvicHome extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {

        // The wrapper must be attached here, before onCreate inflates pelvic_home, for Calligraphy
        // to apply to this menu's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    /**
     * Each open* method has the public void (View) form that android:onClick needs. Calling finish
     * after startActivity removes this menu from the back stack, so the opened screen must start
     * PelvicHome again for the user to come back here.
     */
    public void openPelvicDef(View v){
        Intent it=new Intent(getApplicationContext(),PelvicDefinition.class);
        startActivity(it);
        finish();
    }
    public void openPelvicRecept(View v){
        Intent it=new Intent(getApplicationContext(),PelvicReception.class);
        startActivity(it);
        finish();
    }
    public void openB4OP(View v){
        Intent it=new Intent(getApplicationContext(),PelvicB4_OP.class);
        startActivity(it);
        finish();
    }

    public void openOP(View v){
        Intent it=new Intent(getApplicationContext(),Pelvic_OP.class);
        startActivity(it);
        finish();
    }
    public void openAfterOP(View v){
        Intent it=new Intent(getApplicationContext(),PelvicAfter_OP.class);
        startActivity(it);
        finish();
    }
    public void openTreatDuration(View v){
        Intent it=new Intent(getApplicationContext(),PelvicTreatDur.class);
        startActivity(it);
        finish();
    }
    public void openPallivative(View v){
        Intent it=new Intent(getApplicationContext(),PelvicPallivative.class);
        startActivity(it);
        finish();
    }
    public void openSurgVarzesh(View v){
        Intent it=new Intent(getApplicationContext(),PelvicSurgVarzesh.class);
        startActivity(it);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pelvic_home);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The up arrow goes to EHRHome, one level above this menu, and behaves the same as the
        // back key below.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), EHRHome.class));
                finish();
            }
        });

    }

    /**
     * Back uses a fresh start of EHRHome plus finish rather than the default back behaviour, which
     * would find no earlier pelvic screen on the stack.
     */
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), EHRHome.class));
        finish();
    }

}
