/*
 * Post-operation nutrition page whose content is built in code rather than from a fixed layout.
 * onCreate reads two text assets and combines them with headers and drawable images. Every piece
 * goes to a comMethods helper together with the txt_lay container and the loaded font. Both the
 * toolbar navigation icon and Back lead to EHRHome, while openFood goes to MainActivity, and each
 * of these exits finishes this activity.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NutritionAfterOP extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Click handler that leaves for MainActivity, unlike the other two exits, which go to EHRHome.
     */
    public void openFood(View v){
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_layout);

        // For Customizing AppBar
        android.support.v7.widget.Toolbar myToolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(new Intent(getApplicationContext(), EHRHome.class));
                finish();
            }
        });
        // One comMethods instance and one Typeface are reused for every generated view, and all
        // calls run in sequence against the same txt_lay.
        comMethods com=new comMethods();
        String Rx="";
        Typeface nazaninb=Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        LinearLayout txt_lay=(LinearLayout) findViewById(R.id.txt_lay);
        com.genTxtHeader(nazaninb,"توصیه", txt_lay, this);
        // Rx is reused: each readTextFile result is passed to genTxtView before the next read
        // overwrites it.
        Rx = com.readTextFile("frag_txt/nutrition_after_op1.txt", this);

            com.genTxtView(nazaninb,Rx, txt_lay, R.color.colorPrimaryDark, this);
            com.genImgViewWithFixHW(R.drawable.nutrition_after_op1, txt_lay,this);

        Rx = com.readTextFile("frag_txt/nutrition_after_op2.txt", this);
            com.genTxtView(nazaninb,Rx, txt_lay, R.color.colorPrimaryDark, this);

        // One header followed by four meal images: breakfast, snack, lunch and dinner.
        com.genTxtHeader(nazaninb, "مثال هایی از وعده های غذایی یا میان وعده هایی است که متوازن هستند", txt_lay, this);
            com.genImgViewWithFixHW(R.drawable.nutrition_after_op_breakfast, txt_lay,this);
            com.genImgViewWithFixHW(R.drawable.nutrition_after_op_snack, txt_lay,this);
            com.genImgViewWithFixHW(R.drawable.nutrition_after_op_lunch, txt_lay,this);
            com.genImgViewWithFixHW(R.drawable.nutrition_after_op_dinner, txt_lay,this);

        com.genTxtHeader(nazaninb, "مثال هایی از غذاهایی که می توانید در ظرف خود قرار دهید:", txt_lay, this);

        // Each nutrient is a header plus one image, in the order of the drawables prot, ferro,
        // vit_c, calcium and fiber.
        com.genTxtHeader(nazaninb,"پروتئین", txt_lay, this);
        com.genImgViewWithFixHW(R.drawable.nutrition_after_op_prot, txt_lay,this);
        com.genTxtHeader(nazaninb,"آهن", txt_lay, this);
        com.genImgViewWithFixHW(R.drawable.nutrition_after_op_ferro, txt_lay,this);
        com.genTxtHeader(nazaninb,"ویتامین سی", txt_lay, this);
        com.genImgViewWithFixHW(R.drawable.nutrition_after_op_vit_c, txt_lay,this);
        com.genTxtHeader(nazaninb,"کلسیم", txt_lay, this);
        com.genImgViewWithFixHW(R.drawable.nutrition_after_op_calcium, txt_lay,this);
        com.genTxtHeader(nazaninb,"فیبر", txt_lay, this);
        com.genImgViewWithFixHW(R.drawable.nutrition_after_op_fiber, txt_lay,this);
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), EHRHome.class));
        finish();
    }
}
