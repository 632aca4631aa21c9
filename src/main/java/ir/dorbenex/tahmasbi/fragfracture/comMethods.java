/*
 * Builds screen content in code: each gen method creates one TextView, ImageView or CheckBox,
 * styles it and appends it to the given LinearLayout, so the order of calls is the order on
 * screen. readTextFile loads an asset as text, which the screens then pass to genTxtView.
 * genImgButton and genCheckBox add behaviour. The first starts a 30-second counter that writes
 * into a sibling TextView. The second keeps a dbAdapter record in step with its checked state.
 * Click sounds go through the shared player field, and each player frees itself through the
 * release listener.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The screens shown create it with new and call its methods as helpers; every view is built on the
 * Context passed in, not on this object.
 */
public class comMethods extends AppCompatActivity {

    /**
     * Holds only the latest click sound. Each click or tick replaces the reference, and an earlier
     * player is still released by its own completion listener.
     */
    MediaPlayer player;
    /**
     * Logged on each button click. The counter timers declare their own Counter, which shadows
     * this one, so ticks leave this field unchanged.
     */
    public int Counter=0;
    // Each click sound lets go of its player once it has played.
    final MediaPlayer.OnCompletionListener release = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) { mp.release(); }
    };

    /**
     * Adds an image at a fixed 500 by 300 pixels, centred and stretched to that box. Gravity is
     * set on the params object already attached to the view, which reads it at layout time.
     */
    public void genImgViewWithFixHW(int img, LinearLayout txt_lay,Context ctnx){
        ImageView imageview = new ImageView(ctnx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(500, 300);
        params.weight = 1.0f;
        params.setMargins(5,0,5,5);
        imageview.setLayoutParams(params);
        params.gravity=Gravity.CENTER;
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        imageview.setImageResource(img);
        txt_lay.addView(imageview);
    }

    /**
     * Adds a full-width image, stretched with FIT_XY.
     */
    public void genImgView(int img, LinearLayout txt_lay,Context ctnx){
        ImageView imageview = new ImageView(ctnx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        params.setMargins(5,0,5,5);
        imageview.setLayoutParams(params);
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        imageview.setImageResource(img);
        txt_lay.addView(imageview);
    }

    /**
     * Adds a right-aligned image that acts as a start button; the -130 top margin pulls it up over
     * the bottom of the view before it. Its click handler expects this button at child index
     * childNum-1 of txt_lay and a TextView at childNum, so the caller must add them in that order,
     * for example with genCounterTxt right after.
     */
    public void genImgButton(int img, final LinearLayout txt_lay, final int childNum,Context ctnx){
        ImageView imageview = new ImageView(ctnx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        params.setMargins(5,-130,5,5);
        params.gravity=Gravity.RIGHT;
        imageview.setLayoutParams(params);
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        imageview.setImageResource(img);
        txt_lay.addView(imageview);

        // Attach event handlers
        imageview.setOnClickListener(new View.OnClickListener() {
            // This button's running counter, cancelled when the button is clicked again.
            CountDownTimer rcd;
            public void onClick(View v) {


                Log.i("Start","Start");
                Log.i("Counter",String.valueOf(Counter));

                    // The sounds and drawables are loaded through the context from
                    // clsGlobFonts.getAppContext(), not through ctnx.
                    final Context cntx = clsGlobFonts.getAppContext();
                    player = MediaPlayer.create(cntx, R.raw.uclick);
                    player.setOnCompletionListener(release);
                    player.start();

                // Looked up by position rather than kept by reference, so adding or removing
                // earlier children of txt_lay shifts which view gets the pressed image.
                final ImageView img=(ImageView) txt_lay.getChildAt(childNum-1);

                // Shows the pressed image while the timer runs; onFinish puts back v_start_btn.
                img.setImageDrawable(cntx.getResources().getDrawable(R.drawable.v_start_btn_hover));

                // Ticks every 3 seconds for 30 seconds, counting up in the text view next to the button
                if (rcd != null) rcd.cancel();
                rcd = new CountDownTimer(30000, 3000) {
                    // Cast when the timer is created, so if the child at childNum is not a
                    // TextView the click throws ClassCastException.
                    TextView txt=(TextView) txt_lay.getChildAt(childNum);
                    // Each run counts on its own, from 0.
                    int Counter=0;
                    // The first tick comes right at start, so the text reads 0, then 1 after 3 s,
                    // and so on. At most ten ticks fit in 30 s, so the text reaches at most 9
                    // before onFinish.
                    public void onTick(long millisUntilFinished) {
                        player = MediaPlayer.create(cntx, R.raw.uclick);
                        player.setOnCompletionListener(release);
                        player.start();
                        txt.setText(String.valueOf(Counter));
                        Counter++;
                    }

                    // Replaces the count with the finish text and resets this run's own Counter.
                    public void onFinish() {
                        txt.setText("Finished");
                        Counter=0;
                        ScrollView SCV = null;
                        // Looks two levels up from txt_lay and scrolls only when that ancestor is
                        // a ScrollView, to x 500 and y childNum*400. For example, childNum 3
                        // scrolls to y 1200.
                        ViewParent sv = txt_lay.getParent().getParent();
                        Log.i("Parent=","..."+sv.toString());
                        if (sv instanceof ScrollView) {
                            SCV=(ScrollView) sv;
                        }
                        if (SCV != null) {
                            SCV.scrollTo(500,childNum*400);
                        }

                        img.setImageDrawable(cntx.getResources().getDrawable(R.drawable.v_start_btn));
                    }
                };
                // The next click on this button cancels this run through rcd and starts a new one
                // from 0.
                rcd.start();


            }
        });
    }

    /**
     * Adds a right-aligned image with the same -130 top margin as genImgButton, but with no click
     * handler.
     */
    public void genCountImage(int img,LinearLayout txt_lay, final int childNum,Context ctnx){
        ImageView imageview = new ImageView(ctnx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        params.setMargins(5,-130,5,5);
        params.gravity=Gravity.RIGHT;
        imageview.setLayoutParams(params);
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        imageview.setImageResource(img);
        txt_lay.addView(imageview);

    }

    /**
     * Adds the red TextView, starting at "0", that genImgButton's timer writes into. The color
     * argument becomes its view id.
     */
    public void genCounterTxt(Typeface tf, String tmp, LinearLayout txt_lay, int color,Context ctnx){
        // add textview
        final TextView valueTV = new TextView(ctnx);
        valueTV.setText("0");
        valueTV.setId(color);
        Log.i("ID=",String.valueOf(valueTV.getId()));
        valueTV.setTextSize(22);
        valueTV.setTextColor(Color.RED);
        valueTV.setPadding(2, 0, 15,3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);
        valueTV.setTypeface(tf);

    }

    /**
     * Adds a checkbox whose checked state mirrors whether tmp is stored through dbAdapter. tmp is
     * both the lookup key and the value inserted or removed.
     */
    public void genCheckBox(Typeface tf, final String tmp, LinearLayout txt_lay, int color,Context ctnx){
        // add checkbox
        final Context cntx = clsGlobFonts.getAppContext();
        final dbAdapter dba=new dbAdapter(cntx);
        // The database is opened only long enough to read the initial state and is closed before
        // the click listener is set. Each click opens its own adapter.
        dba.open();
        final CheckBox valueTV = new CheckBox(ctnx);
        valueTV.setText("انتخاب");
        valueTV.setId(color);
        Log.i("ID=",String.valueOf(valueTV.getId()));
        valueTV.setTextSize(22);
        valueTV.setGravity(Gravity.END);
        valueTV.setTextColor(0xFF009900);
        valueTV.setPadding(2,0,15,3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);
        valueTV.setTypeface(tf);
        if (dba.FindSelVarzesh(tmp)){
            valueTV.setChecked(true);
        }
        dba.close();

        valueTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Context cntx = clsGlobFonts.getAppContext();

                // A CheckBox has already toggled when onClick runs, so isChecked gives the new
                // state: checked inserts tmp and unchecked removes it. Only the checking path
                // plays the click sound.
                if (valueTV.isChecked()){
                    player = MediaPlayer.create(cntx, R.raw.uclick);
                    player.setOnCompletionListener(release);
                    player.start();

                    Toast.makeText(cntx, "ورزش انتخاب شده به لیست یادآوریهای ورزشی اضافه شد", Toast.LENGTH_LONG).show();
                    final dbAdapter dba=new dbAdapter(cntx);

                    dba.open();
                    dba.insertToSelVazesh(tmp);
                    dba.close();

                }else {
                    Toast.makeText(cntx, "ورزش انتخاب شده از لیست یادآوریهای ورزشی حذف شد", Toast.LENGTH_LONG).show();
                    final dbAdapter dba=new dbAdapter(cntx);
                    dba.open();
                    dba.removeSelVazesh(tmp);
                    dba.close();
                }
            }
        });

    }

    /**
     * Like genImgView, but FIT_CENTER keeps the image's aspect ratio inside the full-width box
     * instead of stretching it.
     */
    public void genSingleImg(int img, LinearLayout txt_lay,Context ctnx){
        ImageView imageview = new ImageView(ctnx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        params.setMargins(5,0,5,5);
        imageview.setLayoutParams(params);
        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageview.setImageResource(img);
        txt_lay.addView(imageview);
    }




    /**
     * Adds a black body paragraph at size 22 with id 5, the same id the header helpers below use.
     */
    public void genTxtView(Typeface tf, String tmp, LinearLayout txt_lay, int color,Context ctnx){
        // add textview
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(22);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(2, 3, 15,3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);
        valueTV.setTypeface(tf);

    }

    /**
     * Full-width header on a light blue band with no margins, whereas genTxtHeader has margins and
     * no background.
     */
    public void genPureHeader(Typeface tf, String tmp, LinearLayout txt_lay, int color, int bgcolor,Context ctnx){

        // add textview
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(21);
        valueTV.setTextColor(0xFF303F9F);
        valueTV.setBackgroundColor(0xFFDBE5F1);

        valueTV.setPadding(5, 5, 10,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);
        valueTV.setTypeface(tf);
    }


    /**
     * Blue header at size 21 with 3 and 5 pixel margins. Setting the typeface before adding the
     * view gives the same result as the other helpers' order.
     */
    public void genTxtHeader(Typeface tf, String tmp, LinearLayout txt_lay,Context ctnx){

        // add textview
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(21);
        valueTV.setTextColor(0xFF303F9F);
        valueTV.setPadding(5, 3, 15,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        // set fonts
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }

    /**
     * Same layout as genTxtHeader, with red text.
     */
    public void genBrownTxtHeader(Typeface tf, String tmp, LinearLayout txt_lay,Context ctnx){

        // add textview
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(21);
        valueTV.setTextColor(0xFFC00000);
        valueTV.setPadding(5, 3, 15,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        // set fonts
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }

    /**
     * Orange variant of genTxtHeader at size 20.
     */
    public void genOrangeTxtHeader(Typeface tf, String tmp, LinearLayout txt_lay,Context ctnx){

        // add textview
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(20);
        valueTV.setTextColor(0xFFE36C0A);
        valueTV.setPadding(5, 3, 15,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        // set fonts
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }

    /**
     * Black variant of genTxtHeader at size 20.
     */
    public void genBlackTxtHeader(Typeface tf, String tmp, LinearLayout txt_lay,Context ctnx){

        // add textview
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(20);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(5, 3, 15,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        // set fonts
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }

    /**
     * Blue title at size 19 on a white background, with extra top padding.
     */
    public void genTitr(Typeface tf, String tmp, LinearLayout txt_lay, int color, int bgcolor,Context ctnx,int CHCOLOR){

        // add textview
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(19);
        valueTV.setTextColor(0xFF303F9F);
        valueTV.setBackgroundColor(Color.WHITE);
        valueTV.setPadding(5, 10, 3,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);

    }

    /**
     * Like genPureHeader, but on a light orange band.
     */
    public void genTxtHeader2(Typeface tf, String tmp, LinearLayout txt_lay, int color, int bgcolor,Context ctnx){

        // add textview
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(21);
        valueTV.setTextColor(0xFF303F9F);
        valueTV.setBackgroundColor(0xFFFBD6BB);

        valueTV.setPadding(5, 5, 10,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);
        valueTV.setTypeface(tf);
    }

    /**
     * FileAddr is a path inside the app's assets, such as frag_txt/calsium1.txt. On any
     * IOException, including a missing asset, it prints the stack trace and returns the empty
     * string.
     */
    public String readTextFile(String FileAddr, Context ctnx){
        String tmp = "";
        try {
            InputStream is = ctnx.getAssets().open(FileAddr);
            if (is != null) {
                // The reader decodes with the platform default charset, which on Android is UTF-8.
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                // available() is the asset's byte count, which caps its char count.
                int size = is.available();

                char[] buffer = new char[size];
                // a single read may return part of the text, so read until the end
                int read = 0, n;
                while (read < size && (n = inputStreamReader.read(buffer, read, size - read)) > 0) read += n;
                is.close();
                // a UTF-8 text decodes to fewer chars than bytes, so keep only what was read
                tmp = new String(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tmp;
    }

}
