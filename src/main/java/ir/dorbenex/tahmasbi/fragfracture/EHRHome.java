/*
 * Member home menu reached by signing in from MainActivity. Six click handlers each start one
 * member screen and then finish this activity, so the menu is not left on the stack. Back returns
 * to MainActivity. Because the menu finishes itself, getting back to it is up to the target
 * screens; nPelvicHome's back, for one, starts a fresh EHRHome.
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
 * The member's home menu; every button starts its screen and finishes this one.
 */
public class EHRHome extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Each handler is public, returns void and takes a single View, the form that android:onClick
     * in a layout requires. AppShellTest reaches each one by its button label.
     */
    public void openPHRHome(View v){
        startActivity(new Intent(getApplicationContext(), PHRHome.class));
        // Finishing here is why AppShellTest signs in again through MainActivity before testing
        // each further button.
        finish();
    }

    public void openReminderHome(View v){
        startActivity(new Intent(getApplicationContext(), ReminderHome.class));
        finish();
    }

    public void openPelvicFrac(View v){
        startActivity(new Intent(getApplicationContext(), PelvicHome.class));
        finish();
    }

    public void openNonPelvicFrac(View v){
        startActivity(new Intent(getApplicationContext(), nPelvicHome.class));
        finish();
    }

    public void openFall(View v){
        startActivity(new Intent(getApplicationContext(), Fall.class));
        finish();
    }

    public void openNutritionAfterOP(View v){
        startActivity(new Intent(getApplicationContext(), NutritionAfterOP.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ehr_home);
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
        // Back leaves for MainActivity directly rather than through the stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
