/*
 * Activity that shows exercise guidance for the pelvic program and lets the user pick a week (1 to
 * 24), a weekday (1 to 7) and a reminder time. onCreate fills txt_lay in order with headers, fixed
 * text and the contents of two asset text files, and wires the time holder to a picker dialog.
 * Week and Day are instance fields set by list dialogs. The time lives in the static fields IRh
 * and IRmm and in the static VrTime view, because the static nested picker fragment has no
 * reference to the activity instance, so VrTime must be assigned in onCreate before the picker can
 * run. Back, toolbar up and confirm all open PelvicHome and finish this activity.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PelvicSurgVarzesh extends AppCompatActivity {
    /**
     * Hour of day (0 to 23) from the last onTimeSet call; IRmm holds its minute (0 to 59). Both
     * are static, so they are shared by every instance and outlive the activity.
     */
    public static int IRh;
    public static int IRmm;
    /**
     * Assigned in onCreate and written by mytimepicker.onTimeSet, which reaches it statically, not
     * through the activity.
     */
    public static TextView VrTime;
    /**
     * Weekday number 1 to 7 set by selDay; it stays 0 until a day is chosen.
     */
    public int Day;
    public int Hour;
    public int Minute;
    /**
     * Week number 1 to 24 set by selWeek; it stays 0 until a week is chosen.
     */
    public int Week;
    /**
     * Each dialog listener reads opts[which], so opts must still hold the list that dialog was
     * built from; selWeek and selDay each replace it before showing their dialog.
     */
    public String[] opts={""};

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy needs the wrapped context in place before any view is inflated, so the
        // wrapping happens here rather than in onCreate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * finish() keeps this screen off the back stack once MainActivity opens.
     */
    public void openFood(View v){
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }


    /**
     * Shows the long toast, then returns to PelvicHome and closes this screen.
     */
    public void ConfirmVrProgram(View v){
        Toast.makeText(getApplicationContext(),"برنامه ورزشی وارد شده تنظیم و ثبت شد. برای مشاهده به یادآور حرکات ورزشی مراجعه کنید",Toast.LENGTH_LONG).show();
        startActivity(new Intent(getApplicationContext(),PelvicHome.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pelvic_surg_vr_layout);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar() can return null, so the up button is set only when a bar exists.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The up arrow behaves like onBackPressed and opens PelvicHome instead of relying on a
        // declared parent.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),PelvicHome.class));
                finish();
            }
        });

        comMethods com=new comMethods();

        // One typeface loaded from assets is passed to every generated header and text view.
        Typeface nazaninb = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        TextView txtVr=findViewById(R.id.txt_vr_prog1);
        txtVr.setTypeface(nazaninb);
        LinearLayout txt_lay=findViewById(R.id.txt_lay);
        com.genTxtHeader(nazaninb,"به منظور بهبود پس از جراحی و آسیب، حرکت و ورزش نقشی اساسی دارند",txt_lay,PelvicSurgVarzesh.this);
        // Rx is reused for the second asset file, and the order of the calls below sets the order
        // of the blocks in txt_lay.
        String Rx=com.readTextFile("frag_txt/vr_program_1.txt",PelvicSurgVarzesh.this );
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,PelvicSurgVarzesh.this);
        com.genTxtHeader(nazaninb,"مدت فعالیت : ",txt_lay,PelvicSurgVarzesh.this);
        com.genTxtView(nazaninb,"برنامه های ورزشی نیز حداقل به مدت دو ساعت در طول هفته و به مدت شش ماه لازم است پیگیری شوند.",txt_lay,R.color.colorPrimaryDark,PelvicSurgVarzesh.this);
        com.genTxtHeader(nazaninb,"تنظیم برنامه ورزشی  : ",txt_lay,PelvicSurgVarzesh.this);
        Rx=com.readTextFile("frag_txt/vr_program_2.txt",PelvicSurgVarzesh.this );
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,PelvicSurgVarzesh.this);


        /* define Time picker for vr remind time */
        VrTime=findViewById(R.id.time_Holder);
        // The fragment shown under the tag "timePicker" writes its result back into VrTime.
        VrTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment newFragment=new mytimepicker();
                newFragment.show(getFragmentManager(),"timePicker");
            }
        });
    }

    public void selWeek(View v){

        final TextView txt=findViewById(R.id.week_Holder);
        // A fresh 24-entry array replaces opts, where index i labels week i + 1.
        opts=new String[24];
        opts[0] = "هفته اول";
        opts[1] = "هفته دوم";
        opts[2] = "هفته سوم";
        opts[3] = "هفته چهارم";
        opts[4] = "هفته پنجم";
        opts[5] = "هفته ششم";
        opts[6] = "هفته هفتم";
        opts[7] = "هفته هشتم";
        opts[8] = "هفته نهم";
        opts[9] = "هفته دهم";
        opts[10] = "هفته 11";
        opts[11] = "هفته 12";
        opts[12] = "هفته 13";
        opts[13] = "هفته 14";
        opts[14] = "هفته 15";
        opts[15] = "هفته 16";
        opts[16] = "هفته 17";
        opts[17] = "هفته 18";
        opts[18] = "هفته 19";
        opts[19] = "هفته 20";
        opts[20] = "هفته 21";
        opts[21] = "هفته 22";
        opts[22] = "هفته 23";
        opts[23] = "هفته 24";

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        // Not cancelable, so the dialog closes only when an item is tapped and setItems dismisses
        // it.
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                txt.setText(opts[which]);

                // Maps list index to week number as which + 1; for example, tapping index 9 sets
                // Week to 10.
                switch (which){
                    case 0: Week = 1;
                        break;
                    case 1: Week = 2;
                        break;
                    case 2: Week = 3;
                        break;
                    case 3: Week = 4;
                        break;
                    case 4: Week= 5;
                        break;
                    case 5: Week = 6;
                        break;
                    case 6: Week = 7;
                        break;
                    case 7: Week = 8;
                        break;
                    case 8: Week = 9;
                        break;
                    case 9: Week = 10;
                        break;
                    case 10: Week= 11;
                        break;
                    case 11: Week = 12;
                        break;
                    case 12: Week= 13;
                        break;
                    case 13: Week = 14;
                        break;
                    case 14: Week = 15;
                        break;
                    case 15: Week = 16;
                        break;
                    case 16: Week = 17;
                        break;
                    case 17: Week = 18;
                        break;
                    case 18: Week = 19;
                        break;
                    case 19: Week = 20;
                        break;
                    case 20: Week= 21;
                        break;
                    case 21: Week = 22;
                        break;
                    case 22: Week= 23;
                        break;
                    case 23: Week = 24;
                        break;
                }

            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();


    }

    public void selDay(View v){
        final TextView txt=findViewById(R.id.day_Holder);
        // Seven labels replace opts, with index 0 first and index 6 last in the list.
        opts=new String[7];
        opts[0]="شنبه";
        opts[1]="یکشنبه";
        opts[2]="دوشنبه";
        opts[3]="سه شنبه";
        opts[4]="چهار شنبه";
        opts[5]="پنجشنبه";
        opts[6]="جمعه";

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                txt.setText(opts[which]);

                // Index becomes day number which + 1; for example, the last item (which 6) sets
                // Day to 7.
                switch (which){
                    case 0: Day = 1;
                        break;
                    case 1: Day = 2;
                        break;
                    case 2: Day = 3;
                        break;
                    case 3: Day = 4;
                        break;
                    case 4: Day= 5;
                        break;
                    case 5: Day = 6;
                        break;
                    case 6: Day = 7;
                        break;
                }

            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Static nested fragment, so it has no outer instance and communicates only through the static
     * fields VrTime, IRh and IRmm.
     */
    public static class mytimepicker extends DialogFragment implements TimePickerDialog.OnTimeSetListener{
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState){
            // The picker opens at the current local time, and whether it shows a 24-hour clock
            // follows the device setting.
            Calendar c= Calendar.getInstance();
            int hour=c.get(Calendar.HOUR_OF_DAY);
            int minute=c.get(Calendar.MINUTE);

            return new TimePickerDialog(getActivity(),this,hour,minute, DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view,int hourOfDay , int min){
            // Shows the time as zero-padded HH:MM, so 7 and 5 become "07:05", and stores the raw
            // hour and minute.
            VrTime.setText(String.valueOf(pad(hourOfDay))+":"+String.valueOf(pad(min)));
            IRh=hourOfDay;
            IRmm=min;
        }
    }

    /**
     * Left-pads values below 10 with one zero: 5 gives "05" and 12 gives "12".
     */
    private static String pad(int c){
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    public void selTime(View v){
    }

    @Override
    public void onBackPressed(){
        startActivity(new Intent(getApplicationContext(),PelvicHome.class));
        finish();
    }
}
