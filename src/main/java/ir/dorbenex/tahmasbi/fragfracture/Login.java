/*
 * Handles sign-in for a locally stored user account. onCreate opens a dbAdapter that stays open
 * for the activity's life, reads the first user row and, when its remember flag is "yes", prefills
 * the ID and password fields. openEHRHome matches the typed credentials through findFilteredUsers,
 * saves the remember checkbox with updateRemember and moves on to EHRHome. Other click handlers
 * show a year picker and two help dialogs. Toolbar navigation returns to MainActivity, and Back
 * asks for confirmation before closing. onDestroy releases the click sound and closes the adapter.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.tahmasbi.fragfracture.db.clsUsers;
import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Login extends AppCompatActivity {

    /**
     * Click handler for sign-in. Both fields are read from the views and combined into one filter
     * on userid and userpw. Any matching row counts as success, and only then is the remember
     * choice written.
     */
    public void openEHRHome(View view){
        EditText userID = (EditText) findViewById(R.id.userID);
        // Quotes are doubled so the input stays inside the SQL string literal
        String UID1 = userID.getText().toString().replace("'", "''");

        EditText userPW = (EditText) findViewById(R.id.userPw);
        String UPW1 = userPW.getText().toString().replace("'", "''");


        // The filter is a raw condition string. For an ID of o'neil it reads userid='o''neil' and
        // userpw='...', so the doubled quote stays inside the literal.
        List<clsUsers> PU = dba.findFilteredUsers("userid='"+UID1+"' and userpw='"+UPW1+"'");

        // No match: only a toast is shown, the fields keep their text, and the adapter stays open
        // for another try.
        if (PU.isEmpty()) {
            Toast toast = Toast.makeText(this,"نام کاربری یا رمز عبور اشتباه است سعی مجدد شود", Toast.LENGTH_LONG);
            toast.show();
        }
        else{
            // The adapter is closed and opened again before updateRemember. After this it remains
            // open, so onDestroy can still close it.
            dba.close();
            dba=new dbAdapter(this);
            dba.open();

            CheckBox chkRem = (CheckBox) findViewById(R.id.remember);
            String RMM="";
            if (chkRem.isChecked())
                RMM="yes";
            else
                RMM="no";
            // Stores "yes" or "no", the two values that onCreate here and MainActivity.openLogin
            // compare against.
            dba.updateRemember(RMM);

            startActivity(new Intent(getApplicationContext(), EHRHome.class));
            // finish removes Login from the back stack, so Back from EHRHome does not return here.
            finish();
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Holds the current picker choices. The click listener reads it by index, so it must stay in
     * step with the array passed to setItems.
     */
    public String opts[] = { "" };
    public void openYear(final View view){
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        // 71 labels in descending order, from "1370" down to "1300". The which value in onClick
        // indexes this array, so index 0 gives "1370" and index 70 gives "1300".
        opts= new String[]{"1370", "1369","1368","1367","1366","1365","1364","1363","1362","1361",
                "1360", "1359","1358","1357","1356","1355","1354","1353","1352","1351",
                "1350", "1349","1348","1347","1346","1345","1344","1343","1342","1341",
                "1340", "1339","1338","1337","1336","1335","1334","1333","1332","1331",
                "1330", "1329","1328","1327","1326","1325","1324","1323","1322","1321",
                "1320", "1319","1318","1317","1316","1315","1314","1313","1312","1311",
                "1310", "1309","1308","1307","1306","1305","1304","1303","1302","1301",
                "1300"};
        // Not cancelable, so the dialog closes only when an item is picked.
        alert.setCancelable(false);

        alert.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView)findViewById(R.id.txtYear);
                // The chosen label is shown after a fixed prefix in txtYear.
                tv.setText("متولد " + opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }
    LayoutInflater inflator = null;
    /**
     * Ids passed to showDialog and matched in onCreateDialog; any other id reaches only the base
     * implementation.
     */
    private static final int DIALOG_Help_UserID = 10;
    private static final int DIALOG_Help_UserPW = 20;
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        switch (id) {
            case DIALOG_Help_UserID:
                android.app.AlertDialog.Builder helpUserIdBuilder = new android.app.AlertDialog.Builder(this);
                inflator = getLayoutInflater();
                helpUserIdBuilder.setTitle("راهنما");
                helpUserIdBuilder.setMessage("نام کاربری شما همان اسمی است که در برنامه به نمایش درآمده و برای ورود به برنامه الزامی است\n");
                helpUserIdBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            // The listener does nothing, so pressing OK just dismisses the dialog.
                            public void onClick(DialogInterface dialog, int id) {
                                // User clicked OK button
                            }
                        });
                helpUserIdBuilder.show();

                break;
            case DIALOG_Help_UserPW:
                android.app.AlertDialog.Builder helpUserPwBuilder = new android.app.AlertDialog.Builder(this);
                inflator = getLayoutInflater();
                helpUserPwBuilder.setTitle("راهنما");
                helpUserPwBuilder.setMessage("رمز ورود باید متشکل از حرف و عدد باشد");
                helpUserPwBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User clicked OK button
                            }
                        });
                helpUserPwBuilder.show();

                break;
        }
        return super.onCreateDialog(id, args);
    }
    public void openHelpUserID(View view){
        showDialog(DIALOG_Help_UserID);
    }
    public void openHelpUserPW(View view){
        showDialog(DIALOG_Help_UserPW);
    }

    dbAdapter dba;
    MediaPlayer player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        android.support.v7.widget.Toolbar myToolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The navigation icon leads to MainActivity and finishes Login, instead of the default up
        // behaviour.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
        // Plays the click sound once on entry. The player is kept in a field so onDestroy can
        // release it.
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        EditText edUID=(EditText) findViewById(R.id.userID);
        EditText edUPW=(EditText) findViewById(R.id.userPw);
        dba=new dbAdapter(this);
        dba.open();
        // Passes the filter "1" and looks only at the first row returned. Its remember flag
        // decides whether the stored ID and password fill the two fields.
        List<clsUsers> PU = dba.findFilteredUsers("1");
        if (!PU.isEmpty() && PU.get(0).getUserRemember().equals("yes")){
            edUID.setText(PU.get(0).getUserID().toString());
            edUPW.setText(PU.get(0).getUserPW().toString());
        }
    }
    @Override
    protected void onDestroy() {
        // Release and close pair with the create and open done in onCreate.
        player.release();
        dba.close();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Confirmation dialog: the positive button finishes this activity and runs the default
        // Back handling, while the negative button only dismisses it.
        new AlertDialog.Builder(this)
                .setMessage("آیا می خواهید از برنامه خارج شوید؟")
                .setPositiveButton("بله", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        Login.this.finish();
                        Login.super.onBackPressed();
                    }})
                .setNegativeButton("خیر",null).show();
    }
}
