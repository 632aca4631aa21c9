/*
 * Rings a lab or physician reminder and re-arms itself day by day. onCreate shows the note and
 * date extras and plays the click sound. While the repeat extra allows, it hands AlarmManager a
 * copy of its own intent, counted down by one, for the same time tomorrow.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Alarm screen of the lab and physician reminders: shows the note "labra_comm" and the date
 * "pdate", and while "repeat" (times, as text) is above 1 sets the next alarm a day later with
 * one repeat less.
 */
public class AlrmLabra extends AppCompatActivity {

    MediaPlayer player;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alrm_labra);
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

        Intent it = getIntent();
        TextView txt = (TextView) findViewById(R.id.alrm_title);
        txt.setText(it.getStringExtra("labra_comm"));
        TextView txt1 = (TextView) findViewById(R.id.alrm_text);
        // getCharSequenceExtra also returns an extra stored as a String. A missing date shows as
        // "null" through string concatenation.
        txt1.setText("تاریخ: " + it.getCharSequenceExtra("pdate"));

        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        // Example: repeat "3" rings now and schedules a "2" a day later, which schedules a "1",
        // which schedules nothing, so there are three alarms on three days. A missing or
        // non-numeric repeat throws NumberFormatException here, after the sound has started.
        int repeat = Integer.parseInt(it.getStringExtra("repeat"));
        if (repeat > 1) {
            Intent i = new Intent(it);
            i.putExtra("repeat", String.valueOf(repeat - 1));
            // Request code 25 keeps these pending intents distinct from the drug alarms' 24.
            // FLAG_CANCEL_CURRENT replaces any pending one for an equal intent with this
            // decremented copy.
            PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 25, i, PendingIntent.FLAG_CANCEL_CURRENT);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 86400 * 1000L, pi);
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity and finishes this screen, whatever opened it.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
