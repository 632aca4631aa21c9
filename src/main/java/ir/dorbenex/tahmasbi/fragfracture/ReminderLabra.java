/*
 * Schedules a one-shot reminder alarm for a chosen Persian-calendar date and time. Number-picker
 * dialogs built in onCreateDialog fill the target date fields. The nested time-picker fragment
 * fills the static hour and minute, and two list dialogs set the repeat count and the days-before
 * offset. ConfirmReminder calls pendIntent, which asks calcDifTime for the seconds from now to the
 * target and stores them in RdiffInSec. From that value, DB4, Offset and the tommorow and Far
 * flags, pendIntent decides whether and when AlarmManager opens AlrmLabra, and it passes the
 * choices as string extras. The activity leaves for the reminder home screen only when that delay
 * is positive.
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
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.landevo.util.PersianCalendarHelper;
import com.landevo.util.SimplePersianCalendar;

import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReminderLabra extends AppCompatActivity {
	/**
	 * The time-picker fragment writes the chosen time here through its activity.
	 */
	public TextView VisitTime;
	/**
	 * Target hour (0 to 23) and minute, written by the time-picker fragment; being static, they
	 * keep the last picked time for later instances of this activity in the same process.
	 */
	public static int IRh, IRmm;
	/**
	 * tommorow is recomputed on every calcDifTime call; Far is only ever set to true, when DB4 and
	 * the whole days left both exceed 1.
	 */
	public boolean tommorow, Far;
	/**
	 * Target Persian date with month 1 to 12; only the DIALOG_Date confirm button writes them, so
	 * they stay 0 until that dialog is confirmed.
	 */
	public int IRd, IRm, IRy;
	/**
	 * Seconds from now to the target, or -1 when calcDifTime rejects the input; pendIntent and
	 * ConfirmReminder read it after calcDifTime fills it.
	 */
	public int RdiffInSec;
	private static final String LOGTAG = "activity";
	/**
	 * Ids passed to showDialog; DIALOG_pDate fills pdate_Holder, DIALOG_Date fills date_Holder and
	 * the target date fields.
	 */
	private static final int DIALOG_pDate = 10;
	private static final int DIALOG_Date = 20;
	PendingIntent pi;
	/**
	 * Compared with the whole days left in pendIntent to choose the alarm branch; at 0, any target
	 * a day or more away takes the Offset branch.
	 */
	public int DB4;
	/**
	 * Labels of whichever list dialog was opened last; the click listeners read it when an item is
	 * chosen.
	 */
	public String[] opts = { "" };
	//====PIC DATE PUMMY=======================================
	LayoutInflater inflator = null;
	/**
	 * Looked up by inflateDialog in the current dialog layout, so they point at new pickers each
	 * time a date dialog opens.
	 */
	private NumberPicker npYear, npMonth, npDay;
	/**
	 * Shown by npMonth in place of its values 1 to 12, so exactly twelve names are needed.
	 */
	private String[] monthNames = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
			"شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };
	View layout = null;
	//====END PicD==============================================

	public static class mytimepicker extends DialogFragment implements
			TimePickerDialog.OnTimeSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			// The dialog opens on the current time and uses 24-hour mode when the device is set to
			// it.
			Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			return new TimePickerDialog(getActivity(), this, hour, minute,
					DateFormat.is24HourFormat(getActivity()));
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			((ReminderLabra) getActivity()).VisitTime.setText(pad(hourOfDay) + ":" + pad(minute));
			ReminderLabra.IRh = hourOfDay;
			ReminderLabra.IRmm = minute;

		}
	}


	/********* converts input to string format with zero on left ************/
	private static String pad(int c) {
		// Adds one leading zero below 10: 7 gives "07", 12 stays "12".
		return (c >= 10) ? String.valueOf(c) : "0" + String.valueOf(c);
	}

	/********* date picker *****************************/
	public String insdate = "0";
	public String insdateDisplay = "";

	public String Comm = "";
	public String pdate = "";
	public int Repeat = 1;
	public int Offset = 0;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the base context lets the Calligraphy library apply its fonts to this
		// activity's views.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	public void ConfirmReminder(View v) {

		// Read before pendIntent because pendIntent puts Comm into the alarm intent.
		EditText ed = findViewById(R.id.comm_Holder);
		Comm = ed.getText().toString();
		pendIntent();
		// On a non-positive delay pendIntent has already shown an error, so the screen stays open
		// for the user to correct the input.
		if (RdiffInSec <= 0) return;
		Intent it = new Intent(getApplicationContext(), ReminderHome.class);
		startActivity(it);
		finish();

	}

	/******** Repeating Indecator *****************/
	public void selNumRepeat(View v) {
		final TextView txt = findViewById(R.id.numRepeat_Holder);
		// Item index which becomes Repeat = which + 1, so the count runs 1 to 6, matching the
		// label.
		opts = new String[6];
		opts[0] = " 1  بار";
		opts[1] = " 2  بار";
		opts[2] = " 3  بار";
		opts[3] = " 4  بار";
		opts[4] = " 5  بار";
		opts[5] = " 6  بار";
		AlertDialog.Builder alert = new AlertDialog.Builder(ReminderLabra.this);
		alert.setTitle("انتخاب کنید");
		// Back and outside touches do not close it; only choosing an item does.
		alert.setCancelable(false);
		alert.setItems(opts, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				txt.setText(opts[which]);
				Repeat = which + 1;

			}
		});
		AlertDialog dialog = alert.create();
		dialog.show();
	}

	public void selOffset(View v) {
		final TextView txt = findViewById(R.id.offset_Holder);
		// Reuses the shared opts field, replacing any repeat labels.
		opts = new String[4];
		opts[0] = "یک روز قبل";
		opts[1] = "2 روز قبل";
		opts[2] = "3 روز قبل";
		opts[3] = "4 روز قبل";

		AlertDialog.Builder alert = new AlertDialog.Builder(ReminderLabra.this);
		alert.setTitle("انتخاب کنید");
		alert.setCancelable(false);
		alert.setItems(opts, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				txt.setText(opts[which]);
				// Offset is the number of days before the target, from 1 to 4. pendIntent may
				// cut it to the whole days left.
				Offset = which + 1;

			}
		});
		AlertDialog dialog = alert.create();
		dialog.show();
	}

	public void inflateDialog() {
		// Months 1 to 6 get 31 days and 7 to 12 get 30; the day limit changes only when the month
		// picker moves.
		NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

				if (picker == npMonth) {
					if (newVal <= 6) {
						npDay.setMaxValue(31);
					} else {
						npDay.setMaxValue(30);
					}
				}
			}
		};

		// Needs layout already inflated by onCreateDialog, since the pickers are found inside it.
		npYear = layout.findViewById(R.id.npYear);
		npMonth = layout.findViewById(R.id.npMonth);
		npDay = layout.findViewById(R.id.npDay);
		npMonth.setOnValueChangedListener(onChangeListener);

		SimplePersianCalendar jdf = new SimplePersianCalendar();
		int iranianYear = jdf.getDateFields().getYear();
		// getMonth is zero-based here, hence the +1 to fit the picker's 1 to 12 range.
		int iranianMonth = jdf.getDateFields().getMonth() + 1;
		int iranianDay = jdf.getDateFields().getDay();

		// Years run from 1385 to one past the current Persian year and wrap at the ends.
		npYear.setMinValue(1385);
		npYear.setMaxValue(iranianYear + 1);
		npYear.setWrapSelectorWheel(true);

		npMonth.setMinValue(1);
		npMonth.setMaxValue(12);
		npMonth.setDisplayedValues(monthNames);

		npDay.setMinValue(1);
		// Sets the day limit for today's month before the month listener ever fires.
		npDay.setMaxValue(iranianMonth <= 6 ? 31 : 30);

		// All three pickers start on today's Persian date.
		npYear.setValue(iranianYear);
		npMonth.setValue(iranianMonth);
		npDay.setValue(iranianDay);

	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Each case builds and shows its own dialog; the base method returns none, so showDialog
		// keeps nothing and every call inflates a new layout.
		switch (id) {
		case DIALOG_pDate:
			AlertDialog.Builder alb = new AlertDialog.Builder(this);
			inflator = getLayoutInflater();
			layout = inflator.inflate(R.layout.pic_date_layout,
					(ViewGroup) findViewById(R.id.rootPicDateLayout));
			Log.i(LOGTAG, "dialog");
			alb.setTitle("تاریخ را انتخاب کنید");
			alb.setView(layout);
			alb.setPositiveButton("تایید",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							int newIrYear = npYear.getValue();
							// Builds both strings from the same values: year 1402, month 3, day 7
							// give "14020307" and "1402/03/07".
							insdate = String.valueOf(newIrYear);
							insdateDisplay = insdate;
							int newIrMonth = npMonth.getValue()  ;
							if (newIrMonth < 10) {
								insdate = (insdate + "0") + String.valueOf(newIrMonth) ;
								insdateDisplay = (insdateDisplay + "/0") + String.valueOf(newIrMonth) ;
							} else {
								insdate = insdate + String.valueOf(newIrMonth) ;
								insdateDisplay = (insdateDisplay + "/") + String.valueOf(newIrMonth) ;
							}
							int newIrDay = npDay.getValue();
							if (newIrDay < 10) {
								insdate = (insdate + "0") + String.valueOf(newIrDay);
								insdateDisplay = (insdateDisplay + "/0") + String.valueOf(newIrDay);
							} else {
								insdate = insdate + String.valueOf(newIrDay);
								insdateDisplay = (insdateDisplay + "/") + String.valueOf(newIrDay);
							}
							Log.i(LOGTAG, "^^^^ " + insdate);
							Log.i(LOGTAG, "^^^^ " + insdateDisplay);
							// This dialog only shows the date in pdate_Holder, whose text
							// pendIntent sends as the pdate extra; the target date fields are left
							// unchanged.
							TextView txtStartDate = findViewById(R.id.pdate_Holder);
							txtStartDate.setText(insdateDisplay);
							Log.i(LOGTAG, "click dialog end....");

						}

					});
			alb.show();
			// Sets up the pickers on the layout just given to the dialog; the confirm listener
			// reads them only when pressed.
			inflateDialog();
			break;
		case DIALOG_Date:
			AlertDialog.Builder alb1 = new AlertDialog.Builder(this);
			inflator = getLayoutInflater();
			layout = inflator.inflate(R.layout.pic_date_layout,
					(ViewGroup) findViewById(R.id.rootPicDateLayout));
			Log.i(LOGTAG, "dialog");
			alb1.setTitle("تاریخ را انتخاب کنید");
			alb1.setView(layout);
			alb1.setPositiveButton("تایید",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							int newIrYear = npYear.getValue();
							insdate = String.valueOf(newIrYear);
							insdateDisplay = insdate;
							int newIrMonth = npMonth.getValue()  ;
							if (newIrMonth < 10) {
								insdate = (insdate + "0") + String.valueOf(newIrMonth) ;
								insdateDisplay = (insdateDisplay + "/0") + String.valueOf(newIrMonth) ;
							} else {
								insdate = insdate + String.valueOf(newIrMonth) ;
								insdateDisplay = (insdateDisplay + "/") + String.valueOf(newIrMonth) ;
							}
							int newIrDay = npDay.getValue();
							if (newIrDay < 10) {
								insdate = (insdate + "0") + String.valueOf(newIrDay);
								insdateDisplay = (insdateDisplay + "/0") + String.valueOf(newIrDay);
							} else {
								insdate = insdate + String.valueOf(newIrDay);
								insdateDisplay = (insdateDisplay + "/") + String.valueOf(newIrDay);
							}
							Log.i(LOGTAG, "^^^^ " + insdate);
							Log.i(LOGTAG, "^^^^ " + insdateDisplay);
							// Unlike DIALOG_pDate, this one also stores the chosen date as the
							// target pendIntent schedules for.
							TextView txtStartDate = findViewById(R.id.date_Holder);
							txtStartDate.setText(insdateDisplay);
							Log.i(LOGTAG, "click dialog end....");
							IRy = newIrYear;
							IRm = newIrMonth;
							IRd = newIrDay;

						}
					});
			alb1.show();
			inflateDialog();

			break;
		}

		// The base Activity version returns no dialog for these ids.
		return super.onCreateDialog(id, args);
	}

	//====DATE PICKER END==============================================
	public void selDate(View v) {
		// Clicks from date_Holder open the target-date dialog; any other view opens the
		// DIALOG_pDate one.
		int id = v.getId();
		if (id == R.id.date_Holder) {
			showDialog(DIALOG_Date);
		} else {
			showDialog(DIALOG_pDate);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_labra);
		Toolbar myToolbar = findViewById(R.id.appBar);
		setSupportActionBar(myToolbar);
		if(getSupportActionBar() != null){
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		// The toolbar arrow and the back key both go to EHRHome and finish this activity.
		myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),EHRHome.class));
				ReminderLabra.this.finish();
			}
		});
		VisitTime = findViewById(R.id.time_Holder);

		// Tapping the time field opens the time-picker fragment, which writes back into VisitTime.
		VisitTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogFragment newFragment = new mytimepicker();
				newFragment.show(getFragmentManager(), "timePicker");
			}
		});

	}

	public int calcDifTime(int Y, int M, int D, int hour, int min, int SY,
			int SM, int SD, int Shour, int Smin) {
		// Both dates are counted in days by the Persian calendar (months 1 to 12). Zero means the
		// same day, negative means the target is earlier, positive is whole days ahead in
		// milliseconds.
		long date1 = PersianCalendarHelper.pj(Y, M - 1, D);// Start date
		long date2 = PersianCalendarHelper.pj(SY, SM - 1, SD);// End date
		// Example: a target two days ahead gives 2 * 86400000 = 172800000.
		long diff = (date2 - date1) * 86400000L;

		Log.i("FDiff", String.valueOf(diff));
		// -1 marks a rejected date or time; every error branch leaves it there.
		RdiffInSec = -1;
		tommorow = false;
		if (diff == 0) {// Today to Today
			if (Shour < hour) {
				Toast
						.makeText(
								getApplicationContext(),
								"ساعت  انتخابی نامعتبر است. مجددا سعی کنید",
								Toast.LENGTH_LONG).show();
			} else if (Shour == hour) {
				if (Smin < min) {
					Toast
							.makeText(
									getApplicationContext(),
									"دقیقه  انتخابی نامعتبر است. مجددا سعی کنید",
									Toast.LENGTH_LONG).show();
				} else {
					// Same hour: 10:20 to 10:45 gives 25*60 = 1500 s; the same minute gives 0,
					// which pendIntent rejects.
					RdiffInSec = ((Smin - min) * 60) ;
				}
			} else { // Mohasebe baradar az now
				// Rest of the current hour plus the hours and minutes after it: 14:50 to 16:10
				// gives (16-14-1)*3600 + (60-50+10)*60 = 4800 s.
				RdiffInSec = (((Shour - hour - 1) * 3600)
						+ ((60 - min + Smin) * 60));
			}
		} else if (diff < 0) {// Past date
			Toast
					.makeText(
							getApplicationContext(),
							"تاریخ یا زمان  انتخابی نامعتبر است. مجددا سعی کنید",
							Toast.LENGTH_LONG).show();
		} else if (diff > 0) {
			Log.i("3rd option", "U R Here");
			// Converts to seconds and drops one day, which the next step covers as time left today
			// plus time into the target day.
			diff = ((diff / 1000) - 86400);

			// Example: one day ahead, now 22:30, target 08:15 gives 0 + ((1*60)+30+480+15)*60 =
			// 35100 s, that is 9 h 45 min.
			RdiffInSec = (int) (diff)
					+ (((((23 - hour) * 60) + (60 - min) + Shour * 60 + Smin) * 60));
		}
		Log.i("SecondDiff", String.valueOf(RdiffInSec));

		// Because of the second comparison, this is true whenever the target day number is higher
		// and the delay is under 172800 s (two days). tommorow is cleared above on every call.
		if (SD > D && (RdiffInSec < 86400 || RdiffInSec < 172800)) {// !=start.day &&
			// Rdifinsec
			// pardazesh
			// shavad
			tommorow = true;
		}
		Log.i("^^^Tommorrow^^^", String.valueOf(tommorow));

		return RdiffInSec;
	}

	public void pendIntent() {
		// The pdate_Holder text is only read to go out as an extra.
		final TextView txt = findViewById(R.id.pdate_Holder);
		SimplePersianCalendar jdf = new SimplePersianCalendar();
		int iranianYear = jdf.getDateFields().getYear();
		// Today's Persian date and the device clock give the start; the target comes from IRy,
		// IRm, IRd and the static IRh, IRmm.
		int iranianMonth = jdf.getDateFields().getMonth() + 1;
		int iranianDay = jdf.getDateFields().getDay();

		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		calcDifTime(iranianYear, iranianMonth, iranianDay, hour, minute, IRy,
				IRm, IRd, IRh, IRmm);
		// D is the number of whole days in the delay, 0 when the delay is rejected.
		int D = 0;
		if (RdiffInSec <= 0) {
			Toast
					.makeText(
							getApplicationContext(),
							"طول زمان قبل از یادآوری  با توجه به ساعت  انتخابی، نامعتبر است. مجددا سعی کنید",
							Toast.LENGTH_LONG).show();
		} else {
			Log.i("RDiffinSec", String.valueOf(RdiffInSec));
			// Example: 200000 s gives D = 2.
			D = RdiffInSec / 86400;

		}

		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent i = new Intent(getApplicationContext(), AlrmLabra.class);

		// Numbers go out as strings.
		i.putExtra("repeat", String.valueOf(Repeat));
		// A days-before offset cannot exceed the whole days left to wait.
		if (Offset > D) {
			Offset = D;
		}
		i.putExtra("RdiffInSec", String.valueOf(RdiffInSec));
		i.putExtra("offset", String.valueOf(Offset));
		i.putExtra("pdate", txt.getText());
		i.putExtra("labra_comm", Comm);
		i.setData(Uri.parse("reminder:" + System.currentTimeMillis()));

		Log.i("R:", String.valueOf(RdiffInSec));
		// FLAG_CANCEL_CURRENT replaces an earlier pending intent only when the request code and the
		// intent match; the data set above is this reminder's own, so earlier reminders stay.
		pi = PendingIntent.getActivity(getApplicationContext(), 2, i,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// On a rejected delay no alarm is set.
		if (RdiffInSec <= 0) {
			Toast
					.makeText(
							getApplicationContext(),
							"طول زمان قبل از یادآوری  با توجه به ساعت  انتخابی، نامعتبر است. مجددا سعی کنید",
							Toast.LENGTH_LONG).show();
		} else {
			Log.i("RDiffinSec", String.valueOf(RdiffInSec));
			D = RdiffInSec / 86400;
			// With DB4 at 1 and under a day left, DB4 drops to 0 so the D == DB4 branches handle
			// it.
			if (DB4 == 1 && D == 0) {
				DB4 = 0;
			} else if (DB4 > 1 && D > 1) {
				Far = true;
			}

			Log.i("D , DB4 : ", String.valueOf(D) + " , "
					+ String.valueOf(DB4));

			// Fires Offset days before the chosen date and time. Example: a target 5 days and 3
			// hours ahead with Offset=2 fires 3 days and 3 hours from now.
			if (D > DB4) {
				Log.i("--------------FarFar", String.valueOf(RdiffInSec));
				Log.i("--------------FarFar", String.valueOf(Offset));
				// Each branch uses its own request code, 20 to 23.
				pi = PendingIntent.getActivity(getApplicationContext(), 20, i,
						PendingIntent.FLAG_CANCEL_CURRENT);
				am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
								+ (RdiffInSec - Offset * 86400) * 1000L,
						pi); // 86400sec = 24h x3600
			} else if (D == DB4) {
				// With DB4 at 0, this branch means less than a day is left.
				if (tommorow) {
					Log.i("%%%%%%", "tommorrow");
					// Example: now 22:00, target 07:00 the next day gives 32400 s, so the alarm
					// fires at 06:50.
					pi = PendingIntent.getActivity(getApplicationContext(), 21,
							i, PendingIntent.FLAG_CANCEL_CURRENT);
					// From now to the chosen time on the next day, then moved 10 minutes earlier.
					am.set(
							AlarmManager.RTC_WAKEUP,
							((System.currentTimeMillis() + RdiffInSec * 1000L) - (10 * 60 * 1000)),
							pi);

				} else if (Far) {
					Log.i("*****************", "Far");
					pi = PendingIntent.getActivity(getApplicationContext(), 22,
							i, PendingIntent.FLAG_CANCEL_CURRENT);
					// Only the part of the delay under one day counts, minus 10 minutes: D = 2
					// with 180000 s leaves 7200 s, so it fires in 1 h 50 min.
					am.set(AlarmManager.RTC_WAKEUP,
							((System.currentTimeMillis() + (RdiffInSec - 86400 * D) * 1000) - (10 * 60 * 1000)),
							pi);
				} else {
					Log.i("########", "today");
					pi = PendingIntent.getActivity(getApplicationContext(), 23,
							i, PendingIntent.FLAG_CANCEL_CURRENT);
					// Cleared so this alarm fires exactly at the target time.
					Offset = 0;
					am.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + (RdiffInSec * 1000) - Offset * 86400 * 1000), pi);
				}
			}
			Toast
					.makeText(
							this,
							"یادآور مورد نظر ثبت گردید و در موعد مقرر آلارم آزمایش فعال خواهد شد",
							Toast.LENGTH_LONG).show();

		}//else: RdiffinSec
	}

	@Override
	public void onBackPressed() {
		// Back goes to EHRHome and finishes, rather than returning to whatever screen opened this
		// one.
		startActivity(new Intent(getApplicationContext(), EHRHome.class));
		ReminderLabra.this.finish();
	}
}
