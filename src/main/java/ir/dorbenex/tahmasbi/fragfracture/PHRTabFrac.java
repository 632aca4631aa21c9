/*
 * Shows the stored fracture-risk result of the first user row inside a tab fragment. onCreateView
 * inflates the tab layout and passes it straight to FracRes, which reads the user rows from the
 * database. Depending on whether a QFrac value is stored, FracRes either shows a prompt with a
 * start button or shows the value together with a sentence built around it.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ir.dorbenex.tahmasbi.fragfracture.db.clsUsers;
import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.util.List;

public class PHRTabFrac extends Fragment {

    /**
     * Created, opened and closed entirely inside FracRes, so no connection is held between calls.
     */
    dbAdapter dba;

    /**
     * Works on the view passed in rather than the fragment's own view, which lets onCreateView
     * fill the layout before returning it. Only the first user row is used; an empty table makes
     * user.get(0) throw IndexOutOfBoundsException, so at least one row must exist.
     */
    public void FracRes(View view){

        // Create db object
        dba = new dbAdapter(this.getContext());

        // Open database
        dba.open();
        //Get all users; only the first one is used
        List<clsUsers> user=dba.findAllUsers();
        dba.close();

        //Extract data from user object.
        String fname = user.get(0).getUserFname();
        String lname = user.get(0).getUserLname();
        String userid = user.get(0).getUserID();
        String gender = user.get(0).getUserGender();
        String age = user.get(0).getUserAge();
        String place = user.get(0).getUserPlace();
        String lastupadte = user.get(0).getUserLastUpdate();
        String rem = user.get(0).getUserRemember();
        String qfrac = user.get(0).getQFrac();
        String bmi= user.get(0).getBMI();


        // if no Qfrac is calculated then provide proper message
        if (qfrac == null ) {
            // Only null counts as "no result": the header gets the prompt, the start button
            // appears and the result holder is hidden. An empty string takes the other branch.
            TextView txt = (TextView) view.findViewById(R.id.txtQfracHeader);
            String msg = "شما هنوز پرسشنامه ارزیابی این برنامه را تکمیل نکرده اید ";
            msg += "\n"+"اگر می خواهید پرسشنامه ارزیابی خطر شکستگی را تکمیل کنید روی دکمه زیر کلیک کنید";
            txt.setText(msg);



            // Make button visible here
            Button btn = (Button) view.findViewById(R.id.btnQfracStart);
            btn.setVisibility(View.VISIBLE);

            // make the text view invisible
            TextView txtfrac = (TextView) view.findViewById(R.id.frac_holder);
            txtfrac.setVisibility(View.INVISIBLE);
        } else {


            TextView txtfrac = (TextView) view.findViewById(R.id.txtQFrac);
            txtfrac.setText(qfrac);

            // Make button invisible here
            Button btn = (Button) view.findViewById(R.id.btnQfracStart);
            btn.setVisibility(View.INVISIBLE);

            // make the text view visible
            TextView txtfrac1 = (TextView) view.findViewById(R.id.frac_holder);
            txtfrac1.setVisibility(View.VISIBLE);
            // The stored value is inserted exactly as it is, with no number formatting, so a
            // stored "12" appears as 12 inside the sentence.
            String frac="این نتیجه به شما می گوید شما به اندازه "+qfrac+" درصد احتمال شکستگی استخوان می باشید";
            txtfrac1.setText(frac);

        }



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view= inflater.inflate(R.layout.phr_tab_frac, container, false);
        FracRes(view);


        return view;
    }



}
