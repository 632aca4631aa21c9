/*
 * Turns questionnaire answers from the launching Intent into a percentage risk score, shows it and
 * saves it. onCreate copies the Intent extras into the public string fields and then calls
 * QFracture. QFracture derives a whole-number BMI from weight and height, picks QFractureFemale or
 * QFractureMale by the gender string, writes the rounded score into two TextViews and stores it
 * with dbAdapter.updateQFrac. Both calculators read the shared fields and bmi, so these must be
 * filled before either runs. onCreate then saves the history answers through updateCliniHistory,
 * and openBMIResult passes the stored bmi on to BMI_Result.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.text.DecimalFormat;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class QFracture_Result extends AppCompatActivity {

    /**
     * Raw answers copied from Intent extras in onCreate; they stay strings until the calculators
     * parse them, with age parsed as a decimal and smoke and alkhol as integer table indexes.
     */
    public String gen = "", age = "", Weight = "", Height = "";
    public String Frac_b4 = "", Frac_parent = "", smoke = "", alkhol = "";
    /**
     * fall, salmandan, Frac_b4 and Frac_parent count as true only when they equal the Persian word
     * for "yes". MenoPause keeps "None" unless the extra exists, and surv is parsed to an index
     * into the 19-entry Survivor tables, so it must be 0 to 18.
     */
    public String fall = "", salmandan="", MenoPause = "None", surv;
    /**
     * bk_dis is read at positions 0 to 13 and anti_depr at 0 to 2, each compared with the exact,
     * case-sensitive "Yes".
     */
    public String[] bk_dis, anti_depr;
    public String bmdTest;
    /**
     * A new adapter is created in both QFracture and onCreate, so this field holds whichever was
     * made last.
     */
    dbAdapter dba;

    /**
     * Set only by QFracture and rounded to a whole number there; both calculators and
     * openBMIResult read it.
     */
    double bmi;

    //======================================================================
    // Female Calculator
    //======================================================================
    public double QFractureFemale() {
        //-------------------------------
        // Prepare Variable that we Need
        //-------------------------------
        double[] Survivor = new double[19];
        // Survivor Array For Female
        Survivor[0] = 0;
        // Lookup table selected by the parsed surv value; entry 0 is 0 and the values fall as the
        // index grows.
        Survivor[1] = 0.998989343643188;
        Survivor[2] = 0.997853457927704;
        Survivor[3] = 0.996573925018311;
        Survivor[4] = 0.995212137699127;
        Survivor[5] = 0.993696928024292;
        Survivor[6] = 0.991993606090546;
        Survivor[7] = 0.990109741687775;
        Survivor[8] = 0.988066852092743;
        Survivor[9] = 0.985876500606537;
        Survivor[10] = 0.983377099037170;
        Survivor[11] = 0.980558633804321;
        Survivor[12] = 0.977307498455048;
        Survivor[13] = 0.974049806594849;
        Survivor[14] = 0.970507681369781;
        Survivor[15] = 0.966851711273193;
        Survivor[16] = 0.962773561477661;
        Survivor[17] = 0.958411157131195;
        Survivor[18] = 0.953392088413239;

        // Variable Need
        double dage = Double.parseDouble(age) / 10;
        // Age is divided by 10, then squared and cubed; age "65" gives dage 6.5, age_1 42.25 and
        // age_2 274.625.
        double age_1 = Math.pow(dage, 2);
        double age_2 = Math.pow(dage, 3);

        double dbmi = bmi;
        dbmi = dbmi / 10;
        // Reciprocal of bmi/10; a bmi of 23 gives 1/2.3 ≈ 0.4348.
        double bmi_1 = Math.pow(dbmi, -1);

        // ضریب مربوط به سن
        age_1 = age_1 - 26.453824996948242;
        // A fixed constant is subtracted from each term before weighting; for age 65 this leaves
        // age_1 ≈ 15.796 and age_2 ≈ 138.564.
        age_2 = age_2 - 136.06069946289062;

        // For bmi 23 this leaves 0.4348 − 0.3857 ≈ 0.0491.
        bmi_1 = bmi_1 - 0.385703802108765;

        double risk_sum = 0.0;
        // Tables indexed by a parsed category: alcohol takes 0 to 5 and smoke 0 to 4, and any
        // other index throws ArrayIndexOutOfBoundsException.
        double[] alcohol_female1 = new double[]{0,0.00024149452649962038,0.053197161451047074,0.16242893729273014,0.47782232316662326,0.6270597140515218};
        double[] ethrisk_female2 = new double[]{0.0,0.0,-0.2875917367450486,-0.7824524516248327,-0.8172794063622931,-0.5861737865251788,
                -1.493535659132742,-0.7355039455837261,-0.49009515232999323,-0.4546040850271731};

        double[] smoke_female3 = new double[]{0.0,  0.037193887665249746,   0.09515254141501926,    0.12217402427109753,    0.16114126684685132};


        // parseInt throws NumberFormatException if the extra is missing or not a whole number.
        int smoke_cat=Integer.parseInt(smoke);
        int alcohol_cat6=Integer.parseInt(alkhol);
        int ethrisk=0; // ethnicity is not asked, always the first category


        // Index 0 of each table adds nothing, so the lowest category leaves risk_sum unchanged.
        risk_sum = risk_sum + alcohol_female1[alcohol_cat6];
        risk_sum = risk_sum + ethrisk_female2[ethrisk];
        risk_sum = risk_sum + smoke_female3[smoke_cat];

        // Continuing the example, 0.1438 × 15.796 ≈ 2.272, −0.00932 × 138.564 ≈ −1.292 and 2.909 ×
        // 0.0491 ≈ 0.143, about 1.12 in total from age and BMI.
        risk_sum = risk_sum + (0.14379954807301945 * age_1);
        risk_sum = risk_sum + (-0.009324971941966975 * age_2);
        risk_sum = risk_sum + (2.9094622051197 * bmi_1);



        int b_antidepressant = 0;
        int dpr = anti_depr[0].equals("Yes") ? 1 : 0;
        int glico = anti_depr[1].equals("Yes") ? 1 : 0;
        int stroid = anti_depr[2].equals("Yes") ? 1 : 0;

        // The flag is 1 when any of the three anti_depr answers is "Yes". anti_depr[2] therefore
        // feeds both this flag and b_corticosteroids below.
        b_antidepressant = ((dpr <= 0) && (glico <= 0) && (stroid <= 0))  ?0:1;

        // Each flag depends on its fixed position in bk_dis, so the sender must keep the same
        // order of 14 answers.
        int b_endocrine = bk_dis[0].equals("Yes") ? 1 : 0;
        int b_cvd = bk_dis[1].equals("Yes") ? 1 : 0;
        int b_asthmacopd = bk_dis[2].equals("Yes") ? 1 : 0;
        int b_liver = bk_dis[3].equals("Yes") ? 1 : 0;
        int b_ra_sle = bk_dis[4].equals("Yes") ? 1 : 0;
        int b_type1 = bk_dis[5].equals("Yes") ? 1 : 0;
        int b_type2 = bk_dis[6].equals("Yes") ? 1 : 0;
        int b_malabsorption = bk_dis[7].equals("Yes") ? 1 : 0;
        int b_dementia =bk_dis[8].equals("Yes") ? 1 : 0;
        int b_anycancer =bk_dis[9].equals("Yes") ? 1 : 0;
        int b_renal = bk_dis[10].equals("Yes") ? 1 : 0;
        int b_parkinsons = bk_dis[11].equals("Yes") ? 1 : 0;
        int  b_epilepsy2 =  bk_dis[12].equals("Yes") ? 1 : 0;
        int b_hrt_oest = bk_dis[13].equals("Yes") ? 1 : 0;
        int b_corticosteroids =anti_depr[2].equals("Yes") ? 1 : 0;
        // These three answers use the Persian "yes" word, unlike the "Yes" used for the arrays
        // above.
        int b_falls =fall.equals("بله") ? 1 : 0;
        int b_fracture4  = Frac_b4.equals("بله") ? 1 : 0;
        int fh_osteoporosis = Frac_parent.equals("بله") ? 1 : 0;

        // A flag adds its weight only when it is 1. The b_hrt_oest weight is negative, so that
        // answer lowers the sum.
        risk_sum = risk_sum + (0.3175542392827513 * b_antidepressant);
        risk_sum = risk_sum + (0.2384763167407743 * b_anycancer);
        risk_sum = risk_sum + (0.23890603458731674 * b_asthmacopd);
        risk_sum = risk_sum + (0.19263836370366372 * b_corticosteroids);
        risk_sum = risk_sum + (0.19142789818093853 * b_cvd);
        risk_sum = risk_sum + (0.6757597945847583 * b_dementia);
        risk_sum = risk_sum + (0.2105749527624363 * b_endocrine);
        risk_sum = risk_sum + (0.42972406307897126 * b_epilepsy2);
        risk_sum = risk_sum + (0.45050182307809483 * b_falls);
        risk_sum = risk_sum + (0.08048364686891803 * b_fracture4);
        risk_sum = risk_sum + (-0.15861453987663476 * b_hrt_oest);
        risk_sum = risk_sum + (0.6391726322367495 * b_liver);
        risk_sum = risk_sum + (0.15478516208976523 * b_malabsorption);
        risk_sum = risk_sum + (0.4958354577680106 * b_parkinsons);
        risk_sum = risk_sum + (0.28887010634031046 * b_ra_sle);
        risk_sum = risk_sum + (0.23905624285599686 * b_renal);
        risk_sum = risk_sum + (0.6523717632491761 * b_type1);
        risk_sum = risk_sum + (0.2355143698342233 * b_type2);
        risk_sum = risk_sum + (0.5517999076133333 * fh_osteoporosis);



        Log.i("b_antidepressant =>", String.valueOf(b_antidepressant));
        Log.i("fall =>", fall);
        Log.i("salmandan =>", salmandan);
        Log.i("smoke =>",smoke);
        Log.i("alkhol =>",alkhol);
        Log.i("b_anycancer =>",String.valueOf(b_anycancer));
        Log.i("b_asthmacopd =>",String.valueOf(b_asthmacopd));
        Log.i("b_endocrine =>",String.valueOf(b_endocrine));
        Log.i("b_cvd =>",String.valueOf(b_cvd));
        Log.i("b_dementia =>",String.valueOf(b_dementia));
        Log.i("b_epilepsy2 =>",String.valueOf(b_epilepsy2));
        Log.i("b_falls =>",String.valueOf(b_falls));
        Log.i("b_fracture4 =>",String.valueOf(b_fracture4));
        Log.i("b_liver =>",String.valueOf(b_liver));
        Log.i("b_malabsorption =>",String.valueOf(b_malabsorption));
        Log.i("b_parkinsons =>",String.valueOf(b_parkinsons));
        Log.i("b_ra_sle =>",String.valueOf(b_ra_sle));
        Log.i("b_renal =>",String.valueOf(b_renal));
        Log.i("b_type1 =>",String.valueOf(b_type1));
        Log.i("b_type2 =>",String.valueOf(b_type2));
        Log.i("fh_osteoporosis =>",String.valueOf(fh_osteoporosis));
        //-------------------------------------------------
        // Survivor Rate on Selected Data
        //-------------------------------------------------
        int Surv = Integer.parseInt(surv);
        // Values outside 0 to 18 throw. Index 0 gives sur = 0, so pow(0, positive) is 0 and the
        // score is 100.
        double sur = Survivor[Surv];
        // محاسبه امتیاز
        double score = 100 * (1 - Math.pow(sur , Math.exp(risk_sum)));

        // score = 100 × (1 − sur^exp(risk_sum)). With risk_sum 0 and surv 10: 100 × (1 − 0.983377)
        // ≈ 1.66, rounded to 2. A larger sum raises the exponent and the score. Math.round returns
        // a long, widened to double.
        return Math.round(score);
    }
    //======================================================================
    // Male Calculator
    //======================================================================
    public double QFractureMale()
    {
//-------------------------------
	 // Prepare Variable that we Need
	 //-------------------------------
        double[] Survivor = new double[19];
        // Survivor Array For Male
        Survivor[0] = 0;
        // Male lookup table, indexed by surv in the same way as the female table.
        Survivor[1] = 0.999644935131073;
        Survivor[2] = 0.999273777008057;
        Survivor[3] = 0.998869180679321;
        Survivor[4] = 0.998421549797058;
        Survivor[5] = 0.997928738594055;
        Survivor[6] = 0.997390747070313;
        Survivor[7] = 0.996753513813019;
        Survivor[8] = 0.996096074581146;
        Survivor[9] = 0.995346963405609;
        Survivor[10] = 0.994551837444305;
        Survivor[11] = 0.993598461151123;
        Survivor[12] = 0.992581725120544;
        Survivor[13] = 0.991482257843018;
        Survivor[14] = 0.990263521671295;
        Survivor[15] = 0.989037752151489;
        Survivor[16] = 0.987761437892914;
        Survivor[17] = 0.986425399780273;
        Survivor[18] = 0.984853565692902;

// Variable Need
        double dage = Double.parseDouble(age) / 10;
        // Square root and plain value of age/10; age 65 gives about 2.5495 and 6.5.
        double age_1 = Math.pow(dage, 1.0/2.0);
        double age_2 = Math.pow(dage, 1.0);

        double dbmi = bmi;
        dbmi = dbmi / 10;
        double bmi_1 = Math.pow(dbmi, -1.0);
        // BMI enters through both the reciprocal and the inverse square root of bmi/10; bmi 23
        // gives 0.4348 and 0.6594.
        double bmi_2 = Math.pow(dbmi, -1.0/2.0);

        // ضریب مربوط به سن
        age_1 = age_1 - 2.213409662246704;
        // Centering for age 65 leaves age_1 ≈ 0.3361 and age_2 ≈ 1.6008.
        age_2 =  age_2 -  4.899182319641113;

        bmi_1 = bmi_1 - 0.376987010240555;
        // For bmi 23 these become ≈ 0.0578 and ≈ 0.0454.
        bmi_2 = bmi_2 - 0.613992691040039;

        double risk_sum = 0.0;
        // Same index rules as the female tables: alcohol 0 to 5, ethnicity fixed at 0, smoke 0 to
        // 4.
        double[] alcohol0 = new double[]{0.0,-0.0753424993511384,0.0035640920160520625,0.11071809294679587,0.2772772729818878,0.7629384134280496};
        double[]  ethrisk0 = new double[]{0.0,0.0,-0.25782479851902956,-0.2739691601862619,-1.2488100943578264,-0.4478136903122283,-0.9569833717832931,-0.6454670770263975,-0.2441668713268753,-0.5585671879728932};
        double[] smoke0  = new double[] {0.0,-0.000803951352001642,0.1560272763218023,0.25117409813223207,0.27967401140088227};



        int smoke_cat=Integer.parseInt(smoke);
        int alcohol_cat6=Integer.parseInt(alkhol);
        int ethrisk=0; // ethnicity is not asked, always the first category



        risk_sum = risk_sum + alcohol0[alcohol_cat6];
        risk_sum = risk_sum + ethrisk0[ethrisk];
        risk_sum = risk_sum + smoke0[smoke_cat];

        // Example: −9.001 × 0.3361 ≈ −3.025 and 2.401 × 1.6008 ≈ 3.844. Large weights of opposite
        // sign mean small input changes move the sum noticeably.
        risk_sum = risk_sum + (-9.001059005607082 * age_1);
        risk_sum =  risk_sum + (2.4013416577413533 * age_2);
        risk_sum =  risk_sum + (18.178986548463467 * bmi_1);
        risk_sum =  risk_sum + (-18.91647404660355 * bmi_2);


        int b_antidepressant = 0;
        int dpr = anti_depr[0].equals("Yes") ? 1 : 0;
        int glico = anti_depr[1].equals("Yes") ? 1 : 0;
        int stroid = anti_depr[2].equals("Yes") ? 1 : 0;

        // As in the female method, any "Yes" among the three anti_depr answers sets this flag.
        b_antidepressant = ((dpr <= 0) && (glico <= 0) && (stroid <= 0))  ?0:1;

        // not used in the male formula
        int b_endocrine = bk_dis[0].equals("Yes") ? 1 : 0;
        int b_cvd = bk_dis[1].equals("Yes") ? 1 : 0;
        int b_asthmacopd = bk_dis[2].equals("Yes") ? 1 : 0;
        int b_liver = bk_dis[3].equals("Yes") ? 1 : 0;
        int b_ra_sle = bk_dis[4].equals("Yes") ? 1 : 0;
        int b_type1 = bk_dis[5].equals("Yes") ? 1 : 0;
        int b_type2 = bk_dis[6].equals("Yes") ? 1 : 0;
        int b_malabsorption = bk_dis[7].equals("Yes") ? 1 : 0;
        int b_dementia =bk_dis[8].equals("Yes") ? 1 : 0;
        int b_anycancer =bk_dis[9].equals("Yes") ? 1 : 0;
        int b_renal = bk_dis[10].equals("Yes") ? 1 : 0;
        int b_parkinsons = bk_dis[11].equals("Yes") ? 1 : 0;
        int  b_epilepsy2 =  bk_dis[12].equals("Yes") ? 1 : 0;
        // not used in the male formula
        int b_hrt_oest = bk_dis[13].equals("Yes") ? 1 : 0;
        //==============================================================================
        int b_corticosteroids =anti_depr[2].equals("Yes") ? 1 : 0;
        int b_falls =fall.equals("بله") ? 1 : 0;
        int b_fracture4  = Frac_b4.equals("بله") ? 1 : 0;
        int fh_osteoporosis = Frac_parent.equals("بله") ? 1 : 0;
        // The salmandan answer enters only this method; the female method logs it but adds no
        // weight for it.
        int b_carehome = salmandan.equals("بله") ? 1 : 0;

        // Each flag adds its weight when 1. fh_osteoporosis has the largest weight, about 1.70,
        // which alone multiplies exp(risk_sum) by about 5.47.
        risk_sum =  risk_sum + (0.46871937557887416 * b_antidepressant);
        risk_sum =  risk_sum + (0.45075005338651963 * b_anycancer);
        risk_sum =  risk_sum + (0.28866933110119714 * b_asthmacopd);
        risk_sum =  risk_sum + (0.4624017599741131  * b_carehome);
        risk_sum =  risk_sum + (0.2959070482702296 * b_corticosteroids );
        risk_sum =  risk_sum + (0.2342575101174369 * b_cvd);
        risk_sum =  risk_sum + (0.6410107589079159 * b_dementia);
        risk_sum =  risk_sum + (0.7821394592420208 * b_epilepsy2);
        risk_sum =  risk_sum + (0.5427801687901476 * b_falls );
        risk_sum =  risk_sum + (0.30376483170944424 * b_fracture4 );
        risk_sum =  risk_sum + (0.9492983471493212 * b_liver );
        risk_sum =  risk_sum + (0.21980433977230238 * b_malabsorption);
        risk_sum =  risk_sum + (0.8971315042849318 * b_parkinsons);
        risk_sum =  risk_sum + (0.4403191212798893 * b_ra_sle );


        risk_sum =  risk_sum + (0.45650294178223877 * b_renal);
        risk_sum =  risk_sum + (0.8447272010743575 * b_type1);
        risk_sum =  risk_sum + (0.22193850259057335 * b_type2);
        risk_sum =  risk_sum + (1.6999403855072708* fh_osteoporosis);



        Log.i("b_antidepressant =>", String.valueOf(b_antidepressant));
        Log.i("fall =>", fall);
        Log.i("salmandan =>", salmandan);
        Log.i("smoke =>",smoke);
        Log.i("alkhol =>",alkhol);
        Log.i("b_anycancer =>",String.valueOf(b_anycancer));
        Log.i("b_asthmacopd =>",String.valueOf(b_asthmacopd));
        Log.i("b_carehome =>",String.valueOf(b_carehome));
        Log.i("b_cvd =>",String.valueOf(b_cvd));
        Log.i("b_dementia =>",String.valueOf(b_dementia));
        Log.i("b_epilepsy2 =>",String.valueOf(b_epilepsy2));
        Log.i("b_falls =>",String.valueOf(b_falls));
        Log.i("b_fracture4 =>",String.valueOf(b_fracture4));
        Log.i("b_liver =>",String.valueOf(b_liver));
        Log.i("b_malabsorption =>",String.valueOf(b_malabsorption));
        Log.i("b_parkinsons =>",String.valueOf(b_parkinsons));
        Log.i("b_ra_sle =>",String.valueOf(b_ra_sle));
        Log.i("b_renal =>",String.valueOf(b_renal));
        Log.i("b_type1 =>",String.valueOf(b_type1));
        Log.i("b_type2 =>",String.valueOf(b_type2));
        Log.i("fh_osteoporosis =>",String.valueOf(fh_osteoporosis));

        int Surv = Integer.parseInt(surv);
        // Same index rule as the female method: 0 to 18, and 0 forces a score of 100.
        double sur = Survivor[Surv];
        // محاسبه امتیاز
        double score = 100 * (1 - Math.pow(sur , Math.exp(risk_sum)));
        Log.i("score inside male =>",String.valueOf(score));
        // Same score formula and rounding as QFractureFemale, using the male table and sum.
        return Math.round(score);
    }
    //======================================================================
    // Calculate QFracture, show it and save it in DB
    //======================================================================
    public void QFracture ()
    {
        // محاسبه شاخص توده بدنی
        DecimalFormat df = new DecimalFormat("#.#");

        // Empty strings become "1" so parseFloat does not throw. With both set to "1", Hm = 0.01,
        // Hmm = 0.0001 and bmi = 10000.
        if (Weight.isEmpty()){Weight="1";};
        if (Height.isEmpty()){Height="1";};

        float W = Float.parseFloat(Weight);
        float H = Float.parseFloat(Height);
        float Hm, Hmm;
        // Height is divided by 100 and squared; weight 70 and height 175 give 70 / 3.0625 ≈ 22.86.
        Hm = H/100;
        Hmm = Hm*Hm;
        bmi = W/Hmm ;

        // Rounded to 23 in the example, so the calculators and openBMIResult always see a whole
        // number.
        bmi = Math.round(bmi);
        Log.i("W", String.valueOf(W));
        Log.i("H", String.valueOf(H));
        Log.i("Hm", String.valueOf(Hm));
        Log.i("HMM", String.valueOf(Hmm));
        Log.i("BMI", String.valueOf(bmi));
        Log.i("Gender", gen);

        TextView txt = (TextView) findViewById(R.id.txtQFracAnalysis);
        TextView txtQFResult = (TextView) findViewById(R.id.txtFracResult);
        String TR = "";

        // Opened before the branch and closed after it, so updateQFrac runs on an open adapter.
        dba = new dbAdapter(this);
        dba.open();

        // Matches the Persian word for "woman"; every other value, including empty, takes the male
        // branch.
        if (gen.equals("زن")){
            // The message reads, in Persian, that within surv years there is a given percent
            // chance of a hip, wrist, shoulder or spine fracture.
            TR += "\n\nشما در  :  ";
            TR += surv + " سال آینده به اندازه ";
            // The calculator is called separately for the message, the result view and the
            // database. The inputs do not change between calls, so all three get the same value.
            TR += "\n%" + String.valueOf(QFractureFemale()) ;
            TR += " احتمال دارد که دچار شکستگی لگن، مچ دست، شانه یا ستون فقرات شوید";
            txtQFResult.setText(String.valueOf(QFractureFemale()));
            dba.updateQFrac(String.valueOf(QFractureFemale()));
        } else {
            TR += "\n\nشما در  :  ";
            TR += surv + " سال آینده به اندازه ";
            TR += "\n%" + String.valueOf(QFractureMale()) ;
            TR += " احتمال دارد که دچار شکستگی لگن، مچ دست، شانه یا ستون فقرات شوید ";
            txtQFResult.setText(String.valueOf(QFractureMale()));
            dba.updateQFrac(String.valueOf(QFractureMale()));
        }
        dba.close();
        // The message view is filled only after the database update and close.
        txt.setText(TR);
    }






    public void openBMIResult(View v){
        // bmi is a double, so the extra is sent as text such as "23.0"; this activity then
        // finishes.
        Intent it = new Intent(getApplicationContext(), BMI_Result.class);
        Log.i("bmi send to extra act","Q.." + String.valueOf(bmi) );
        it.putExtra("bmi", String.valueOf(bmi));
        startActivity(it);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls here and in QFracture.
        setContentView(R.layout.qfracture_result);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);

        if (getSupportActionBar() != null) {
            // Enable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The toolbar navigation button opens ebtelaStart and finishes this activity.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),ebtelaStart.class));
                finish();
            }
        });

        //-------------------------------------------------
        // باز کردن فونت
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        // The font asset is applied only to the large result number view.
        TextView txt = (TextView) findViewById(R.id.txtFracResult);
        txt.setTypeface(face);
        //-------------------------------------------------

        Intent it = getIntent();

        // getStringExtra returns null for a missing extra, and the string methods later called on
        // these fields would then throw.
        gen = it.getStringExtra("gender");
        age = it.getStringExtra("age");
        Weight = it.getStringExtra("weight");
        Height = it.getStringExtra("height");
        Frac_b4 = it.getStringExtra("frac_b4");
        Frac_parent = it.getStringExtra("frac_parent");
        smoke = it.getStringExtra("smoke");
        alkhol = it.getStringExtra("alkhol");
        fall = it.getStringExtra("fall");
        salmandan = it.getStringExtra("salmandan");
        // MenoPause is replaced only when the extra exists, so the "None" default survives
        // otherwise.
        if (it.hasExtra("MenoPause")){
            MenoPause = it.getStringExtra("MenoPause");
        }

        bk_dis = it.getStringArrayExtra("bk_dis");
        anti_depr = it.getStringArrayExtra("anti_depr");
        bmdTest = it.getStringExtra("bmdTest");
        surv = it.getStringExtra("surv");

        // Must follow the extra reads, because QFracture and both calculators parse these fields.
        QFracture();

        Log.i("+++++++++++++++++++++++","+++++++++++++++++++++++++++++++++++++++++++++");
        Log.i("gen", gen);
        Log.i("age", age);
        Log.i("W", Weight);
        Log.i("H", Height);
        Log.i("Frc_b4", Frac_b4);
        Log.i("Frc_P", Frac_parent);
        Log.i("smoke", smoke);
        Log.i("alkol", alkhol);
        Log.i("fall", fall);
        Log.i("salmandan", salmandan);
        Log.i("menoP", MenoPause + "MP");
        // Reads bk_dis positions 0 to 13, the same range the calculators need.
        Log.i("bk-dis", bk_dis[0] + " " + bk_dis[1]
                + " " + bk_dis[2] + " " + bk_dis[3] + " " + bk_dis[4] + " "
                + bk_dis[5] + " " + bk_dis[6] + " " + bk_dis[7] + " "
                + bk_dis[8] + " " + bk_dis[9] + " " + bk_dis[10] + " "
                + bk_dis[11] + " " + bk_dis[12] + " " + bk_dis[13] + " " );

        Log.i("anti_depr", anti_depr[0] + " " + anti_depr[1] + " " +
                anti_depr[2]);


        Log.i("bmdtest", bmdTest);
        Log.i("surv", surv);
        Log.i("+++++++++++++++++++++++","+++++++++++++++++++++++++++++++++++++++++++++");

        //-------------
        // ذخیره سازی بیماری های زمینه ای در دیتابیس
        //-------------

        dba = new dbAdapter(this);
        // Each answer is followed by "@", so {"Yes","No"} becomes "Yes@No@", and an empty array
        // gives "".
        String BKDIS = "";
        for (int i= 0; i < bk_dis.length; i++){
            BKDIS += bk_dis[i]+ "@";
        }
        // This adapter is used without the open() call made in QFracture, and it is closed right
        // after the update.
        int up = dba.updateCliniHistory(BKDIS, smoke, alkhol, Frac_b4, Frac_parent, bmdTest);
        dba.close();
        // A return value of 0 is logged as "success" and anything else as "Fail"; neither case
        // changes the screen.
        if (up == 0){
            Log.i("UpdateCliniHistory","success");
        } else {
            Log.i("UpdateCliniHistory", "Fail");
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to PHRHome and finishes this screen, instead of returning to the previous
        // activity.
        startActivity(new Intent(getApplicationContext(), PHRHome.class));
        finish();
    }
}
