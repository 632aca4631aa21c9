/*
 * Menu screen for the personal-record section. Each open method is wired as a view click handler;
 * it starts one section activity and finishes this one, so these screens replace each other
 * instead of stacking. Both the toolbar arrow and the back key lead to EHRHome in the same way.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PHRHome extends AppCompatActivity {




    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies Calligraphy font wrapping, as PHRHistory does.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Like its siblings, builds the intent from the application context and finishes this
     * activity, which is why the section screens start PHRHome again to come back here.
     */
    public void openShare(View v){
        Intent it;
        it=new Intent(getApplicationContext(),Share.class);
        startActivity(it);
        finish();
    }

    public void openHistory(View v){
        Intent it;
        it=new Intent(getApplicationContext(),PHRHistory.class);
        startActivity(it);
        finish();
    }
    public void openClinical(View v){
        Intent it;
        it=new Intent(getApplicationContext(),PHRClinical.class);
        startActivity(it);
        finish();
    }

    public void openQFracture(View v){
        Intent it;
        it=new Intent(getApplicationContext(),PHRQFracBMI.class);
        startActivity(it);
        finish();
    }

    public void openUserInfo(View v){
        Intent it;
        it=new Intent(getApplicationContext(),PHRUserInfo.class);
        startActivity(it);
        finish();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phr_home);
        // The layout must contain the appBar toolbar; setSupportActionBar needs it before the up
        // arrow is enabled.
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);}

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), EHRHome.class));
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {

        // Back opens EHRHome and finishes, matching the toolbar arrow.
        startActivity(new Intent(getApplicationContext(), EHRHome.class));
        finish();

    }

}
