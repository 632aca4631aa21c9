/*
 * Lets the user pick a drug, a repeat span, a dose spacing, a Persian-calendar date and a time of
 * day, then schedules an AlarmManager alarm that opens AlrmDrug. Each picker handler stores its
 * choice in fields (repeat, interval, IRy/IRm/IRd, and the static IRh/IRmm) and writes a label
 * into an on-screen text view. ConfirmReminder reads the drug label and calls pendIntent.
 * pendIntent takes today's Persian date and the current clock, has calcDifTime turn the gap to the
 * chosen moment into seconds in RdiffInSec, and sets the alarm from that value. A date and a time
 * must be picked before confirming, or their zero defaults feed the calculation.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.landevo.util.PersianCalendarHelper;
import com.landevo.util.SimplePersianCalendar;

import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReminderDrug extends AppCompatActivity {






    /**
     * Drug label copied from the drug text view on confirm and sent to the alarm as the "drgName"
     * extra.
     */
    String drgName;
    String offset;
    /**
     * Holds the last PendingIntent built by pendIntent; each branch there replaces it before
     * handing it to AlarmManager.
     */
    PendingIntent pi;
    public TextView VisitTime;
    /**
     * Hour and minute chosen in the time picker; static so the nested dialog fragment can set
     * them, and 0 until a time is picked.
     */
    public static int IRh;
    public static int IRmm;
    /**
     * Picked date as year/month/day with two-digit month and day, shown in the date text view.
     */
    public String insdateDisplay = "";
    /**
     * Set by calcDifTime; pendIntent reads it to choose the next-day alarm branch.
     */
    public boolean tommorow;
    /**
     * Persian year, month (1 to 12) and day saved when the date dialog is confirmed; all 0 until
     * then.
     */
    public int IRd, IRm, IRy;
    /**
     * Set in pendIntent when DB4 and the whole-day count both exceed 1; once true it stays true
     * for this activity instance.
     */
    public boolean Far;
    /**
     * Compared in pendIntent with the whole days until the target; it starts at 0 and pendIntent
     * may reset it to 0.
     */
    public int DB4;
    public boolean Pat;

    /**
     * Hours between doses (4, 6, 8, 12 or 24) from selOffset; 0 until chosen, and sent to the
     * alarm as the "interval" extra.
     */
    public int interval;
    /**
     * Days the reminder spans (2, 4, 7, 14 or 30) from selNumRepeat; 0 until chosen, and sent as
     * the "repeat" extra.
     */
    public int repeat;
    /**
     * Items of the list dialog that is open; each selector replaces it, and its click listener
     * reads it back by the tapped index.
     */
    public  String[] opts={""};

    LayoutInflater inflator = null;
    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;
    /**
     * Month labels for the month picker, in order for values 1 to 12.
     */
    private String[] monthNames = { "فروردین", "اردیبهشت", "خرداد",
            "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی",
            "بهمن", "اسفند" };
    View layout=null;
    /**
     * Picked date as eight digits, the year followed by a two-digit month and day, built by the
     * date dialog's confirm button.
     */
    public String insdate="0";
    /**
     * Seconds from now to the picked date and time as set by calcDifTime, or -1 when invalid;
     * pendIntent may add ten minutes to it.
     */
    public int RdiffInSec;


    private final static String LOGTAG = "activity";
    /**
     * Id passed to showDialog by selDate and matched in onCreateDialog.
     */
    private final static int DIALOG_insDate = 10;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its custom fonts to this
        // screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Button handler that reads the drug and spacing labels, schedules through pendIntent, and
     * moves on to ReminderHome only when the alarm time was valid.
     */
    public void ConfirmReminder(View v)
    {
        TextView txt = (TextView) findViewById(R.id.drg_Holder);
        drgName = txt.getText().toString();
        TextView txt1 = (TextView) findViewById(R.id.offset_Holder);
        offset= txt1.getText().toString();
        pendIntent(repeat,interval);
        // A past or invalid time leaves RdiffInSec at -1 or 0; returning here keeps the user on
        // this screen to correct the choice.
        if (RdiffInSec <= 0) return;
        Intent it = new Intent(getApplicationContext(),ReminderHome.class);
        startActivity(it);
        this.finish();



    }

    public void  selNumRepeat(View v)
    {
        final TextView txt = (TextView) findViewById(R.id.numRepeat_Holder);
        // Replaces the shared opts array; the listener below reads it by the tapped index.
        opts = new String[5];

        opts[0] = "دو روز";
        opts[1] = "چهار روز";
        opts[2] = "هفت روز";
        opts[3] = "دو هفته";
        opts[4] = "یک ماه";

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        alert.setCancelable(false);

        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The switch below maps the choice to the count of days its label names.
                txt.setText(opts[which]);
                switch (which)
                {
                    case 0: repeat=2;
                        break;
                    case 1: repeat=4;
                        break;
                    case 2: repeat=7;
                        break;
                    case 3: repeat=14;
                        break;
                    case 4: repeat=30;
                        break;


                }

            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();


    }

    /**
     * Lets the user pick the spacing between doses; the tapped index sets interval in hours (0
     * gives 4, up to 4 giving 24) and writes the label into the spacing text view.
     */
    public void selOffset(View v)
    {

        final TextView txt = (TextView) findViewById(R.id.offset_Holder);
        opts = new String[5];

        opts[0] = "هر 4 ساعت یکبار";
        opts[1] = "هر 6 ساعت یکبار";
        opts[2] = "هر 8 ساعت یکبار";
        opts[3] = "هر 12 ساعت یکبار";
        opts[4] = "هر 24 ساعت یکبار";

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        alert.setCancelable(false);

        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txt.setText(opts[which]);
                switch (which)
                {
                    case 0: interval=4;
                        break;
                    case 1: interval=6;
                        break;
                    case 2: interval=8;
                        break;
                    case 3: interval=12;
                        break;
                    case 4: interval=24;
                        break;


                }

            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();


    }

    /**
     * Wires the three date pickers found in the inflated layout and sets them to today's Persian
     * date; layout must already have been inflated by onCreateDialog.
     */
    public void inflateDialog() {
        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == npMonth) {
                    // Persian months 1 to 6 have 31 days and the rest 30.
                    if (newVal <= 6)
                        npDay.setMaxValue(31);
                    else
                        npDay.setMaxValue(30);

                }

            }
        };
        npYear = (NumberPicker) layout.findViewById(R.id.npYear);
        npMonth = (NumberPicker) layout.findViewById(R.id.npMonth);
        npDay = (NumberPicker) layout.findViewById(R.id.npDay);
        npMonth.setOnValueChangedListener(onChangeListener);

        // Today's Persian date; the month field is zero-based, so 1 is added to match the 1-to-12
        // picker.
        final SimplePersianCalendar jdf = new SimplePersianCalendar();
        final int iranianYear = jdf.getDateFields().getYear();
        final int iranianMonth = jdf.getDateFields().getMonth() + 1;
        final int iranianDay = jdf.getDateFields().getDay();


        // The year runs from 1385 to the year after the current one, so dates ahead can be picked.
        npYear.setMinValue(1385);
        npYear.setMaxValue(iranianYear + 1);
        npYear.setWrapSelectorWheel(true);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setDisplayedValues(monthNames);
        npDay.setMinValue(1);
        // The day limit follows the current month here, because the change listener only runs when
        // the month is changed later.
        npDay.setMaxValue(iranianMonth <= 6 ? 31 : 30);

        // The values are set after the ranges so each one lies inside its picker's limits.
        npYear.setValue(iranianYear);
        npMonth.setValue(iranianMonth);
        npDay.setValue(iranianDay);

    }

    /**
     * Builds the date dialog for DIALOG_insDate, shows it directly, then fills its pickers; any
     * other id goes only to the base class.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {

        AlertDialog.Builder alb0;
        switch (id) {

            case DIALOG_insDate:
                alb0 = new AlertDialog.Builder(this);
                inflator = getLayoutInflater();
                // Inflates the picker layout into the shared layout field, which both
                // inflateDialog and the confirm listener read.
                layout = inflator.inflate(R.layout.pic_date_layout,
                        (ViewGroup) findViewById(R.id.rootPicDateLayout));
                Log.i(LOGTAG, "dialog");
                alb0.setTitle("تاریخ را انتخاب کنید");
                alb0.setView(layout);
                alb0.setPositiveButton("تایید",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Builds insdate and insdateDisplay from the pickers, padding
                                // month and day to two digits; for example 1402, 3, 7 gives
                                // "14020307" and "1402/03/07".
                                int newIrYear = npYear.getValue();
                                insdate=String.valueOf(newIrYear);
                                insdateDisplay=insdate;
                                int newIrMonth = npMonth.getValue();

                                if (newIrMonth < 10) {
                                    insdate=insdate + "0" + String.valueOf(newIrMonth);
                                    insdateDisplay = insdateDisplay+ "/0" + String.valueOf(newIrMonth);

                                }

                                else {
                                    insdate=insdate+String.valueOf(newIrMonth);
                                    insdateDisplay = insdateDisplay+ "/" + String.valueOf(newIrMonth);
                                }


                                int newIrDay = npDay.getValue();
                                if (newIrDay < 10) {
                                    insdate=insdate + "0" + String.valueOf(newIrDay);
                                    insdateDisplay = insdateDisplay+ "/0" + String.valueOf(newIrDay);

                                }
                                else {
                                    insdate=insdate+String.valueOf(newIrDay);
                                    insdateDisplay = insdateDisplay+"/"+ String.valueOf(newIrDay);

                                }
                                Log.i(LOGTAG, "^^^^ " +insdate);
                                Log.i(LOGTAG, "^^^^ " +insdateDisplay);
                                TextView txtStartDate = (TextView) findViewById(R.id.date_Holder);
                                txtStartDate.setText(insdateDisplay);
                                Log.i(LOGTAG,"click dialog end....");
                                // pendIntent passes these fields to calcDifTime as the target
                                // date.
                                IRy = newIrYear;
                                IRm = newIrMonth;
                                IRd = newIrDay;
                            }
                        });
                alb0.show();
                // Must come after the inflate above, since it looks up the pickers inside layout.
                inflateDialog();

                break;


        }
        // The dialog built above is not returned here; alb0.show() has already displayed it.
        return super.onCreateDialog(id, args);


    }

    /**
     * Button handler that opens the date dialog through onCreateDialog.
     */
    public void selDate(View v)
    {
        showDialog(DIALOG_insDate);

    }

    /**
     * Lets the user pick a drug; only the label is written into the drug text view, and
     * ConfirmReminder later reads it back from there.
     */
    public void selDrug(View v)
    {
        TextView txt = (TextView) findViewById(R.id.drg_Holder);
        opts = new String[10];
        opts[0] = "تری پاراتید";
        opts[1] = "دنوسوماب ";
        opts[2] = "آلندرونات";
        opts[3] = "ریزدرونات";
        opts[4] = "زولدرونات";
        opts[5] = "ایباندرونات";
        opts[6] = "ویتامین دی و کلسیم";
        opts[7] = "رالوکسیفن";
        opts[8] = "بازدوکسیفن";
        opts[9] = "سایر";
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");

        alert.setCancelable(false);

        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txt.setText(opts[which]) ;
            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();
    }



    // Seconds from now until the selected date and time; stays -1 when the selection is invalid.
    public int calcDifTime(int Y, int M, int D, int hour, int min, int SY,int SM, int SD, int Shour, int Smin) {

        long diffSec=0;
        int diffSecInt;
        // Both dates are counted in days by the Persian calendar (months 1 to 12), so their
        // difference is whole days in milliseconds.
        long date1 = PersianCalendarHelper.pj(Y,M-1,D);
        long date2 = PersianCalendarHelper.pj(SY,SM-1,SD);
        // Whole-day gap in milliseconds; a target tomorrow gives 86400000, and one yesterday gives
        // -86400000.
        long diff = (date2 - date1)*86400000L;
        Log.i("FDiff",String.valueOf(diff));

        // Starts at -1 so that each branch below that only shows a toast leaves the result
        // invalid.
        RdiffInSec= -1;
        tommorow=false;

        if(diff==0)
        {
            if (Shour<hour)
            {
                Toast.makeText(getApplicationContext(),"ساعت  انتخابی نامعتبر است. مجددا سعی کنید",Toast.LENGTH_LONG).show();
            }
            else if(Shour == hour )
            {
                if (Smin<min)
                {
                    Toast.makeText(getApplicationContext(),"دقیقه  انتخابی نامعتبر است. مجددا سعی کنید",Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Same hour, so only the minutes differ: 10:20 to 10:45 gives 25*60 = 1500 s,
                    // and the same minute gives 0, which pendIntent rejects.
                    diffSec=(Smin-min)*60;
                    RdiffInSec =(int) diffSec;
                }
            }
            else if(Shour > hour)
            {
                // Adds the rest of the current hour, the target's minutes and the whole hours in
                // between; 10:50 to 12:20 gives (12-10-1)*3600 + (60-50+20)*60 = 5400 s.
                diffSec=((Shour-hour-1)*3600)+((60-min+Smin)*60);
                RdiffInSec =(int) diffSec;
            }
        }
        else if(diff<0)
        {
            Toast.makeText(getApplicationContext(),"تاریخ یا زمان  انتخابی نامعتبر است. مجددا سعی کنید",Toast.LENGTH_LONG).show();
        }
        else if(diff>0)
        {
            Log.i("3rd option", "U R Here");
            // The days between the two dates, less one, in seconds; the formula below adds the
            // hours on either side of midnight.
            diffSec=(diff/1000)-(86400);
            diffSecInt=(int)diffSec;
            // Minutes left until midnight plus minutes into the target day, then the extra whole
            // days; 22:30 today to 08:15 tomorrow gives (60+30+480+15)*60 + 0 = 35100 s.
            RdiffInSec =((23-hour)*60+(60-min)+(Shour*60)+(Smin))*60+diffSecInt;
        }
        Log.i("SecondDiff",String.valueOf(RdiffInSec));

        // The second test covers the first, so this holds for any gap under two days when the
        // target day of the month is after today's. The flag is cleared above on every call.
        if ((SD>D)&&((RdiffInSec<86400)||(RdiffInSec<172800)))
                tommorow=true;
        Log.i("^^^Tommorrow^^^",String.valueOf(tommorow));


        // The value is also returned, but pendIntent reads the RdiffInSec field instead.
        return RdiffInSec;
    }


    /**
     * Sets up the toolbar, whose up arrow goes to EHRHome, and makes the time text view open the
     * time picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_drug);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }


        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), EHRHome.class);
                startActivity(it);
                finish();
            }
        });




        // Kept in a field so the time picker fragment can write the chosen time into it.
        VisitTime = (TextView) findViewById(R.id.time_Holder);


        VisitTime.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                DialogFragment newFragment = new mytimepicker();
                newFragment.show(getFragmentManager(), "timePicker");
            }
        });
    }

    /**
     * Time picker dialog opened from the time text view; it starts at the current clock time and
     * uses the device's 12- or 24-hour style.
     */
    public static class mytimepicker extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }


        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Writes to its activity's field and the static IRh and IRmm.
            ((ReminderDrug) getActivity()).VisitTime.setText(pad(hourOfDay) + ":" + pad(minute));
            IRh = hourOfDay;
            IRmm = minute;

        }

    }
    /**
     * Two-digit text for clock fields: 7 gives "07" and 15 gives "15".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }
    // Schedules the drug alarm ten minutes before the selected time.
    public void pendIntent (int repeat,int interval)
    {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The alarm starts the AlrmDrug activity with the drug name and the repeat and interval
        // values as string extras.
        Intent i = new Intent(getApplicationContext(),AlrmDrug.class);
        i.putExtra("drgName",drgName);
        i.putExtra("repeat",String.valueOf(repeat));
        i.putExtra("interval",String.valueOf(interval));
        i.setData(Uri.parse("reminder:" + System.currentTimeMillis()));


        // The current Persian date and wall-clock hour and minute are the starting point passed to
        // calcDifTime.
        final SimplePersianCalendar jdf = new SimplePersianCalendar();
        final int iranianYear = jdf.getDateFields().getYear();
        final int iranianMonth = jdf.getDateFields().getMonth() + 1;
        final int iranianDay = jdf.getDateFields().getDay();
        Calendar c = Calendar.getInstance();
        int hour=c.get(Calendar.HOUR_OF_DAY);
        int minute=c.get(Calendar.MINUTE);
        // Sets RdiffInSec and tommorow for the gap from now to the picked date and time.
        calcDifTime(iranianYear,iranianMonth,iranianDay,hour,minute,IRy,IRm,IRd,IRh,IRmm);
        Log.i("R:",String.valueOf(RdiffInSec));


        // FLAG_CANCEL_CURRENT replaces an earlier alarm intent only when the request code and the
        // intent match; the data set above is this reminder's own, so earlier reminders stay.
        pi = PendingIntent.getActivity(getApplicationContext(),2,i,PendingIntent.FLAG_CANCEL_CURRENT);

        // A zero or negative gap, meaning the same minute, a past time or the -1 invalid mark,
        // schedules nothing.
        if (RdiffInSec <=0)
        {
            Toast.makeText(getApplicationContext(),"طول زمان قبل از یادآوری  با توجه به ساعت  انتخابی، نامعتبر است. مجددا سعی کنید",Toast.LENGTH_LONG).show();

        }
        else
        {
            // When the target is under ten minutes away, ten minutes are added so that subtracting
            // them below still lands in the future; 300 s becomes 900, and the alarm then fires
            // 300 s from now.
            if(RdiffInSec<600) RdiffInSec=RdiffInSec+10*60;
            Log.i("RDiffinSec",String.valueOf(RdiffInSec));
            // Whole days ahead; for example 35100 s gives 0 and 200000 s gives 2.
            int D=RdiffInSec/86400;
            if (DB4==1&&D==0) DB4=0;
            else if (DB4>1&&D>1) Far=true;

            Log.i("D , DB4 : ",String.valueOf(D)+" , "+String.valueOf(DB4));
            // While DB4 is 0, any target a day or more away takes this branch, and the alarm fires
            // RdiffInSec less ten minutes from now.
            if(D>DB4)
            {
                Log.i("--------------FarFar",String.valueOf(RdiffInSec));
                pi = PendingIntent.getActivity(getApplicationContext(),20,i,PendingIntent.FLAG_CANCEL_CURRENT);

                // Counts from now to the chosen date and time, less DB4 days and ten minutes.
                am.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+(RdiffInSec-DB4*86400)*1000L-10*60*1000,pi);

            }
            else if(D==DB4)
            {
                // When the target is under a day away, the next-day flag is checked first, then
                // Far, then the same-day case, and each sets its own request code; the next-day
                // and same-day branches both fire RdiffInSec less ten minutes from now.
                if (tommorow)
                {
                    Log.i("%%%%%%","tommorrow");
                    pi = PendingIntent.getActivity(getApplicationContext(),21,i,PendingIntent.FLAG_CANCEL_CURRENT);

                    // Counts from now to the chosen time on the next day.
                    am.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+RdiffInSec*1000L-10*60*1000,pi);
                }
                else if(Far)
                {
                    Log.i("*****************", "Far");
                    pi = PendingIntent.getActivity(getApplicationContext(),22,i,PendingIntent.FLAG_CANCEL_CURRENT);

                    // Subtracts the D whole days, so only the part of the gap under one day
                    // remains.
                    am.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+(RdiffInSec-86400*D)*1000-10*60*1000,pi);
                }
                else
                {
                    Log.i("########","today");
                    pi = PendingIntent.getActivity(getApplicationContext(),23,i,PendingIntent.FLAG_CANCEL_CURRENT);

                    am.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+(RdiffInSec)*1000-10*60*1000,pi);
                }

            }
            // Shown after any of the branches above has set the alarm.
            Toast.makeText(this,"یادآور مورد نظر ثبت گردید و در موعد مقرر آلارم دارو فعال خواهد شد",Toast.LENGTH_LONG).show();




        }

    }
    /**
     * Back returns to EHRHome and closes this screen, just as the toolbar arrow does.
     */
    @Override
    public void onBackPressed()
    {
        Intent it = new Intent(getApplicationContext(),EHRHome.class);
        startActivity(it);
        finish();

    }
}//END OF ReminderDrug ACTIVITY CLASS DEFINITION
