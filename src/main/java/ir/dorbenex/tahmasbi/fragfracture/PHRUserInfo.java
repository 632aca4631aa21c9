/*
 * Shows the profile of the first user row and lets each field be edited in place. onCreate opens
 * the database, fills the holder text views and keeps the adapter open until onDestroy. Tapping a
 * holder calls editEntry, which either sets currentFiled and calls showDialog with a numeric id,
 * or opens the place list. onCreateDialog builds and shows a dialog for that id, and its confirm
 * button writes both the holder text and the database. Password changes take two dialogs: 31
 * checks the old password and only then calls showDialog(30). Every cancel button restarts this
 * activity, which reloads all fields from the database.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.tahmasbi.fragfracture.db.clsUsers;
import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PHRUserInfo extends AppCompatActivity {
    /**
     * Opened in onCreate and closed in onDestroy. openPlace and every dialog listener call update
     * methods on it, so they work only between those two calls.
     */
    dbAdapter dba;
    // The Layout inflator object is needed to render the inflated Xml file to an interactive View Object
    LayoutInflater inflator = null;
    //The view object is needed to render whatever is in the InflatedXml file.
    View layout=null;

    /**
     * Title for dialogs 20, 30, 40 and 50. editEntry sets it before calling showDialog, but
     * ReqPrevPw does not, so a password change started there keeps whatever title was set last
     * (initially empty).
     */
    public String currentFiled="";
    /**
     * Replaced by openPlace with its three choices; the list listener indexes into it with the
     * clicked position.
     */
    public String opts[] ={""};

    // Wrap the context so the Calligraphy fonts are applied
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here puts the Calligraphy context in place before setContentView inflates any
        // layout.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Finishing after starting nPelvicHome removes this screen from the back stack.
     */
    public void openNonPelvicFrac(View v)
    {

        Intent it = new Intent(getApplicationContext(), nPelvicHome.class);
        startActivity(it);
        finish();
    }
    /**
     * setCancelable(false) means the dialog can only be closed by picking an item. A list item
     * click closes the dialog and writes the choice to both place_holder and the database.
     */
    public void openPlace()
    {
        final TextView txt = (TextView) findViewById(R.id.place_holder);

        opts = new String[]{"منزل", "مراکز مراقبتی", "سایر"};
        AlertDialog.Builder alert = new AlertDialog.Builder(PHRUserInfo.this);
            alert.setTitle("انتخاب کنید");
            alert.setCancelable(false);
            alert.setItems(opts,new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // which is the clicked position, 0 to 2, matching the order of opts.
                    String selectedText = opts[which];
                    txt.setText(selectedText);
                    dba.updatePlace(selectedText);
                }
            });

            AlertDialog dialog = alert.create();
            dialog.show();
    }

    //when the password text view is clicked.
    public void ReqPrevPw(View v)
    {
        // Starts at the old-password check (31) rather than the entry dialog (30), so a new
        // password is only asked for after verification.
        showDialog(31);
    }
    //this function invoked by the user to edit his information in the text views

    public void editEntry(View v) {
        int senderId=v.getId();

        // Maps the tapped holder's id to a dialog id. The name dialog (10) and the place list do
        // not use currentFiled, so it is not set for them.
        switch (senderId){
            case R.id.flname_holder:
                showDialog(10);
                break;

            case R.id.username_holder:
                currentFiled="نام کاربری";
                showDialog(20);
                break;

            case R.id.userpw_holder:
                currentFiled="رمز عبور";
                // The password holder also goes to the check dialog 31 first, not straight to 30.
                showDialog(31);
                break;

            case R.id.gender_holder:
                currentFiled="جنسیت";
                showDialog(40);
                break;
            case R.id.age_holder:
                currentFiled="سن";
                showDialog(50);

                break;
            case R.id.place_holder:

                // Place is edited through a list dialog outside onCreateDialog.
                openPlace();
                break;


            default:
                break;
        }






    }

    /**
     * Each case builds its dialog and shows it directly with builder.show() instead of returning
     * it, so the value handed back to the framework is whatever the superclass returns.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle bndl) {

        switch(id) {
            //dialog for updating first and last name
            case 10:
                android.app.AlertDialog.Builder alb0 = new android.app.AlertDialog.Builder(PHRUserInfo.this);

                inflator = getLayoutInflater();
                // The inflator and layout fields are reassigned by every case, so they always hold
                // the most recently built dialog's layout.
                layout = inflator.inflate(R.layout.dialog_layout, (ViewGroup) findViewById(R.id.rootBKDrugLayout));
                final TextView flname = (TextView) findViewById(R.id.flname_holder);
                TextView view = (TextView) findViewById(R.id.username_holder);
                final EditText edfname = (EditText) layout.findViewById(R.id.fname);
                final EditText edlname = (EditText) layout.findViewById(R.id.lname);
                alb0.setTitle(" ");
                alb0.setView(layout);
                alb0.setIcon(R.drawable.user_logo);
                alb0.setCancelable(true);
                alb0.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PHRUserInfo.this, "ثبت اطلاعات توسط کاربر لغو گردید", Toast.LENGTH_LONG).show();
                        // Starting a fresh instance and finishing this one reloads every holder
                        // from the database. The same cancel handling is repeated in every dialog
                        // below.
                        Intent it = new Intent(PHRUserInfo.this, PHRUserInfo.class);

                        startActivity(it);
                        finish();

                    }
                });
                alb0.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The holder shows first and last name joined by a single space, for
                        // example "Ali Ahmadi" from "Ali" and "Ahmadi", while the two parts go to
                        // the database separately.
                        flname.setText(edfname.getText().toString()+" "+edlname.getText().toString());
                        dba.updateUser(edfname.getText().toString(),edlname.getText().toString());

                        // update the database with the data coming from user
                        dba.updateUser(edfname.getText().toString(),edlname.getText().toString());

                    }
                });
                alb0.show();

                break;

            //-------------------------------
            // dialog for username entry
            //-------------------------------

            case 20:

                android.app.AlertDialog.Builder alb20 = new android.app.AlertDialog.Builder(PHRUserInfo.this);
                inflator = getLayoutInflater();
                layout = inflator.inflate(R.layout.gen_dialog_layout, (ViewGroup) findViewById(R.id.rootBKDrugLayout));
                final TextView nwfld = (TextView) findViewById(R.id.username_holder);
                final EditText edfld = (EditText) layout.findViewById(R.id.fldname);

                alb20.setTitle(currentFiled);
                alb20.setView(layout);
                alb20.setIcon(R.drawable.user_logo);
                alb20.setCancelable(true);
                alb20.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PHRUserInfo.this, "ثبت اطلاعات توسط کاربر لغو گردید", Toast.LENGTH_LONG).show();
                        Intent it = new Intent(PHRUserInfo.this, PHRUserInfo.class);

                        startActivity(it);
                        finish();

                    }
                });
                alb20.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //we have updated the text shown in the text view

                        nwfld.setText(edfld.getText().toString());
                        // The one-argument updateUser is used for the username, unlike the
                        // two-argument call in dialog 10.
                        dba.updateUser(edfld.getText().toString());
                          }
                });
                alb20.show();
                break;


            case 30:

                android.app.AlertDialog.Builder  alb30 = new android.app.AlertDialog.Builder(PHRUserInfo.this);
                 inflator = getLayoutInflater();
                 layout = inflator.inflate(R.layout.gen_dialog_layout, (ViewGroup) findViewById(R.id.rootBKDrugLayout));
                final TextView pw_holder=(TextView) findViewById(R.id.userpw_holder) ;
                final EditText edpwfld = (EditText) layout.findViewById(R.id.fldname);

                alb30.setTitle(currentFiled);
                alb30.setView(layout);
                alb30.setIcon(R.drawable.user_logo);
                alb30.setCancelable(true);
                alb30.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PHRUserInfo.this, "ثبت اطلاعات توسط کاربر لغو گردید", Toast.LENGTH_LONG).show();
                        Intent it = new Intent(PHRUserInfo.this, PHRUserInfo.class);

                        startActivity(it);
                        finish();

                    }
                });
                // Reached only from dialog 31 after a successful check. The new text is written to
                // the database first and then mirrored in pw_holder.
                alb30.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //we have updated the text shown in the text view

                        dba.updatePW(edpwfld.getText().toString());
                        pw_holder.setText(edpwfld.getText().toString());}
                });
                alb30.show();
                break;

                //password entery here
            case 31:
                // Initialize dialog and get the input of the user
                android.app.AlertDialog.Builder  alb31 = new android.app.AlertDialog.Builder(PHRUserInfo.this);
                 inflator = getLayoutInflater();
               layout = inflator.inflate(R.layout.pw_dialog_layout, (ViewGroup) findViewById(R.id.rootBKDrugLayout));
                final EditText pwfld = (EditText) layout.findViewById(R.id.prev_pw);
                // display the dialog to get user input
                alb31.setTitle(" ");
                alb31.setView(layout);
                alb31.setIcon(R.drawable.user_logo);
                alb31.setCancelable(true);

                alb31.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PHRUserInfo.this, "ثبت اطلاعات توسط کاربر لغو گردید", Toast.LENGTH_LONG).show();
                        Intent it = new Intent(PHRUserInfo.this, PHRUserInfo.class);
                        startActivity(it);
                        finish();

                    }
                });

                // On a match the new-password dialog 30 is shown; on a mismatch the activity
                // restarts and nothing is written.
                alb31.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //check for the old password to be correct or not
                        String oldPW=pwfld.getText().toString();

                        // Re-reads the first user row at click time and compares with exact,
                        // case-sensitive String.equals. A null stored password would make the
                        // equals call throw NullPointerException.
                        List<clsUsers> currentPW=dba.findAllUsers();
                        String DBPW=currentPW.get(0).getUserPW() ;

                        //check the password
                        if (!DBPW.equals(oldPW)) {

                            Toast.makeText(getApplicationContext(),"رمز وارد شده اشتباه است", Toast.LENGTH_LONG).show();  //here we have to restart the activity
                            Intent it = new Intent(PHRUserInfo.this, PHRUserInfo.class);
                            startActivity(it);
                            finish();
                        } else {
                            // old password matched, let the user enter the new one
                            showDialog(30);
                        }

                    }

                });
                alb31.show();
                break;

             //gender entry here
            case 40:
                android.app.AlertDialog.Builder  alb40 = new android.app.AlertDialog.Builder(PHRUserInfo.this);
                 inflator = getLayoutInflater();
                layout = inflator.inflate(R.layout.gender_dialog_layout, (ViewGroup) findViewById(R.id.rootBKDrugLayout));
                final TextView txt = (TextView) findViewById(R.id.gender_holder);
                alb40.setTitle(currentFiled);
                alb40.setView(layout);
                alb40.setIcon(R.drawable.user_logo);
                alb40.setCancelable(true);

                alb40.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PHRUserInfo.this, "ثبت اطلاعات توسط کاربر لغو گردید", Toast.LENGTH_LONG).show();
                        Intent it = new Intent(PHRUserInfo.this, PHRUserInfo.class);

                        startActivity(it);
                        finish();

                    }
                });
                alb40.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the layout field at click time, not a local copy, so it depends on
                        // no other dialog having been built since this one.
                        RadioGroup rg = (RadioGroup) layout.findViewById(R.id.gender);
                        int selRG = rg.getCheckedRadioButtonId();
                        // -1 means no radio button is checked. The method returns before any
                        // update, and the positive button still closes the dialog.
                        if (selRG == -1) {
                            Toast.makeText(PHRUserInfo.this, "ثبت اطلاعات توسط کاربر لغو گردید", Toast.LENGTH_LONG).show();
                            return;
                        }
                        RadioButton rb = (RadioButton) layout.findViewById(selRG);
                        // The button's label itself is stored as the gender value, so the text
                        // shown in onCreate must match a label from this layout.
                        String gen = rb.getText().toString();
                        Log.i("GEN",gen);
                        txt.setText(gen);
                        dba.updateGender(gen);


                    }
                });
                alb40.show();
                break;
                // Age entry here-------------------

            case 50:
                android.app.AlertDialog.Builder  alb50 = new android.app.AlertDialog.Builder(PHRUserInfo.this);
                inflator = getLayoutInflater();
                layout = inflator.inflate(R.layout.age_dialog_layout, (ViewGroup) findViewById(R.id.rootBKDrugLayout));
                final TextView txt50 = (TextView) findViewById(R.id.age_holder);
                final EditText ed50 = (EditText) layout.findViewById(R.id.fldname);
                alb50.setTitle(currentFiled);
                alb50.setView(layout);
                alb50.setIcon(R.drawable.user_logo);
                alb50.setCancelable(true);
                alb50.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PHRUserInfo.this, "ثبت اطلاعات توسط کاربر لغو گردید", Toast.LENGTH_LONG).show();
                        Intent it = new Intent(PHRUserInfo.this, PHRUserInfo.class);

                        startActivity(it);
                        finish();

                    }
                });
                alb50.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The age is kept as raw text; this dialog does no numeric check before
                        // storing it.
                        txt50.setText(ed50.getText().toString());
                        dba.updateAge(ed50.getText().toString());


                    }


                });

                alb50.show();

                break;

        }//end of switch
        return super.onCreateDialog(id, bndl);

    }//end of onCreate Dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before any findViewById below, or they would return null.
        setContentView(R.layout.phr_userinfo);

        //support tool bar here
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);

        setSupportActionBar(myToolbar);

        // The null check guards the action bar calls in case the toolbar was not installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toolbar navigation goes to PHRHome and finishes this activity, the same as
                // onBackPressed.
                startActivity(new Intent(getApplicationContext(), PHRHome.class));
                finish();
            }
        });

        // Create db object
        dba = new dbAdapter(this);

        // Open database
        dba.open();
        //Get all users; only the first one is used
        List<clsUsers> user=dba.findAllUsers();
        //Extract data from user object.
        String fname = user.get(0).getUserFname();
        // Only the first user row is shown; an empty list makes get(0) throw
        // IndexOutOfBoundsException. The adapter stays open after this read because the dialogs
        // still need it.
        String lname = user.get(0).getUserLname();
        String userid = user.get(0).getUserID();
        String gender = user.get(0).getUserGender();
        String age = user.get(0).getUserAge();
        String place = user.get(0).getUserPlace();
        String lastupadte = user.get(0).getUserLastUpdate();
        String rem = user.get(0).getUserRemember();
        String qfrac = user.get(0).getQFrac();
        String bmi= user.get(0).getBMI();

        Log.i("Fname=","F"+fname);
        Log.i("Lname=","L"+lname);
        Log.i("Gender="," "+gender);
        Log.i("lastupdate=","LU "+lastupadte);
        Log.i("Rem="," REM"+rem);
        Log.i("qfrac="," qf"+qfrac);
        Log.i("bmi=", " bmi" + bmi);

        // Show the data on the layout
        TextView flname= (TextView) findViewById(R.id.flname_holder);
        flname.setText(fname+" "+lname);
        TextView txt= (TextView) findViewById(R.id.username_holder);
        txt.setText(userid);
        TextView txt1= (TextView) findViewById(R.id.gender_holder);
        // Any value other than this exact label, including an empty string, shows the second
        // label. A null gender throws NullPointerException here.
        if (gender.equals("مرد")) {

            txt1.setText("مرد");
        }
        else
        {
            txt1.setText("زن");
        }

        TextView txt2= (TextView) findViewById(R.id.age_holder);
        txt2.setText(age);

        TextView txt3= (TextView) findViewById(R.id.place_holder);
        txt3.setText(place);

        // txt1 is reused here for the last-update holder, after the gender text has already been
        // set.
        txt1= (TextView) findViewById(R.id.lastupdate_holder);
        txt1.setText(lastupadte);



    }
    @Override
    protected void onDestroy() {
        // Pairs with the open in onCreate; a listener running after this point would use a closed
        // adapter.
        dba.close();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back always goes to PHRHome instead of the previous back-stack entry, and this screen is
        // finished.
        startActivity(new Intent(getApplicationContext(),PHRHome.class));
        finish();
    }
}
