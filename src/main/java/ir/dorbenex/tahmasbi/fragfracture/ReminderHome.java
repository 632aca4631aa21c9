/*
 * Serves as the reminders menu: each button handler starts one screen, either one of two fracture
 * sections or one of four reminder kinds, and finishes this activity so it is not left on the back
 * stack. The toolbar up arrow and the back key both go to EHRHome the same way. Fonts come from
 * the Calligraphy-wrapped context.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReminderHome extends AppCompatActivity
{

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Opens nPelvicHome in place of this screen.
     */
    public void openNonPelvicFrac(View v)
    {
        Intent it = new Intent(getApplicationContext(),nPelvicHome.class);
        startActivity(it);
        this.finish();



    }
    public void openPelvicFrac(View v)
    {
        Intent it = new Intent(getApplicationContext(),PelvicHome.class);
        startActivity(it);
        this.finish();



    }

    public void openRemLabra(View v)
    {
        Intent it = new Intent(getApplicationContext(),ReminderLabra.class);
        startActivity(it);
        this.finish();



    }

    public void openRemPhysician(View v)
    {
        Intent it = new Intent(getApplicationContext(),ReminderPh.class);
        startActivity(it);
        this.finish();



    }

    /**
     * Opens the drug reminder screen, ReminderDrug, and closes this one.
     */
    public void openRemDrug(View v)
    {
        Intent it = new Intent(getApplicationContext(),ReminderDrug.class);
        startActivity(it);
        this.finish();



    }

    public void openRemVarzesh(View v)
    {
        Intent it = new Intent(getApplicationContext(),ReminderVarzesh.class);
        startActivity(it);
        this.finish();



    }

    /**
     * Shows the menu layout and sets up the toolbar so its up arrow starts EHRHome and closes this
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_home);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }


        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it;
                    it = new Intent(getApplicationContext(), EHRHome.class);
                startActivity(it);
                finish();
                }
        });





    }
    /**
     * Back goes to EHRHome rather than to the previous activity.
     */
    @Override
    public void onBackPressed()
    {
        Intent it = new Intent(getApplicationContext(),EHRHome.class);
        startActivity(it);
        finish();

    }




}
