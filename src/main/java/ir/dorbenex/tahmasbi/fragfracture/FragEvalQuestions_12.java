/*
 * Twelfth screen of the same questionnaire. onCreate receives the eleven answers gathered so far.
 * openFragQuestions1112 turns fourteen checkboxes into a Yes/NO array, forwards everything to
 * FragEvalQuestions_13_14 and finishes. Back and the toolbar arrow return to ebtelaStart without
 * passing any answers on.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FragEvalQuestions_12 extends AppCompatActivity {

	public String gen = "";
	public String age = "";
	public String Weight="";
	public String Height="";
	public String Frac_b4 = "";
	public String Frac_parent = "";
	public String smoke = "";
	public String alkhol = "";
	public String fall = "";
	public String salmandan = "";
	public String MenoPause ="";
	/**
	 * Stays null until openFragQuestions1112 fills it, and each call replaces it with a new array.
	 */
	public String[] bk_dis;



	public void openFragQuestions1112 (View v){


		// Index i holds the answer of checkbox q12_r(i+1); for example, q12_r5 lands in bk_dis[4].
		// The values are exactly "Yes" or "NO" in that mixed case, so later screens must compare
		// against that spelling.
		bk_dis=new String[14];


		CheckBox ch = (CheckBox) findViewById(R.id.q12_r1);
		if (ch.isChecked()) {
			bk_dis[0] = "Yes";
		}
		else
		{
			bk_dis[0] = "NO";
		}

		CheckBox ch1 = (CheckBox) findViewById(R.id.q12_r2);
		if (ch1.isChecked()) {
			bk_dis[1] = "Yes";
		}
		else
		{
			bk_dis[1] = "NO";
		}

		CheckBox ch2 = (CheckBox) findViewById(R.id.q12_r3);
		if (ch2.isChecked()) {
			bk_dis[2] = "Yes";
		}
		else
		{
			bk_dis[2] = "NO";
		}

		CheckBox ch3 = (CheckBox) findViewById(R.id.q12_r4);
		if (ch3.isChecked()) {
			bk_dis[3] = "Yes";
		}
		else
		{
			bk_dis[3] = "NO";
		}

		CheckBox ch4 = (CheckBox) findViewById(R.id.q12_r5);
		if (ch4.isChecked()) {
			bk_dis[4] = "Yes";
		}
		else
		{
			bk_dis[4] = "NO";
		}

		CheckBox ch5 = (CheckBox) findViewById(R.id.q12_r6);
		if (ch5.isChecked()) {
			bk_dis[5] = "Yes";
		}
		else
		{
			bk_dis[5] = "NO";
		}

		CheckBox ch6 = (CheckBox) findViewById(R.id.q12_r7);
		if (ch6.isChecked()) {
			bk_dis[6] = "Yes";
		}
		else
		{
			bk_dis[6] = "NO";
		}

		CheckBox ch7 = (CheckBox) findViewById(R.id.q12_r8);
		if (ch7.isChecked()) {
			bk_dis[7] = "Yes";
		}
		else
		{
			bk_dis[7] = "NO";
		}

		CheckBox ch8 = (CheckBox) findViewById(R.id.q12_r9);
		if (ch8.isChecked()) {
			bk_dis[8] = "Yes";
		}
		else
		{
			bk_dis[8] = "NO";
		}

		CheckBox ch9 = (CheckBox) findViewById(R.id.q12_r10);
		if (ch9.isChecked()) {
			bk_dis[9] = "Yes";
		}
		else
		{
			bk_dis[9] = "NO";
		}

		CheckBox ch10 = (CheckBox) findViewById(R.id.q12_r11);
		if (ch10.isChecked()) {
			bk_dis[10] = "Yes";
		}
		else
		{
			bk_dis[10] = "NO";
		}

		CheckBox ch11 = (CheckBox) findViewById(R.id.q12_r12);
		if (ch11.isChecked()) {
			bk_dis[11] = "Yes";
		}
		else
		{
			bk_dis[11] = "NO";
		}

		CheckBox ch12 = (CheckBox) findViewById(R.id.q12_r13);
		if (ch12.isChecked()) {
			bk_dis[12] = "Yes";
		}
		else
		{
			bk_dis[12] = "NO";
		}

		CheckBox ch13 = (CheckBox) findViewById(R.id.q12_r14);
		if (ch13.isChecked()) {
			bk_dis[13] = "Yes";
		}
		else
		{
			bk_dis[13] = "NO";
		}
		
		// The answers array travels as a String[] extra, so it has to be read with
		// getStringArrayExtra("bk_dis") rather than getStringExtra.
		Intent it = new Intent(getApplicationContext(), FragEvalQuestions_13_14.class);

		it.putExtra("gender",gen);
		it.putExtra("age",age);
		it.putExtra("weight",Weight);
		it.putExtra("height",Height);
		it.putExtra("frac_b4",Frac_b4);
		it.putExtra("frac_parent",Frac_parent);
		it.putExtra("smoke",smoke);
		it.putExtra("alkhol",alkhol);
		it.putExtra("fall",fall);
		it.putExtra("salmandan",salmandan);
		it.putExtra("MenoPause",MenoPause);
		it.putExtra("bk_dis",bk_dis);



		// finish removes this screen from the back stack once the hand-off is done.
		startActivity(it);
		finish();


	}


	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handlers look up appBar and q12_r1 through q12_r14 in this layout, so those ids must
		// exist in feq_12.
		setContentView(R.layout.feq_12);




		Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
		setSupportActionBar(myToolbar);
		if (getSupportActionBar() != null){
			getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
			getSupportActionBar().setHomeButtonEnabled(true);
		}



		myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getApplicationContext(), ebtelaStart.class);
				startActivity(it);
				finish();
			}
		});



		// These keys must match the putExtra keys of FragEvalQuestions_11, including the
		// case-sensitive "MenoPause".
		Intent it = getIntent();
		gen = it.getStringExtra("gender");
		age = it.getStringExtra("age");
		Weight=it.getStringExtra("weight");
		Height=it.getStringExtra("height");
		Frac_b4=it.getStringExtra("frac_b4");
		Frac_parent=it.getStringExtra("frac_parent");
		fall=it.getStringExtra("fall");
		salmandan=it.getStringExtra("salmandan");
		smoke =it.getStringExtra("smoke");
		alkhol=it.getStringExtra("alkhol");
		MenoPause=it.getStringExtra("MenoPause");


		Log.i("gen",gen);
		Log.i("age",age);
		Log.i("W",Weight);
		Log.i("H",Height);
		Log.i("Frc_b4",Frac_b4);
		Log.i("Frc_parent",Frac_parent);




	}

	@Override
	public void onBackPressed() {
		Intent it = new Intent(getApplicationContext(), ebtelaStart.class);
		startActivity(it);
		finish();
	}

}
