/*
 * Robolectric tests drive MainActivity's entry button through a first sign-up and later logins.
 * With no user stored it opens FirstLogin, whose entries become the only user record. Later starts
 * open Login, which checks the ID and password; when remember is ticked it stores yes, so the next
 * start goes straight to EHRHome. The sign-up help buttons show fixed alert messages.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import ir.dorbenex.tahmasbi.fragfracture.db.clsUsers;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends Screens {

    @Test
    public void signUpThenLoginThenRemembered() {
        Activity signUp = go(start(MainActivity.class), "ورود");
        assertEquals(FirstLogin.class, signUp.getClass());
        ((EditText) signUp.findViewById(R.id.userID)).setText("ali");
        ((EditText) signUp.findViewById(R.id.userPw)).setText("pw1");
        choose(signUp, R.id.gender, "مرد");
        // Year-picker index 5 is shown and stored as متولد 1365.
        tap(signUp, R.id.txtYear);
        pick(5);
        assertEquals("متولد 1365", text(signUp, R.id.txtYear));
        assertEquals(EHRHome.class, go(signUp, "ورود").getClass());

        List<clsUsers> users = db().findAllUsers();
        assertEquals(1, users.size());
        assertEquals("ali", users.get(0).getUserID());
        assertEquals("pw1", users.get(0).getUserPW());
        assertEquals("مرد", users.get(0).getUserGender());
        assertEquals("متولد 1365", users.get(0).getUserAge());
        // Without remember ticked, sign-up stores no.
        assertEquals("no", users.get(0).getUserRemember());

        Activity login = go(start(MainActivity.class), "ورود");
        assertEquals(Login.class, login.getClass());
        // Login opens with both fields empty even though an account exists.
        assertEquals("", text(login, R.id.userID));
        assertEquals("", text(login, R.id.userPw));

        ((EditText) login.findViewById(R.id.userID)).setText("ali");
        ((EditText) login.findViewById(R.id.userPw)).setText("pw2' or '1'='1");
        // A mismatched password, quote characters included, is refused with a toast, and no screen
        // is started.
        tap(login, "ورود");
        assertEquals("نام کاربری یا رمز عبور اشتباه است سعی مجدد شود", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.userPw)).setText("pw1");
        ((CheckBox) login.findViewById(R.id.remember)).setChecked(true);
        // With the right password and remember ticked, login opens EHRHome and stores yes.
        assertEquals(EHRHome.class, go(login, "ورود").getClass());
        assertEquals("yes", user().getUserRemember());
        // Once yes is stored, the entry button skips Login.
        assertEquals(EHRHome.class, go(start(MainActivity.class), "ورود").getClass());
    }

    @Test
    public void signUpWithoutGender() {
        Activity signUp = go(start(MainActivity.class), "ورود");
        ((EditText) signUp.findViewById(R.id.userID)).setText("ali");
        // Sign-up accepts an ID on its own, and the gender is then stored as an empty string.
        assertEquals(EHRHome.class, go(signUp, "ورود").getClass());
        assertEquals("", user().getUserGender());
    }

    @Test
    public void helpButtonsShowTheirDialogs() {
        Activity signUp = start(FirstLogin.class);
        tap(signUp, "راهنمای نام کاربری");
        // The user-name help text ends in a newline, which the comparison includes.
        assertEquals("نام کاربری شما همان اسمی است که در برنامه به نمایش درآمده و برای ورود به برنامه الزامی است\n",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tap(signUp, "راهنمای رمز عبور");
        assertEquals("رمز ورود باید متشکل از حرف و عدد باشد", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
