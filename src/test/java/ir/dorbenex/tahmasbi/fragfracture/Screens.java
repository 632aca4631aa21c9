package ir.dorbenex.tahmasbi.fragfracture;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.dorbenex.tahmasbi.fragfracture.db.clsUsers;
import ir.dorbenex.tahmasbi.fragfracture.db.dbAdapter;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the tests share: the host's media info, and a person's taps on the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceDialogs.class)
public abstract class Screens {

    @Before
    public void host() {
        // Robolectric's MediaPlayer refuses a data source that has no media info. This gives every
        // source a 100 ms length and no preparation delay, so the screens that play sound can
        // start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static Activity launch(Intent it) {
        try {
            // The intent must name its component, as a started screen's intent does here. A
            // missing class fails the test as an assertion, not as an error.
            Class<? extends Activity> cls = Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the screen through create, start and resume, so its views are laid out
            // before the test looks for them.
            return Robolectric.buildActivity(cls, it).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity start(Class<? extends Activity> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The screen the given one started, or a failure when it started none. */
    static Activity next(Activity a) {
        // This takes the intent off the queue, so a second call sees the screen started after it,
        // or none.
        Intent it = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen started from " + a.getClass().getSimpleName(), it);
        return launch(it);
    }

    /** Presses back and follows the screen it starts. */
    static Activity back(Activity a) {
        a.onBackPressed();
        // Lets the back handler's posted work run before its started screen is looked for.
        idle();
        return next(a);
    }

    /** The media players made from now on. */
    static List<ShadowMediaPlayer> players() {
        List<ShadowMediaPlayer> made = new ArrayList<ShadowMediaPlayer>();
        // The listener replaces any earlier one, so only the list from the latest call keeps
        // filling.
        ShadowMediaPlayer.setCreateListener((p, s) -> made.add(s));
        return made;
    }

    static void idle() {
        // Runs the main-thread work that is due now, such as click handlers posted by the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view that shows the text and takes a tap. */
    static View find(View v, String text) {
        // The text must match exactly and the view must be clickable. The search goes depth first
        // in child order, and it returns null when nothing matches.
        if (v instanceof TextView && v.isClickable() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view that shows the text. */
    static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + a.getClass().getSimpleName(), v);
        // performClick is true only when a click listener is set, so a tap on a dead view fails
        // here.
        assertTrue(v.performClick());
        idle();
    }

    static void tap(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        idle();
    }

    /** Checks the radio button of the group that shows the label. */
    static void choose(Activity a, int group, String label) {
        // No idle here, so any work the check posts runs at the next tap or idle.
        find(a.findViewById(group), label).performClick();
    }

    /** Taps the buttons one after another, following the screen each one starts. */
    static Activity go(Activity a, String... buttons) {
        for (String b : buttons) {
            tap(a, b);
            // Every button must start a screen, and that screen is where the next button is looked
            // for.
            a = next(a);
        }
        return a;
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** Picks item i of the list in the latest dialog. */
    static void pick(int i) {
        Dialog d = dialog();
        ListView lv = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        // The position also serves as the row id.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        idle();
    }

    /** Presses the latest dialog's positive button. */
    static void ok() {
        Dialog d = dialog();
        Button b = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(b.performClick());
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts the screen built into txt_lay, in order. */
    static List<String> page(Activity a) {
        List<String> texts = new ArrayList<String>();
        LinearLayout lay = (LinearLayout) a.findViewById(R.id.txt_lay);
        for (int i = 0; i < lay.getChildCount(); i++) {
            // Only direct TextView children count, and Buttons count because they are TextViews.
            if (lay.getChildAt(i) instanceof TextView) texts.add(((TextView) lay.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("frag_txt/" + name)) {
            byte[] b = new byte[in.available()];
            in.read(b);
            return new String(b, StandardCharsets.UTF_8);
        }
    }

    static dbAdapter db() {
        dbAdapter dba = new dbAdapter(RuntimeEnvironment.getApplication());
        dba.open();
        return dba;
    }

    static clsUsers user() {
        // Fails with IndexOutOfBoundsException when no user is stored.
        return db().findAllUsers().get(0);
    }

    /** A member as sign-up leaves one, remembered so that MainActivity's login goes to EHRHome. */
    static void member() {
        clsUsers u = new clsUsers();
        u.setUserID("sara");
        u.setUserPW("pw1");
        u.setUserGender("زن");
        u.setUserAge("متولد 1340");
        u.setUserRemember("yes");
        db().RegisterUser(u);
    }

    /** The member's home menu, reached from the app's start. */
    static Activity home() {
        member();
        return go(start(MainActivity.class), "ورود");
    }
}
