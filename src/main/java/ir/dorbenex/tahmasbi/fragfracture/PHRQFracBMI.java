/*
 * Two-page host for the health record's assessments. A ViewPager's adapter builds the
 * fracture-risk tab for page 0 and the BMI tab for page 1, each with a Persian title. The tabs'
 * start buttons reach the questionnaire through openEbtelaStart, and back returns to PHRHome.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts the fracture-risk tab PHRTabFrac and the BMI tab PHRTabBmi as two titled pages.
 */
public class PHRQFracBMI extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Bound to the tabs' btnQfracStart buttons.
     */
    public void openEbtelaStart(View v){
        startActivity(new Intent(getApplicationContext(), ebtelaStart.class));
        // Finishing drops the tabs. ebtelaStart's back starts MainActivity, so leaving the
        // questionnaire does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phr_qfrac_bmi);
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

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for that position, so each tab is normally built once. Any position
                // other than 0 yields the BMI tab.
                return position == 0 ? new PHRTabFrac() : new PHRTabBmi();
            }

            @Override
            public int getCount() {
                // This count must match the two cases handled in getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same positions as getItem, so reordering the pages means
                // changing both methods.
                return position == 0 ? "خطر شکستگی" : "شاخص توده بدنی";
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back starts PHRHome and finishes this host.
        startActivity(new Intent(getApplicationContext(), PHRHome.class));
        finish();
    }
}
