/*
 * Robolectric tests of the education screens. They cover the reading screens' headers and asset
 * texts in order, the exercise page's timed counters and click sounds, and the chain of five
 * exercise pages. Each screen is reached from a fresh MainActivity through the education entry and
 * then a labelled button.
 */
package ir.dorbenex.tahmasbi.fragfracture;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class EducationTest extends Screens {

    /**
     * Starts MainActivity, presses the education entry and then the given button, and returns the
     * screen reached.
     */
    private static Activity edu(String button) {
        return go(start(MainActivity.class), "آموزش", button);
    }

    @Test
    public void readingScreensShowTheirHeadersAndAssetTexts() throws Exception {
        // Each list is the page's texts in display order; on every reading screen the header comes
        // before its asset text.
        assertEquals(Arrays.asList("تشخیص:", asset("dx.txt")), page(edu("تشخیص")));
        assertEquals(Arrays.asList("درمان:", asset("treat_1.txt"), "داروها:", asset("treat_2.txt")), page(edu("درمان")));
        assertEquals(Arrays.asList(asset("calsium1.txt"), "کلسیم", asset("calsium2.txt"), asset("calsium3.txt"), "ویتامین دی", asset("vitamin_d.txt")),
                page(go(edu("تغذیه"), "کلسیم و ویتامین دی")));
        Activity intro = edu("معرفی بیماری");
        assertEquals(Arrays.asList("معرفی بیماری", asset("intro.txt")), page(intro));
        // Back from the introduction returns to the education menu.
        assertEquals(eduHome.class, back(intro).getClass());
        assertEquals(Arrays.asList("گروههای در معرض خطر", asset("risk_groups.txt")), page(edu("گروههای در معرض خطر")));
    }

    @Test
    public void startButtonCountsEveryThreeSecondsForThirtySeconds() {
        Activity page = edu("ورزش");
        LinearLayout lay = (LinearLayout) page.findViewById(R.id.txt_lay);
        // In txt_lay, children 2 and 3 are the first start button and its counter, and children 7
        // and 8 are the second start button and its counter.
        TextView counter = (TextView) lay.getChildAt(8);
        lay.getChildAt(7).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0", counter.getText().toString());
        // The counter shows 0 at the press, then ticks every three seconds. After 30 seconds in
        // all, ten ticks have passed and the counter reads "Finished".
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("1", counter.getText().toString());
        ShadowLooper.idleMainLooper(27, TimeUnit.SECONDS);
        assertEquals("Finished", counter.getText().toString());
        // The other counter stays at 0, so each button drives only its own counter.
        assertEquals("0", ((TextView) lay.getChildAt(3)).getText().toString());
    }

    @Test
    public void startButtonsClickAudiblyAndEachCountsOnItsOwn() {
        LinearLayout lay = (LinearLayout) edu("ورزش").findViewById(R.id.txt_lay);
        TextView first = (TextView) lay.getChildAt(3), second = (TextView) lay.getChildAt(8);
        List<ShadowMediaPlayer> players = players();
        lay.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        // A press creates two players, both started at once and both in END one second later.
        assertEquals(2, players.size());
        for (ShadowMediaPlayer p : players) assertEquals(State.STARTED, p.getState());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (ShadowMediaPlayer p : players) assertEquals(State.END, p.getState());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // At second 3 of this timeline the second counter starts; its first tick is due at second
        // 6, so it still reads 0 at second 5.
        lay.getChildAt(7).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("0", second.getText().toString());
        // At second 5 the first button is pressed again, restarting its counter from 0.
        lay.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(26, TimeUnit.SECONDS);
        // At second 31 the restarted first counter has ticked at 8, 11, ..., 29, which is 8 ticks.
        // The second has ticked at 6, 9, ..., 30, which is 9. Without the restart, the first
        // counter would have finished at second 30.
        assertEquals(Arrays.asList("8", "9"), Arrays.asList(first.getText().toString(), second.getText().toString()));
    }

    @Test
    public void exercisePagesLeadThroughFiveAndBackToOne() throws Exception {
        Activity page = edu("ورزش");
        Class<?>[] pages = {VarzeshPage1.class, VarzeshPage2.class, VarzeshPage3.class, VarzeshPage4.class, VarzeshPage5.class, VarzeshPage1.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], page.getClass());
            // i % 5 + 1 maps the sixth round, i = 5, back to v11.txt, the text of page 1. Entry 3
            // is the fourth text on the page.
            assertEquals(asset("v" + (i % 5 + 1) + "1.txt"), page(page).get(3));
            // The final press leaves the sixth page, and the loop then ends without checking the
            // screen that follows.
            page = go(page, "صفحه بعد");
        }
    }
}
