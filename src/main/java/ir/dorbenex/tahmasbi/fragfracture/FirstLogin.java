/*
 * Collects a first-time user's ID, password, gender, birth year and remember choice, stores them
 * through dbAdapter and then moves on to EHRHome. onCreate plays a click sound and opens the
 * database, and onDestroy releases both, so dba is open whenever openEHRHome runs. openYear fills
 * the year text through a list dialog, and openEHRHome later reads that text back as the age
 * value. The two help buttons go through showDialog into onCreateDialog. The toolbar's up arrow
 * returns to MainActivity, while the back key asks for confirmation first.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ir.dorbenex.tahmasbi.fragfracture.db.clsUsers;
import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FirstLogin extends AppCompatActivity {

	/**
	 * These ids are passed to showDialog and matched in onCreateDialog's switch, so a new help
	 * dialog needs its own distinct id here and a matching case.
	 */
	private static final int DIALOG_Help_UserID = 10;
	private static final int DIALOG_Help_UserPW = 20;
	MediaPlayer player;
	dbAdapter dba;
	/**
	 * Holds the year choices from the latest openYear call, so the list click listener can map the
	 * tapped index back to its text.
	 */
	public String opts[]={""};
	LayoutInflater inflator = null; 	//Dialog Inflater

	/**
	 * Click handler wired from the layout; it reads every form field, builds a clsUsers record and
	 * saves it before leaving for EHRHome.
	 */
	public void openEHRHome (View v){


		EditText ed = (EditText) findViewById(R.id.userID);
		String userID =  ed.getText().toString();

		EditText ed1 = (EditText) findViewById(R.id.userPw);
		String userPW =  ed1.getText().toString();

		RadioGroup rg = (RadioGroup)findViewById(R.id.gender);
		int selRG = rg.getCheckedRadioButtonId();
		// When no gender button is checked, getCheckedRadioButtonId returns -1, findViewById finds
		// nothing, and gender falls back to an empty string instead of throwing.
		RadioButton rb = (RadioButton)findViewById(selRG);
		String gender = rb != null ? rb.getText().toString() : "";

		// The saved age is the whole text of txtYear; after openYear runs, that text is a prefix
		// followed by the year, not the bare number.
		TextView txtYr = (TextView)findViewById(R.id.txtYear);
		String age = txtYr.getText().toString();



		CheckBox rem = (CheckBox)findViewById(R.id.remember);

		clsUsers user=new clsUsers();
		user.setUserGender(gender);
		user.setUserAge(age);
		user.setUserID(userID);
		user.setUserPW(userPW);
		// The remember flag is stored as the strings "yes" or "no", so code that reads the user
		// record must compare against those exact values.
		if (rem.isChecked())
		{
			user.setUserRemember("yes");
		}
		else
		{
			user.setUserRemember("no");
		}
		Log.i("userid=",userID);
		Log.i("gender=",gender);
		Log.i("birth=",age);


		// Save the user's data
		dba.RegisterUser(user);


		// Calling finish after startActivity removes this form from the back stack, so pressing
		// back in EHRHome does not return here.
		Intent it = new Intent(getApplicationContext(), EHRHome.class);
		startActivity(it);
		finish();


	}


	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	/**
	 * Builds a fresh list dialog on each call; because it cannot be cancelled, the user must pick
	 * a year to close it.
	 */
	public void openYear (View v){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("انتخاب کنید");
		// Holds 71 entries that count down by one: index 0 is 1370 and index 70 is 1300, so which
		// = 10 gives 1360.
		opts=new String[71];
		opts[0]="1370";
		opts[1]="1369";
		opts[2]="1368";
		opts[3]="1367";
		opts[4]="1366";
		opts[5]="1365";
		opts[6]="1364";
		opts[7]="1363";
		opts[8]="1362";
		opts[9]="1361";
		opts[10]="1360";
		opts[11]="1359";
		opts[12]="1358";
		opts[13]="1357";
		opts[14]="1356";
		opts[15]="1355";
		opts[16]="1354";
		opts[17]="1353";
		opts[18]="1352";
		opts[19]="1351";
		opts[20]="1350";
		opts[21]="1349";
		opts[22]="1348";
		opts[23]="1347";
		opts[24]="1346";
		opts[25]="1345";
		opts[26]="1344";
		opts[27]="1343";
		opts[28]="1342";
		opts[29]="1341";
		opts[30]="1340";
		opts[31]="1339";
		opts[32]="1338";
		opts[33]="1337";
		opts[34]="1336";
		opts[35]="1335";
		opts[36]="1334";
		opts[37]="1333";
		opts[38]="1332";
		opts[39]="1331";
		opts[40]="1330";
		opts[41]="1329";
		opts[42]="1328";
		opts[43]="1327";
		opts[44]="1326";
		opts[45]="1325";
		opts[46]="1324";
		opts[47]="1323";
		opts[48]="1322";
		opts[49]="1321";
		opts[50]="1320";
		opts[51]="1319";
		opts[52]="1318";
		opts[53]="1317";
		opts[54]="1316";
		opts[55]="1315";
		opts[56]="1314";
		opts[57]="1313";
		opts[58]="1312";
		opts[59]="1311";
		opts[60]="1310";
		opts[61]="1309";
		opts[62]="1308";
		opts[63]="1307";
		opts[64]="1306";
		opts[65]="1305";
		opts[66]="1304";
		opts[67]="1303";
		opts[68]="1302";
		opts[69]="1301";
		opts[70]="1300";

		alert.setCancelable(false);
		alert.setItems(opts,new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				TextView tv = (TextView)findViewById(R.id.txtYear);

				// which is the tapped row's index into opts, so the text shown matches that row's
				// label.
				tv.setText("متولد "+opts[which]);

			}
		});

		AlertDialog dialog = alert.create();
		dialog.show();

	}



	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {

			case DIALOG_Help_UserID:
				android.app.AlertDialog.Builder alb0 = new android.app.AlertDialog.Builder(this);
				inflator = getLayoutInflater();
				alb0.setTitle("راهنما");
				alb0.setMessage("نام کاربری شما همان اسمی است که در برنامه به نمایش درآمده و برای ورود به برنامه الزامی است\n");
				alb0.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
				alb0.show();
				break;

			case DIALOG_Help_UserPW:
				android.app.AlertDialog.Builder alb1 = new android.app.AlertDialog.Builder(this);
				inflator = getLayoutInflater();
				alb1.setTitle("راهنما");
				alb1.setMessage("رمز ورود باید متشکل از حرف و عدد باشد");
				alb1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});

				alb1.show();
				break;

		}

		return super.onCreateDialog(id, args);
	}

	public void openHelpUserID(View view) {

		showDialog(DIALOG_Help_UserID);
	}

	public void openHelpUserPW(View view) {

		showDialog(DIALOG_Help_UserPW);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_login);

		Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
		setSupportActionBar(myToolbar);
		if (getSupportActionBar() != null){
			getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
			getSupportActionBar().setHomeButtonEnabled(true);
		}

		myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(it);
				finish();
			}
		});

		// The click sound plays once each time the activity is created, and player is released in
		// onDestroy.
		player = MediaPlayer.create(this, R.raw.uclick);

		player.start();

		// The adapter stays open for the activity's lifetime and is closed in onDestroy;
		// openEHRHome relies on it being open when it registers the user.
		dba = new dbAdapter(this);
		// Open or create the database
		dba.open();


	}

	@Override
	protected void onDestroy() {
		player.release();
		dba.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		new AlertDialog.Builder(this)
				.setMessage("آیا می خواهید از برنامه خارج شوید؟")
				.setPositiveButton("بله", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FirstLogin.this.finish();
						FirstLogin.super.onBackPressed();
					}
				}).setNegativeButton("خیر", null).show();
	}

}
