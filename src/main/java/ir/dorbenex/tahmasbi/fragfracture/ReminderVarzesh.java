/*
 * Schedules a one-shot exercise reminder alarm from a form. onCreate fills the form with the
 * selected exercises read through dbAdapter. Number-picker and list dialogs fill the target date,
 * repeat and interval, and the time-picker fragment fills the time. ConfirmReminder calls
 * pendIntent, which uses calcDifTime to turn the current Persian date and time plus the picked
 * fields into a delay in seconds. It then sets an AlarmManager alarm that opens AlrmDrug. The
 * picked values live in fields (IRy/IRm/IRd, static IRh/IRmm, repeat, interval), which stay 0
 * until their dialogs are confirmed.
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

import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.util.Calendar;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReminderVarzesh extends AppCompatActivity {

	/**
	 * Set from the exercise list text in ConfirmReminder and sent to AlrmDrug as the "drgName"
	 * extra.
	 */
	String drgName;
	String offset;
	/**
	 * Holds the pending intent most recently built by pendIntent.
	 */
	PendingIntent pi;
	/**
	 * The mytimepicker fragment writes these in onTimeSet, VisitTime through its activity. IRh and
	 * IRmm are static, so their values are shared by all instances of this activity.
	 */
	public TextView VisitTime;
	public static int IRh;
	public static int IRmm;
	private static final String LOGTAG = "activity";
	/**
	 * Each selection method replaces this array before building its dialog, and the click
	 * listeners index it at click time.
	 */
	public String[] opts = { "" };
	/**
	 * Target date in Persian fields with the month counted 1 to 12, written by the date dialog's
	 * confirm button and read by pendIntent.
	 */
	public int IRy;
	public int IRm;
	public int IRd;
	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DIALOG_insDate = 10;
	LayoutInflater inflator = null;
	private NumberPicker npYear;
	private NumberPicker npMonth;
	private NumberPicker npDay;
	/**
	 * Shown by npMonth for values 1 to 12 through setDisplayedValues, so the order must match the
	 * month numbers.
	 */
	private String[] monthNames = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
			"شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };
	View layout = null;
	/**
	 * Date as year digits plus two-digit month and day; month 7 and day 4 become "07" and "04"
	 * here and "/07/04" in insdateDisplay.
	 */
	public String insdate = "0";
	public String insdateDisplay = "";
	/**
	 * Delay in seconds written by calcDifTime; a value of 0 or less means the target was rejected,
	 * and pendIntent may add 600 to it.
	 */
	public int RdiffInSec = 0;
	/**
	 * Read by pendIntent as a number of whole days compared with the delay and subtracted from it;
	 * within this class it is only set to 0.
	 */
	public int DB4;
	public boolean tommorow = false;
	/**
	 * Set in pendIntent when DB4 and the day count both exceed 1; this class never sets it back to
	 * false.
	 */
	public boolean Far = false;
	/**
	 * Hours between repeats chosen in selOffset, sent to AlrmDrug as a string.
	 */
	public int interval = 0;
	/**
	 * Days chosen in selNumRepeat, sent to AlrmDrug as a string.
	 */
	public int repeat = 0;

	/**
	 * Takes a View, so it can serve as a click handler; the exercise text becomes drgName before
	 * pendIntent builds its intent.
	 */
	public void ConfirmReminder(View v){
		TextView txt = (TextView) findViewById(R.id.list_varzesh_Holder);
		drgName = txt.getText().toString();
		pendIntent(repeat, interval);
		// pendIntent has already shown its error toast, so returning keeps the form open for
		// another try.
		if (RdiffInSec <= 0) return;
		Toast.makeText(this, "یادآور مورد نظر ثبت گردید و در موعد مقرر آلارم حرکات ورزشی فعال خواهد شد", Toast.LENGTH_LONG).show();
		Intent it = new Intent(getApplicationContext(), ReminderHome.class);
		startActivity(it);
		finish();
	}

	/**
	 * Maps list position to days: 0 to 4 give 2, 4, 7, 14 and 30. The dialog cannot be cancelled,
	 * so it closes only through a choice.
	 */
	public void selNumRepeat(View v){
		final TextView txt = (TextView) findViewById(R.id.numRepeat_Holder);
		opts = new String[] { "دو روز", "چهار روز", "هفت روز", "دو هفته", "یک ماه" };

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("انتخاب کنید");
		alert.setCancelable(false);
		alert.setItems(opts, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				txt.setText(opts[which]);
				// For example, which 3 shows the fourth label and sets repeat to 14.
				switch (which) {
					case 0:
						repeat = 2;
						break;
					case 1:
						repeat = 4;
						break;
					case 2:
						repeat = 7;
						break;
					case 3:
						repeat = 14;
						break;
					case 4:
						repeat = 30;
						break;
					default:
						break;
				}
			}
		});

		AlertDialog dialog = alert.create();

		dialog.show();
	}

	/**
	 * Maps list position to interval hours 4, 6, 8, 12 and 24; for example, which 2 sets 8.
	 */
	public void selOffset(View v){
		final TextView txt = (TextView) findViewById(R.id.offset_Holder);
		opts = new String[] { "هر 4 ساعت یکبار", "هر 6 ساعت یکبار", "هر 8 ساعت یکبار",
				"هر 12 ساعت یکبار", "هر 24 ساعت یکبار" };

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("انتخاب کنید");
		alert.setCancelable(false);
		alert.setItems(opts, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				txt.setText(opts[which]);
				// interval in hours
				switch (which) {
					case 0:
						interval = 4;
						break;
					case 1:
						interval = 6;
						break;
					case 2:
						interval = 8;
						break;
					case 3:
						interval = 12;
						break;
					case 4:
						interval = 24;
						break;
					default:
						break;
				}
			}
		});

		AlertDialog dialog = alert.create();

		dialog.show();
	}

	/**
	 * Must run after the date dialog layout is inflated, because the pickers are looked up inside
	 * layout. The day picker starts with the current month's maximum, and the listener sets it
	 * when the month changes.
	 */
	public void inflateDialog() {
		// Only npMonth gets this listener. Lowering npDay's maximum makes NumberPicker pull a
		// larger current day down to the new maximum.
		NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker,
									  int oldVal, int newVal)
			{
				// first six Persian months have 31 days, the rest 30
				if (picker == npMonth) {
					if (newVal <= 6) {
						npDay.setMaxValue(31);
					} else {
						npDay.setMaxValue(30);
					}
				}
			}
		};
		npYear = (NumberPicker)layout.findViewById(R.id.npYear);
		npMonth = (NumberPicker)layout.findViewById(R.id.npMonth);
		npDay = (NumberPicker)layout.findViewById(R.id.npDay);

		npMonth.setOnValueChangedListener(onChangeListener);

		// The month from getDateFields has 1 added so that it fits the 1 to 12 picker range.
		SimplePersianCalendar jdf = new SimplePersianCalendar();
		int iranianYear = jdf.getDateFields().getYear();
		int iranianMonth = jdf.getDateFields().getMonth() + 1;
		int iranianDay = jdf.getDateFields().getDay();

		// Years run from 1385 to one past the current year, and the wheel wraps between the ends.
		npYear.setMinValue(1385);
		npYear.setMaxValue(iranianYear + 1);
		npYear.setWrapSelectorWheel(true);
		npMonth.setMinValue(1);
		npMonth.setMaxValue(12);
		npMonth.setDisplayedValues(monthNames);
		npDay.setMinValue(1);
		// Applies the listener's 31/30 rule to the starting month, since the listener fires only
		// on later changes.
		npDay.setMaxValue(iranianMonth <= 6 ? 31 : 30);
		// Values are set after the ranges because NumberPicker clamps a value to its current
		// range.
		npYear.setValue(iranianYear);
		npMonth.setValue(iranianMonth);
		npDay.setValue(iranianDay);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_varzesh);
		Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
		setSupportActionBar(myToolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), EHRHome.class));
				finish();
			}
		});
		VisitTime = (TextView) findViewById(R.id.time_Holder);
		VisitTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DialogFragment newFragment = new mytimepicker();
				// The fragment writes the chosen time back into VisitTime and the static IRh/IRmm.
				newFragment.show(getFragmentManager(), "timePicker");
			}
		});

		dbAdapter dba = new dbAdapter(this);
		dba.open();
		List<String> varzesh = dba.FindSelVarzesh();
		int I = 0 ;
		String LIST = "";
		// Each item is followed by a newline, so items "a" and "b" give "a\nb\n"; an empty list
		// leaves the text empty.
		while (I<  varzesh.size() ){
			LIST += varzesh.get(I).toString() + "\n";
			I++;
		}
		TextView txt = (TextView) findViewById(R.id.list_varzesh_Holder);
		txt.setText(LIST);
		

	}

	/**
	 * The parameters shadow the fields of the same names, and the caller passes those fields.
	 */
	public void pendIntent(int repeat, int interval){
		AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(getApplicationContext(),AlrmDrug.class);

		i.putExtra("drgName", drgName );
		i.putExtra("repeat", String.valueOf(repeat) );
		i.putExtra("interval", String.valueOf(interval) );
		// The time-based data makes each call's intent distinct under Intent.filterEquals.
		i.setData(Uri.parse("reminder:" + System.currentTimeMillis()));


		//Calendar
		SimplePersianCalendar jdf = new SimplePersianCalendar();
		// Today's Persian date is the start point that calcDifTime counts from.
		int iranianYear = jdf.getDateFields().getYear();
		int iranianMonth = jdf.getDateFields().getMonth() + 1;
		int iranianDay = jdf.getDateFields().getDay();

		final Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);

		// Also sets tommorow; the picked fields are 0 if their dialogs were never confirmed.
		calcDifTime(iranianYear, iranianMonth, iranianDay, hour, minute, IRy, IRm, IRd, IRh, IRmm);
		Log.i("R:"  ,String.valueOf(RdiffInSec)  );

		// The alarm branches below reassign pi with request codes 20 to 23. FLAG_CANCEL_CURRENT
		// replaces an earlier pending intent only when the code and the intent match; the data set
		// above is this reminder's own, so earlier reminders stay.
		pi = PendingIntent.getActivity(getApplicationContext(), 2, i,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// No alarm is set on this path, and the caller sees RdiffInSec still at 0 or below.
		if( RdiffInSec <= 0 ){
			Toast.makeText(getApplicationContext(), "طول زمان قبل از یادآوری  با توجه"
					+ " به ساعت  انتخابی، نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
		}else{
			// Every branch below fires 10 minutes early. 300 s becomes 900 s, so the "today"
			// branch waits 900000 − 600000 ms, which is 5 minutes, instead of a negative delay.
			if(RdiffInSec < 600){
				RdiffInSec = RdiffInSec + 600;// 10 mins later
			}

			Log.i("RDiffinSec" , String.valueOf(RdiffInSec) );
			// Whole days only; for example, 90000 s gives D = 1.
			int D = RdiffInSec / 86400;
			if(DB4 == 1 && D == 0 ){
				DB4 = 0;
		    }else if(DB4 > 1 && D > 1 ) { // at least two days time diff.
		    	Far = true;
		    }

            Log.i("D , DB4 : " ,String.valueOf(D) + " , " + String.valueOf(DB4) );

		    // Counts from now to the chosen date and time, less DB4 days and 10 minutes. The long
		    // literal keeps the product from overflowing int.
		    if( D > DB4 ){
				Log.i("--------------FarFar", String.valueOf(RdiffInSec));
				pi = PendingIntent.getActivity(getApplicationContext(), 20, i,
						PendingIntent.FLAG_CANCEL_CURRENT);
				// With DB4 0 and RdiffInSec 90000, the delay is 90000000 − 600000 ms, which fires
				// 10 minutes before the target.
				am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ( ( RdiffInSec - DB4 * 86400L )*1000  - 10*60*1000 ) , pi);
			}else if( D == DB4 ){

				// With DB4 at 0, this branch means the target is under one day away.
				if( tommorow ){
					Log.i("%%%%%%", "tommorrow");
                    pi = PendingIntent.getActivity(getApplicationContext(), 21, i,
                            PendingIntent.FLAG_CANCEL_CURRENT);
                    // Counts from now to the chosen time on the next day.
                    am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ( RdiffInSec * 1000L - 10*60*1000 ) , pi);
				}else{
					if( Far ) {
						Log.i("*****************", "Far");
						pi = PendingIntent.getActivity(getApplicationContext(), 22, i,
								PendingIntent.FLAG_CANCEL_CURRENT);
						// Removes D whole days first, so the remainder is under 86400 s and the
						// int product stays in range.
						am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ( RdiffInSec - ( 86400 * D ) )*1000 - 10*60*1000 , pi);
					}else{
						Log.i("########", "today");
						pi = PendingIntent.getActivity(getApplicationContext(), 23, i,
								PendingIntent.FLAG_CANCEL_CURRENT);
						// With D equal to DB4 at 0, RdiffInSec is below 86400, so the int product
						// fits.
						am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ( RdiffInSec )*1000 - 10*60*1000 , pi);
					}

				}
			}

			Toast.makeText(this, "یادآور مورد نظر ثبت گردید و در موعد مقرر آلارم دارو فعال خواهد شد", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds and shows the date dialog itself. inflateDialog runs after layout is inflated because
	 * it looks the pickers up inside layout.
	 */
	protected Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {
			case (DIALOG_insDate):
				AlertDialog.Builder alb0 = new AlertDialog.Builder(this);
				inflator = getLayoutInflater();
				layout = inflator.inflate(R.layout.pic_date_layout, (ViewGroup) findViewById(R.id.rootPicDateLayout));
				Log.i(LOGTAG, "dialog");
				alb0.setTitle("تاریخ را انتخاب کنید");
				alb0.setView(layout);
				alb0.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						//Iranian Date:
						int newIrYear = npYear.getValue();
						insdate = String.valueOf(newIrYear);
						insdateDisplay = insdate;
						int newIrMonth = npMonth.getValue();
						// Pads the month to two digits in both strings; month 7 adds "07" and
						// "/07".
						if (newIrMonth < 10) {
							insdate = insdate + "0" + String.valueOf(newIrMonth);
							insdateDisplay = insdateDisplay + "/0" + String.valueOf(newIrMonth);

						} else {
							insdate = insdate + String.valueOf(newIrMonth);
							insdateDisplay = insdateDisplay + "/" + String.valueOf(newIrMonth);
						}
						int newIrDay = npDay.getValue();
						if (newIrDay < 10) {
							insdate = insdate + "0" + String.valueOf(newIrDay);
							insdateDisplay = insdateDisplay + "/0" + String.valueOf(newIrDay);
						} else {
							insdate = insdate + String.valueOf(newIrDay);
							insdateDisplay = insdateDisplay + "/" + String.valueOf(newIrDay);
						}

						Log.i(LOGTAG, "^^^^ " + insdate);
						Log.i(LOGTAG, "^^^^ " + insdateDisplay);
						TextView txtStartDate = (TextView) findViewById(R.id.date_Holder);
						txtStartDate.setText(insdateDisplay);
						Log.i(LOGTAG, "click dialog end....");

						// These fields carry the picked date to pendIntent through calcDifTime.
						IRy = newIrYear;
						IRm = newIrMonth;
						IRd = newIrDay;
					}
				});
				alb0.show();
				inflateDialog();
				break;
			default:
				break;
		}
		return super.onCreateDialog(id, args);
	}

	/**
	 * Goes through the Activity dialog mechanism, which calls onCreateDialog with this id.
	 */
	public void selDate(View v){
		showDialog(DIALOG_insDate);

	}
	/**
	 * Only the drg_Holder text is set; no field keeps the choice.
	 */
	public void selDrug(View v){

		//choose drug
		final TextView txt = (TextView) findViewById(R.id.drg_Holder);
		opts = new String[] { "تری پاراتید", "دنوسوماب ", "آلندرونات", "ریزدرونات", "زولدرونات"
				, "ایباندرونات", "ویتامین دی و کلسیم", "رالوکسیفن", "بازدوکسیفن", "سایر" };

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("انتخاب کنید");
		alert.setCancelable(false);
		alert.setItems(opts, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				txt.setText(opts[which]);
			}
		});

		AlertDialog dialog = alert.create();

		dialog.show();
	}
	
	/**
	 * Static so the framework can recreate it without an outer instance; it reaches the activity
	 * through getActivity.
	 */
	public static class mytimepicker extends DialogFragment
			implements TimePickerDialog.OnTimeSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current time as the default values for the picker
			final Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			// Create a new instance of TimePickerDialog and return it
			return new TimePickerDialog(getActivity(), this, hour, minute,
					DateFormat.is24HourFormat(getActivity()));
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Do something with the time chosen by the user
			((ReminderVarzesh) getActivity()).VisitTime.setText(ReminderVarzesh.pad(hourOfDay) + ":" + ReminderVarzesh.pad(minute));
			// Static fields, so pendIntent reads them without a reference to the fragment.
			IRh = hourOfDay;
			IRmm = minute;
		}

	}

	/**
	 * Pads to two digits: 7 gives "07", 12 gives "12".
	 */
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	/**
	 * Returns the seconds from now (Y/M/D hour:min) to the chosen moment (SY/SM/SD Shour:Smin), or
	 * -1 when the target is earlier. It also stores the result in RdiffInSec and may set tommorow.
	 * Both dates are counted in days by the Persian calendar (months 1 to 12).
	 */
	public int calcDifTime(int Y, int M, int D, int hour, int min, int SY, int SM, int SD, int Shour, int Smin){
		// One is subtracted from the months because the helper takes them zero-based, while the
		// pickers give 1 to 12.
		long date1 = PersianCalendarHelper.pj(Y, M - 1, D);
		long date2 = PersianCalendarHelper.pj(SY, SM - 1, SD);
		// Whole-day difference converted to milliseconds; the long literal avoids int overflow.
		long diff = (date2 - date1) * 86400000L;
		Log.i("FDiff" , String.valueOf(diff));
		RdiffInSec = -1;
		tommorow = false;
		if(diff == 0){
			if( Shour < hour ){
				Toast.makeText(getApplicationContext(), "ساعت  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
			}else if( Shour == hour ){
				if( Smin < min ){
					Toast.makeText(getApplicationContext(), "دقیقه  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
				}else{
					// Same hour: 10:20 to 10:45 gives 25 × 60 = 1500 s.
					RdiffInSec = ( Smin - min  ) * 60;
				}
			}else{
				// Counts the remaining partial hour separately; 10:50 to 12:15 gives 1 × 3600 + 25
				// × 60 = 5100 s.
				RdiffInSec = ( ( Shour - hour - 1 ) * 3600 )  +  ( ( 60 - min + Smin ) * 60 );
			}
		}else if(diff < 0){
			Toast.makeText(getApplicationContext(), "تاریخ یا زمان  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
		}else if(diff > 0){
			Log.i("3rd option", "U R Here");
			// Whole days minus one, plus the time left until the end of today and the target's
			// time of day. From 22:30 to 01:00 the next day, diff becomes 0 and the total is 150 ×
			// 60 = 9000 s.
			diff = (diff / 1000) - 86400L ;
			RdiffInSec = ( ( ( 23 - hour ) * 60 ) + ( 60 - min ) + ( Shour * 60 ) + Smin ) * 60 + (int)diff ;
		}

		Log.i("SecondDiff" ,String.valueOf(RdiffInSec));

	    // tommorow is cleared above on every call, so it holds for this target only.
	    if( (SD > D) && (RdiffInSec < 86400 || RdiffInSec < (86400 * 2) ) ){
			// Only the day-of-month fields are compared, and the 86400 test adds nothing beyond
			// the two-day test.
			tommorow = true;
		}

		Log.i("^^^Tommorrow^^^" ,String.valueOf(tommorow) );
		return RdiffInSec;

	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), EHRHome.class));
		finish();
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
	    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
}
