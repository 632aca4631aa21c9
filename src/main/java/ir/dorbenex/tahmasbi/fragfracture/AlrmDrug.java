/*
 * Rings a drug or exercise reminder and then sets up the next one. onCreate reads the intent's
 * text extras, shows the name and schedule, and plays a click sound. It then hands AlarmManager a
 * copy of its own intent for one interval later. Every copy carries the first alarm's time in
 * "first", so the chain stops once the repeat window that began at that time is used up.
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
 * Alarm screen of the drug and exercise reminders. The extras "drgName", "repeat" (days) and
 * "interval" (hours) are text; "first" carries the first alarm's time so that the next alarm,
 * interval hours later, is set only while the repeat days have not run out.
 */
public class AlrmDrug extends AppCompatActivity {

    MediaPlayer player;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alrm_drug);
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
        // Integer.parseInt throws NumberFormatException when an extra is missing or is not a whole
        // number, so the sender must put both as decimal text.
        int repeat = Integer.parseInt(it.getStringExtra("repeat"));
        int interval = Integer.parseInt(it.getStringExtra("interval"));
        long now = System.currentTimeMillis();
        // The first alarm of a chain has no "first" extra, so its window starts now. Every
        // rescheduled copy carries the original start instead.
        long first = it.hasExtra("first") ? Long.parseLong(it.getStringExtra("first")) : now;

        TextView txt = (TextView) findViewById(R.id.alrm_title);
        txt.setText(it.getStringExtra("drgName"));
        TextView txt1 = (TextView) findViewById(R.id.alrm_text);
        txt1.setText("هر " + interval + " ساعت یکبار به مدت " + repeat + " روز");

        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        // Example with interval 8 and repeat 3, which give a 72-hour window: if every alarm fires
        // on time they ring at hours 0, 8, ..., 64. At hour 64, next is 72, which is not below 72,
        // so the chain ends after nine alarms. Interval 0 sets nothing.
        long next = now + interval * 3600 * 1000L;
        if (interval > 0 && next < first + repeat * 86400 * 1000L) {
            // Copying the received intent keeps drgName, repeat and interval for the next alarm
            // screen.
            Intent i = new Intent(it);
            i.putExtra("first", String.valueOf(first));
            // FLAG_CANCEL_CURRENT cancels any pending intent already held under request code 24
            // for an equal intent, so the new one with the new extras takes its place.
            PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 24, i, PendingIntent.FLAG_CANCEL_CURRENT);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, next, pi);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes this screen instead of popping the stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
