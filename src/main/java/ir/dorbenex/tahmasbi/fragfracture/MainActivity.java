/*
 * Start screen with three entry points: a login path, ebtelaStart and eduHome, each paired with a
 * handler that plays a sound clip. A single MediaPlayer field is shared by the onCreate intro
 * sound and the three voice handlers. Each handler replaces the previous clip, and onDestroy
 * releases whichever one is current. openLogin picks the next screen from the stored user rows.
 * All three navigation handlers finish this activity after starting the next one.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ir.dorbenex.tahmasbi.fragfracture.db.clsUsers;
import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Releases the current clip before creating the next, so only one player is held at a time.
     * This requires player to be set already, which onCreate does.
     */
    public void openLoginVoice(View view){
        player.release();
        player = MediaPlayer.create(this, R.raw.osteo_1);
        player.start();
    }
    public void openEbtelaStartVoice(View view){
        player.release();
        player = MediaPlayer.create(this, R.raw.osteo_2);
        player.start();
    }
    public void openEduHomeVoice(View view){
        player.release();
        player = MediaPlayer.create(this, R.raw.osteo_3);
        player.start();
    }
    dbAdapter dba;
    public void openLogin(View view){
        Intent it;
        dba=new dbAdapter(this);
        dba.open();
        // All users are read and the adapter is closed right away; only the first row's remember
        // flag is used.
        List<clsUsers> PU = dba.findAllUsers();
        dba.close();
        // Routing: no rows leads to FirstLogin, a first row with remember "yes" goes straight to
        // EHRHome, and any other value goes to Login.
        if (!PU.isEmpty()){
            Log.i("Rem in LOGIN", PU.get(0).getUserRemember());
            Log.i("Record size", String.valueOf(PU.size()));
            if (PU.get(0).getUserRemember().equals("yes"))
                it = new Intent(this, EHRHome.class);
            else
                it = new Intent(this, Login.class);
            Log.i("remember0", PU.get(0).getUserRemember());
        }
        else {
            Log.i("Login", "FirstLOGIN");
            it = new Intent(this, FirstLogin.class);
        }
        startActivity(it);
        finish();
    }
    public void openEbtelaStart(View view){
        Intent it=new Intent(this, ebtelaStart.class);
        startActivity(it);
        finish();
    }
    public void openEduHome(View view){
        Intent it=new Intent(this, eduHome.class);
        startActivity(it);
        finish();
    }
    MediaPlayer player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The three title views get the titr asset font set directly in code.
        Typeface face=Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        TextView txt=(TextView)findViewById(R.id.txtFirst);
            txt.setTypeface(face);
        TextView txt1=(TextView)findViewById(R.id.txtSecond);
            txt1.setTypeface(face);
        TextView txt2=(TextView)findViewById(R.id.txtThird);
            txt2.setTypeface(face);
        player= MediaPlayer.create(this, R.raw.arraw);
        player.start();
    }
    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Confirmation dialog: the positive button finishes this activity and runs the default
        // Back handling, while the negative button only dismisses it.
        new AlertDialog.Builder(this)
                .setMessage("آیا می خواهید از برنامه خارج شوید؟")
                .setPositiveButton("بله", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                        MainActivity.super.onBackPressed();
                    }})
                .setNegativeButton("خیر",null).show();
    }
}
