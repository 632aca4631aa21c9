/*
 * Builds a rehabilitation page in txt_lay from a fixed sequence of comMethods calls. It holds an
 * intro text from pelvic_pallivative.txt, an alert text, then ten exercise blocks grouped under
 * four section headers. Each block shows a drawable, a count image, a check box, a header and its
 * text from frag_txt/pelvic_surg_varzesh_N.txt, where N runs from 1 to 10 and also picks the
 * drawable pelvic_surg_varzesh_N. The toolbar arrow and the back key both start PelvicHome and
 * finish this activity.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PelvicPallivative extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {

        // Calligraphy's wrapper goes in before onCreate so that general_layout is inflated through
        // it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    public void openFood(View v) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_layout);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Starting PelvicHome and finishing, rather than navigating up, keeps this page off the
        // back stack; the back key does the same.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PelvicHome.class));
                finish();
            }
        });
        comMethods com=new comMethods();
        // One Typeface is created from fonts/vazir.ttf, and that same object, nazaninb, is passed
        // to every text, header and check box call below.
        Typeface nazaninb=Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        LinearLayout txt_lay=(LinearLayout)findViewById(R.id.txt_lay);
        // Rx is reused for each asset read; each value is used only by the genTxtView call that
        // follows it.
        String Rx;

        // The intro and alert sections are text only, a header and then the asset text; the alert
        // text is read from a pelvic_surg_varzesh asset, not a pallivative one.
        com.genTxtHeader(nazaninb,"برنامه ی توانبخشی شخصی",txt_lay,this);
        Rx=com.readTextFile("frag_txt/pelvic_pallivative.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        com.genTxtHeader(nazaninb,"هشدار !!!",txt_lay,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_alert.txt",this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        // Within each exercise block the order is drawable, count image, check box, header, text.
        // The text file is read before the header call but passed to genTxtView only after it, so
        // the text still follows the header on screen.
        com.genTxtHeader(nazaninb,"ورزشهای روی تخت",txt_lay,this);
        com.genImgView(R.drawable.pelvic_surg_varzesh_1,txt_lay,this);
        // Blocks 1 to 4 use the pelvic_surg_varzesh_count_5 drawable and blocks 5 to 10 use
        // pelvic_surg_varzesh_count_10; every block passes the same value 8 as the third argument.
        com.genCountImage(R.drawable.pelvic_surg_varzesh_count_5,txt_lay,8,this);
        com.genCheckBox(nazaninb,"بغل کردن زانو",txt_lay,R.color.colorPrimary,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_1.txt",this);
        com.genTxtHeader(nazaninb,"بغل کردن زانو(Static Quadriceps)",txt_lay,this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        com.genImgView(R.drawable.pelvic_surg_varzesh_2,txt_lay,this);
        com.genCountImage(R.drawable.pelvic_surg_varzesh_count_5,txt_lay,8,this);
        com.genCheckBox(nazaninb,"حرکت از پهلوی لگن",txt_lay,R.color.colorPrimary,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_2.txt",this);
        com.genTxtHeader(nazaninb,"حرکت از پهلوی لگن",txt_lay,this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        // Section headers come only before blocks 1, 3, 5 and 8, so blocks 2, 4, 6, 7, 9 and 10
        // continue the section above them.
        com.genTxtHeader(nazaninb,"ورزش و حرکت",txt_lay,this);
        com.genImgView(R.drawable.pelvic_surg_varzesh_3,txt_lay,this);
        com.genCountImage(R.drawable.pelvic_surg_varzesh_count_5,txt_lay,8,this);
        // The check box label and the header here are the same string with a trailing space;
        // editing one without the other makes the two differ.
        com.genCheckBox(nazaninb,"حرکت در محل مفصل ",txt_lay,R.color.colorPrimary,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_3.txt",this);
        com.genTxtHeader(nazaninb,"حرکت در محل مفصل ",txt_lay,this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        com.genImgView(R.drawable.pelvic_surg_varzesh_4,txt_lay,this);
        com.genCountImage(R.drawable.pelvic_surg_varzesh_count_5,txt_lay,8,this);
        com.genCheckBox(nazaninb,"پل زدن",txt_lay,R.color.colorPrimary,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_4.txt",this);
        com.genTxtHeader(nazaninb,"پل زدن",txt_lay,this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);


        com.genTxtHeader(nazaninb,"ورزشها روی صندلی",txt_lay,this);
        com.genImgView(R.drawable.pelvic_surg_varzesh_5,txt_lay,this);
        com.genCountImage(R.drawable.pelvic_surg_varzesh_count_10,txt_lay,8,this);
        com.genCheckBox(nazaninb,"کشش زانو",txt_lay,R.color.colorPrimary,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_5.txt",this);
        com.genTxtHeader(nazaninb,"کشش زانو",txt_lay,this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        com.genImgView(R.drawable.pelvic_surg_varzesh_6,txt_lay,this);
        com.genCountImage(R.drawable.pelvic_surg_varzesh_count_10,txt_lay,8,this);
        com.genCheckBox(nazaninb,"کشش لگن",txt_lay,R.color.colorPrimary,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_6.txt",this);
        com.genTxtHeader(nazaninb,"کشش لگن",txt_lay,this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        com.genImgView(R.drawable.pelvic_surg_varzesh_7,txt_lay,this);
        com.genCountImage(R.drawable.pelvic_surg_varzesh_count_10,txt_lay,8,this);
        com.genCheckBox(nazaninb,"خم کردن لگن",txt_lay,R.color.colorPrimary,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_7.txt",this);
        com.genTxtHeader(nazaninb,"خم کردن لگن",txt_lay,this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        com.genTxtHeader(nazaninb,"ورزشهای ایستاده",txt_lay,this);
        com.genImgView(R.drawable.pelvic_surg_varzesh_8,txt_lay,this);
        com.genCountImage(R.drawable.pelvic_surg_varzesh_count_10,txt_lay,8,this);
        com.genCheckBox(nazaninb,"کشش لگن - ایستاده",txt_lay,R.color.colorPrimary,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_8.txt",this);
        com.genTxtHeader(nazaninb,"کشش لگن - ایستاده",txt_lay,this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        com.genImgView(R.drawable.pelvic_surg_varzesh_9,txt_lay,this);
        com.genCountImage(R.drawable.pelvic_surg_varzesh_count_10,txt_lay,8,this);
        com.genCheckBox(nazaninb,"دور کردن لگن",txt_lay,R.color.colorPrimary,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_9.txt",this);
        com.genTxtHeader(nazaninb,"دور کردن لگن",txt_lay,this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

        com.genImgView(R.drawable.pelvic_surg_varzesh_10,txt_lay,this);
        com.genCountImage(R.drawable.pelvic_surg_varzesh_count_10,txt_lay,8,this);
        com.genCheckBox(nazaninb,"اسکات های کوچک",txt_lay,R.color.colorPrimary,this);
        Rx=com.readTextFile("frag_txt/pelvic_surg_varzesh_10.txt",this);
        com.genTxtHeader(nazaninb,"اسکات های کوچک",txt_lay,this);
        com.genTxtView(nazaninb,Rx,txt_lay,R.color.colorPrimaryDark,this);

    }

    /**
     * Back is handled the same way as the toolbar arrow, with no call to super.
     */
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), PelvicHome.class));
        finish();
    }
}
