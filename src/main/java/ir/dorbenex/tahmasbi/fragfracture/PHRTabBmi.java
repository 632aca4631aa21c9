/*
 * Fragment tab that reports the user's BMI category. onCreateView inflates the tab layout and
 * passes it to BMIRes, which reads the first user row through a short-lived dbAdapter. If that
 * user has no QFrac value, the tab shows a prompt and the start button and hides the BMI views.
 * Otherwise it parses the stored BMI text, maps it to a category with bmiClass and shows both.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.dorbenex.tahmasbi.fragfracture.db.clsUsers;
import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.util.List;

public class PHRTabBmi extends Fragment {
    /**
     * Opened and closed inside BMIRes, so no connection stays open between calls.
     */
    dbAdapter dba;

    public void BMIRes(View view){

        dba=new dbAdapter(getContext());
        dba.open();
        // Needs at least one user row: with an empty list, get(0) throws
        // IndexOutOfBoundsException. Only QFrac and BMI of the first user decide what is shown;
        // the other values read below are unused.
        List<clsUsers> user=dba.findAllUsers();
        // Closed right after the query because the returned list is all that is needed.
        dba.close();
        String fname=user.get(0).getUserFname();
        String lname=user.get(0).getUserLname();
        String ssn=user.get(0).getUserID();
        String gender=user.get(0).getUserGender();
        String age=user.get(0).getUserAge();
        String eshari=user.get(0).getUserPlace();
        String dt=user.get(0).getUserLastUpdate();
        String remem=user.get(0).getUserRemember();
        String QFrac=user.get(0).getQFrac();
        String BMI=user.get(0).getBMI();
        // no questionnaire result yet: prompt the user and hide the BMI views
        if(QFrac==null){
            TextView txt=(TextView)view.findViewById(R.id.txtBMIHeader);
            String text="شما هنوز پرسشنامه ارزیابی این برنامه را تکمیل نکرده اید ";
            text+="\nاگر می خواهید پرسشنامه را تکمیل کنید روی دکمه زیر کلیک کنید";

            txt.setText(text);
            Button btn=(Button)view.findViewById(R.id.btnQfracStart);
            // Lets the user start the questionnaire; the other branch hides it again.
            btn.setVisibility(View.VISIBLE);

            ImageView img=(ImageView)view.findViewById(R.id.imgBMI);
            img.setVisibility(View.INVISIBLE);

            TextView txtview=(TextView)view.findViewById(R.id.txtBMI);
            txtview.setVisibility(View.INVISIBLE);

            txtview=(TextView)view.findViewById(R.id.bmi_holder);
            txtview.setVisibility(View.INVISIBLE);

            txtview=(TextView)view.findViewById(R.id.bmi_holder);
            txtview.setVisibility(View.INVISIBLE);

            txtview=(TextView)view.findViewById(R.id.txtBMI_Kambud);
            txtview.setVisibility(View.INVISIBLE);

            txtview=(TextView)view.findViewById(R.id.BMI_Kambud);
            txtview.setVisibility(View.INVISIBLE);

            txtview=(TextView)view.findViewById(R.id.BMI_Monaseb);
            txtview.setVisibility(View.INVISIBLE);

            txtview=(TextView)view.findViewById(R.id.txtBMI_Monaseb);
            txtview.setVisibility(View.INVISIBLE);

            txtview=(TextView)view.findViewById(R.id.txtBMI_ExWeight);
            txtview.setVisibility(View.INVISIBLE);

            txtview=(TextView)view.findViewById(R.id.BMI_ExWeight);
            txtview.setVisibility(View.INVISIBLE);

            txtview=(TextView)view.findViewById(R.id.txtBMI_Obess);
            txtview.setVisibility(View.INVISIBLE);

            txtview=(TextView)view.findViewById(R.id.BMI_Obess);
            txtview.setVisibility(View.INVISIBLE);



        }
        else {
            if(BMI==null){
                // A missing BMI becomes 99, which bmiClass puts above 50 and labels with the
                // placeholder text, while txtBMI shows 99.
                BMI="99";
            }
            // Throws NumberFormatException if the stored text is not a parseable number.
            double Bmi=Double.parseDouble(BMI);
            String bmi=bmiClass(Bmi);

            TextView txt=(TextView)view.findViewById(R.id.txtBMI);
            // Shows the stored text as it is, not the parsed double, so a stored 22.30 appears as
            // 22.30.
            txt.setText(String.valueOf(BMI));

            TextView txt1=(TextView)view.findViewById(R.id.bmi_holder);
            String TR="این نتیجه می گوید شما دارای ";
            TR+=bmi;
            TR+=" هستید ";
            // The category from bmiClass is placed in the middle of the sentence.
            txt1.setText(TR);

            Button btn=(Button)view.findViewById(R.id.btnQfracStart);
            btn.setVisibility(View.INVISIBLE);

        }



    }

    /**
     * The BMI category shown on this tab and on BMI_Result.
     */
    static String bmiClass(double Bmi){
        // Bands are tested in order and every bound after the first is inclusive. 18.4 gives the
        // first label, 22.3 the second (22.3 ≤ 24.9), 27 the third, 35 the fourth and 51 the
        // placeholder. A value between 24.9 and 25, such as 24.95, falls into the third band.
        String bmi="";
        if(Bmi<18.5){
            bmi="کمبود وزن";
        }
        else if(Bmi<=24.9){
            bmi="وزن مناسب";

        }
        else if(Bmi<=29.9){
            bmi="اضافه وزن";
        }
        else if(Bmi<=50){
            bmi="چاقی";
        }
        else {
            bmi="...";
        }
        return bmi;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.phr_tab_bmi, container, false);

          // Fills the view before returning it, so the database is read again each time the tab's
          // view is created.
          BMIRes(myView);
        return myView;
    }
}
