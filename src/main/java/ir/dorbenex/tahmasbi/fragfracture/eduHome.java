/*
 * Acts as the education menu: each open method starts one screen and finishes this one, and
 * eduGenBoxAct comes back by starting eduHome again. Four methods go to fixed screens, while
 * openEduGenBoxAct picks an article from the clicked view's tag. Back and the toolbar up button
 * open MainActivity.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class eduHome extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * The View parameter lets these methods serve as click handlers; only openEduGenBoxAct reads
     * the view.
     */
    public void openEduNutHome(View v){
        Intent it = new Intent(getApplicationContext(), eduNutHome.class);
        startActivity(it);
        finish();
    }

    public void openDX(View v){
        Intent it = new Intent(getApplicationContext(), DX.class);
        startActivity(it);
        finish();
    }

    public void openTreat(View v){
        Intent it = new Intent(getApplicationContext(), Treat.class);
        startActivity(it);
        finish();
    }

    public void openVarzesh(View v) {
        Intent it = new Intent(getApplicationContext(), VarzeshPage1.class);
        startActivity(it);
        finish();
    }

    public void openEduGenBoxAct(View v){
        Intent it = new Intent(getApplicationContext(), eduGenBoxAct.class);
        // The tag must be a string holding an integer, or parseInt throws NumberFormatException; a
        // null tag throws NullPointerException on toString.
        int index=Integer.parseInt(v.getTag().toString());
        Log.i("tag",v.getTag().toString());
        // Tag 1 opens intro.txt and tag 2 opens risk_groups.txt, each with its header. Any other
        // number starts eduGenBoxAct with no extras.
        switch (index){
            case 1: it.putExtra("filename","intro.txt");
                it.putExtra("header","معرفی بیماری");
            break;
            case 2: it.putExtra("filename","risk_groups.txt");
                it.putExtra("header","گروههای در معرض خطر");
                break;
            default:break;
        }

        startActivity(it);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edu_home);

        final Toolbar myToolbar=(Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The up button leads to MainActivity, the same as back.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(it);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent it = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(it);
        finish();
    }
}
