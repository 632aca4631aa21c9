/*
 * Eleventh screen of a questionnaire that passes its answers forward as string extras. onCreate
 * copies ten earlier answers from the launching Intent into fields. openFragQuestions10 adds the
 * menopause answer, hands all eleven values to FragEvalQuestions_12 under the same keys, and then
 * finishes. Back and the toolbar arrow both go to ebtelaStart, and the collected answers are not
 * passed along.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FragEvalQuestions_11 extends AppCompatActivity {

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
	 * Opens the named asset, reads it into a char buffer sized by InputStream.available, and
	 * returns the constant "yes".
	 */
	public String readEHR(String fn) {

		String fName = fn;
		String content;

		try {
			// Loads text file from assets folder
			InputStream is = getAssets().open(fName);

			if (is != null) {
				InputStreamReader ir = new InputStreamReader(is);
				int size = is.available();
				Log.d("available size in is ", String.valueOf(size));

				char[] buffer = new char[size];
				ir.read(buffer);

				is.close();
				content = new String(buffer);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}


		return "yes";
	}


	/**
	 * Reads the checked menopause button's label and forwards it with every earlier answer; these
	 * extra keys must match the getStringExtra keys in FragEvalQuestions_12.
	 */
	public void openFragQuestions10 (View v){

		RadioGroup rg = (RadioGroup) findViewById(R.id.menopause);
		int selRG = rg.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) findViewById(selRG);
		// The stored value is the button's visible label, so changing that text in the layout
		// changes what later screens receive.
		MenoPause= rb.getText().toString();


		Intent it = new Intent(getApplicationContext(), FragEvalQuestions_12.class);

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
		setContentView(R.layout.feq_11);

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



		// Copies the answers from the previous screen; getStringExtra returns null for any missing
		// key, which replaces the empty-string defaults.
		Intent it = getIntent();
		gen = it.getStringExtra("gender");
		age = it.getStringExtra("age");
		Weight=it.getStringExtra("weight");
		Height=it.getStringExtra("height");
		Frac_b4=it.getStringExtra("frac_b4");
		Frac_parent=it.getStringExtra("frac_parent");
		smoke =it.getStringExtra("smoke");
		alkhol=it.getStringExtra("alkhol");
		fall=it.getStringExtra("fall");
		salmandan=it.getStringExtra("salmandan");







	}

	@Override
	public void onBackPressed() {
		Intent it = new Intent(getApplicationContext(), ebtelaStart.class);
		startActivity(it);
		finish();
	}



}
