/*
 * Builds screen content at run time: each gen method creates one ImageView or TextView with fixed
 * size, colour, padding and margins and appends it to the end of the LinearLayout it is given, so
 * the order of calls is the order on screen. The Context argument, not this object, supplies what
 * the views need, which lets callers create the class with new and use it as a plain helper
 * although it extends Activity. readTextFile loads a whole text file from the app's assets for
 * those text views and returns an empty string when opening fails.
 */
package ir.dorbenex.tahmasbi.fragfracture.db;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class comMethods extends Activity {
    private NumberPicker npDay, npMonth, npYear;
    /**
     * Twelve month names, indexed 0 to 11 in calendar order.
     */
    private String[] monthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر",
            "آبان", "آذر", "دی", "بهمن", "اسفند"};
    View layout = null;
    LayoutInflater inflator = null;

    public String insdate="0";
    public String insdateDisplay="";
    public String tmpCrTxt = "";
        /**
         * FIT_XY stretches the drawable to fill the view's full bounds without keeping its aspect
         * ratio, which is what sets this method apart from genSingleImg.
         */
        public void genImgView(int img,LinearLayout txt_lay,Context ctnx) {
            ImageView imageview = new ImageView(ctnx);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 lets several images added to the same parent split its spare space equally
            // along the parent's orientation.
            params.weight=1;
            params.setMargins(5, 0, 5,5);
            imageview.setLayoutParams(params);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            imageview.setImageResource(img);
            txt_lay.addView(imageview);
        }
    /**
     * Same as genImgView except that FIT_CENTER scales the image to fit inside the view while
     * keeping its aspect ratio and centres it.
     */
    public void genSingleImg(int img,LinearLayout txt_lay,Context ctnx) {
        ImageView imageview = new ImageView(ctnx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight=1;
        params.setMargins(5, 0, 5,5);
        imageview.setLayoutParams(params);
        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageview.setImageResource(img);
        txt_lay.addView(imageview);
    }
            /**
             * Body text: black at size 22 (setTextSize with a bare number uses sp), full width,
             * with 15 px padding on the right and 2 px on the left.
             */
            public void genTxtView(Typeface tf, String tmp, LinearLayout txt_lay, int color, Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(22);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);
        // Setting the typeface after addView still takes effect, because TextView redraws and
        // relayouts when its typeface changes.
        valueTV.setTypeface(tf);
    }
    /**
     * Heading at size 21 in dark blue 0xFF303F9F on a light blue 0xFFDBE5F1 background; it sets no
     * margins, so the background runs to the parent's edges.
     */
    public void genPureHeader(Typeface tf, String tmp, LinearLayout txt_lay, int color,int bgcolor, Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(21);
        valueTV.setTextColor(0xFF303F9F);
        valueTV.setBackgroundColor(0xFFDBE5F1);
        valueTV.setPadding(5,5,10,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);
        valueTV.setTypeface(tf);
    }

    /**
     * Heading at size 21 in 0xFF303F9F with no background; the 3 px side and 5 px top and bottom
     * margins set it apart from neighbouring views.
     */
    public void genTxtHeader(Typeface tf, String tmp, LinearLayout txt_lay,Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(21);
        valueTV.setTextColor(0xFF303F9F);
        valueTV.setPadding(5,3,15,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }
    /**
     * Same layout as genTxtHeader, only with text colour 0xFFC00000.
     */
    public void genBrownTxtHeader(Typeface tf, String tmp, LinearLayout txt_lay,Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(21);
        valueTV.setTextColor(0xFFC00000);
        valueTV.setPadding(5,3,15,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }
    /**
     * Same layout as genTxtHeader but one size smaller, 20, in colour 0xFFE36C0A.
     */
    public void genOrangeTxtHeader(Typeface tf, String tmp, LinearLayout txt_lay,Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(20);
        valueTV.setTextColor(0xFFE36C0A);
        valueTV.setPadding(5,3,15,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);

    }
    /**
     * Same layout as genTxtHeader but at size 20 in black.
     */
    public void genBlackTxtHeader(Typeface tf, String tmp, LinearLayout txt_lay,Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(20);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(5,3,15,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);

    }
    /**
     * Size 19 in 0xFF303F9F on a white background, with a top padding of 10 px that leaves more
     * room above than the other headings.
     */
    public void genTitr(Typeface tf, String tmp, LinearLayout txt_lay, int color, int bgcolor, Context ctnx,int CHCOLOR) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(19);
        valueTV.setTextColor(0xFF303F9F);

        valueTV.setBackgroundColor(Color.WHITE);
        valueTV.setPadding(5,10,3,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }
    /**
     * Same sizes and padding as genPureHeader but on background 0xFFFBD6BB.
     */
    public void genTxtHeader2(Typeface tf, String tmp, LinearLayout txt_lay, int color,int bgcolor, Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(5);
        valueTV.setTextSize(21);
        valueTV.setTextColor(0xFF303F9F);

        valueTV.setBackgroundColor(0xFFFBD6BB);
                valueTV.setPadding(5,5,10,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);
        valueTV.setTypeface(tf);
    }
    /**
     * FileAddr is a path relative to the assets root, for example
     * "frag_txt/npelvic_vertebra1.txt", and the bytes are decoded with the platform default
     * charset, which is UTF-8 on Android.
     */
    public String readTextFile(String FileAddr,Context ctnx) {
        String tmp="";
        InputStream inputStream = null;
        try {

            // A missing asset makes open throw IOException, which the catch below handles, so the
            // caller gets "" instead of an exception.
            inputStream = ctnx.getAssets().open(FileAddr);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                // available() gives the byte length, and since each decoded char needs at least
                // one byte the buffer has room for the whole text; for example a 10-byte file of
                // five two-byte letters gives a 10-char buffer and read returns 5.
                int size = inputStream.available();
                char[] buffer = new char[size];
                int read = inputStreamReader.read(buffer);

                inputStream.close();

                // the byte count can exceed the decoded char count, so keep only what was read
                tmp = new String(buffer, 0, Math.max(read, 0));
            }
        } catch (IOException e) {
            // After a failure the stack trace is printed and the method falls through to return
            // tmp, which is still "" if the failure came before the string was built.
            e.printStackTrace();
        }
        return tmp;
    }
}
