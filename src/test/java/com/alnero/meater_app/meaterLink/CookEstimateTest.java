/*
 * Builds a probe log of TemperatureRecordingX readings with the chained climb() and read()
 * helpers, then replays it into a fresh CookEstimate and checks the cook state, time left and rest
 * time it reports. Each replay starts from the whole log, so a test can add readings and replay
 * again to see the effect of the last ones. The log and the running internal temperature belong to
 * the test instance; tests that start a second scenario clear the log and reset internal to 320.
 * The last test inserts a probe row into the in-memory database and looks for the formatted time
 * left in MeaterDetailsActivity's views.
 */
package com.alnero.meater_app.meaterLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.activities.MeaterDetailsActivity;
import com.alnero.meater_app.dao.MeaterProbeDao;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.protobuf.ProbeCookState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import model.MeaterProbe;

/**
 * The estimator replaying made-up probe logs (a reading every 5 s, in X units of 1/16 °C) the way
 * the probe's own log is replayed, against a 60 °C target, and the detail dial showing the time left.
 */
@RunWith(RobolectricTestRunner.class)
public class CookEstimateTest {
    /**
     * 960 X is 60 °C.
     */
    private static final int TARGET = 60 * 16;
    private final List<TemperatureRecordingX> log = new ArrayList<>();
    /**
     * Starts at 320 X (20 °C); climb() continues from whatever read() last set.
     */
    private int internal = 20 * 16;

    /** Internal rises one X unit per reading up to toX; ambient stays at ambientC. */
    private CookEstimateTest climb(int toX, int ambientC) {
        // One reading per X unit, so climbing from 320 to 447 adds 127 readings, 635 s at 5 s
        // each; ambient 160 °C is 2560 X.
        while (internal < toX) {
            log.add(new TemperatureRecordingX(++internal, ambientC * 16));
        }
        return this;
    }

    private CookEstimateTest read(int internalX, int ambientX) {
        // Moves the running temperature, even downwards, so a later climb() continues from here.
        internal = internalX;
        log.add(new TemperatureRecordingX(internalX, ambientX));
        return this;
    }

    private CookEstimate replay(boolean smart) {
        CookEstimate estimate = new CookEstimate();
        // Targets of 960, 1040 and 1120 X, that is 60, 65 and 70 °C.
        estimate.cookEst_changeTarget(TARGET, TARGET + 5 * 16, TARGET + 10 * 16);
        // Replays at a 5 s interval from COOK_CONFIGURED; smart selects the smart-cook rules.
        estimate.cookEst_initWithInProgressCook(log.toArray(new TemperatureRecordingX[0]), log.size(), 5,
                ProbeCookState.COOK_STATE_COOK_CONFIGURED, smart, false);
        return estimate;
    }

    @Test
    public void cookStartsOnlyOnceAmbientIsAboveFortyDegrees() {
        // 640 X is exactly 40 °C and does not start the cook; 641 does.
        read(320, 640).read(320, 640);
        assertEquals(ProbeCookState.COOK_STATE_COOK_CONFIGURED, replay(true).cookEst_getCookState());
        read(320, 641);
        assertEquals(ProbeCookState.COOK_STATE_STARTED, replay(true).cookEst_getCookState());
    }

    @Test
    public void timeLeftComesAfterAnEightDegreeRiseScaledByTheAmbientGap() {
        // 447 is 127 X (just under 8 °C) above the start, so there is no estimate yet and the time
        // left is -1.
        climb(447, 160);
        assertEquals(-1, replay(false).cookEst_getRemCookTime());
        // First estimate at 454 (28.4 °C): the last 3 °C took 240 s, so the 506 X to go take
        // 2530 s; scaled by the ambient gap now (2106) over the gap halfway to target (1853): 2875 s.
        climb(456, 160);
        assertEquals(2875, replay(false).cookEst_getRemCookTime());
    }

    @Test
    public void smartCookIsReadyForRestingBelowTargetByHalfTheRecentRise() {
        // The first 3 °C took 240 s; the last 240 s rose 3 °C, so the rest rise is 1.5 °C.
        climb(928, 160);
        assertEquals(ProbeCookState.COOK_STATE_STARTED, replay(true).cookEst_getCookState());
        climb(944, 160);
        assertEquals(ProbeCookState.COOK_STATE_READY_FOR_RESTING, replay(true).cookEst_getCookState());
    }

    @Test
    public void customCookIsFinishedAsSoonAsItReachesTarget() {
        // Without smart rules, 959 is still cooking and exactly 960 finishes.
        climb(TARGET - 1, 160);
        assertEquals(ProbeCookState.COOK_STATE_STARTED, replay(false).cookEst_getCookState());
        climb(TARGET, 160);
        assertEquals(ProbeCookState.COOK_STATE_FINISHED, replay(false).cookEst_getCookState());
    }

    @Test
    public void restingStartsOnceAmbientHasFallenThreeQuartersOfTheWayToTheMeat() {
        // 944 + 0.75 * (2560 - 944) = 2156
        climb(944, 160).read(944, 2160);
        assertEquals(ProbeCookState.COOK_STATE_READY_FOR_RESTING, replay(true).cookEst_getCookState());
        // 2155 is below the 2156 threshold, while the 2160 before it was not.
        read(944, 2155);
        assertEquals(ProbeCookState.COOK_STATE_RESTING, replay(true).cookEst_getCookState());
    }

    @Test
    public void restEndsHalfADegreeBelowThePeakFinishedOnlyIfThePeakReachedTarget() {
        // Peak 968; half a degree is 8 X, so 961 keeps resting, and 960 ends it as finished
        // because the peak reached the 960 target.
        climb(944, 160).read(944, 1600).climb(968, 100).read(961, 1600);
        assertEquals(ProbeCookState.COOK_STATE_RESTING, replay(true).cookEst_getCookState());
        read(960, 1600);
        assertEquals(ProbeCookState.COOK_STATE_FINISHED, replay(true).cookEst_getCookState());

        log.clear();
        internal = 320;
        // Here the peak is only 952, below target, so ending the rest at 944 gives
        // SLIGHTLY_UNDERDONE.
        climb(944, 160).read(944, 1600).climb(952, 100).read(944, 1600);
        assertEquals(ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE, replay(true).cookEst_getCookState());
    }

    @Test
    public void meatBackOnTheHeatLeavesRestUnlessTheUserMovedItToResting() {
        // Ambient drops to 1600, below the 2156 threshold, then climbs back to 1936, and the
        // replay is expected back at READY_FOR_RESTING.
        climb(944, 160).read(944, 1600).read(944, 1600).read(944, 1936);
        assertEquals(ProbeCookState.COOK_STATE_READY_FOR_RESTING, replay(true).cookEst_getCookState());

        log.clear();
        internal = 320;
        CookEstimate estimate = climb(944, 160).replay(true);
        // Resting set by the user, then the same two readings fed one by one; this time the state
        // stays RESTING.
        estimate.cookEst_setCookState(ProbeCookState.COOK_STATE_RESTING);
        estimate.cookEst_processAndroid(new TemperatureRecordingX(944, 1600));
        estimate.cookEst_processAndroid(new TemperatureRecordingX(944, 1936));
        assertEquals(ProbeCookState.COOK_STATE_RESTING, estimate.cookEst_getCookState());
    }

    @Test
    public void probeTakenOutOfTheMeatRestartsTheCook() {
        // A single drop to 463 X with ambient 2560 puts the cook back to COOK_CONFIGURED; a second
        // such reading starts it again with no time left yet.
        climb(480, 160).read(463, 2560);
        assertEquals(ProbeCookState.COOK_STATE_COOK_CONFIGURED, replay(false).cookEst_getCookState());
        read(463, 2560);
        CookEstimate estimate = replay(false);
        assertEquals(ProbeCookState.COOK_STATE_STARTED, estimate.cookEst_getCookState());
        assertEquals(-1, estimate.cookEst_getRemCookTime());
    }

    @Test
    public void restTimeIsNineteenTenthsOfTheTimeTheRestRiseTookForSmartCooksOnly() {
        climb(900, 160);
        // The 1.5 °C rest rise took 120 s of the climb.
        int rest = replay(true).cookEst_getRemRestTime();
        // The lower bound is 120 × 19 / 10 = 228 s; smart false gives 0.
        assertTrue(String.valueOf(rest), rest >= 228 && rest <= 228 + 2 * 25 * 19 / 10);
        assertEquals(0, replay(false).cookEst_getRemRestTime());
    }

    @Test
    public void timeLeftArrivingDuringTheCookIsLaidOutOnTheDial() {
        // The same climb as above, so the time left is 2875 s.
        climb(456, 160);
        int timeLeft = replay(false).cookEst_getRemCookTime();
        MeaterProbeDao probes = AppDatabase.getInMemoryAppDatabase(RuntimeEnvironment.getApplication()).probeDao();
        MeaterProbe probe = new MeaterProbe(0xE57L, 1, "C0:FF:EE:00:0E:57");
        probe.paired = probe.connected = true;
        probe.setCookState(ProbeCookState.COOK_STATE_STARTED);
        // Shown first with no time left, so the dial has to update when the time arrives.
        probe.setTimeRemaining(-1);
        probes.insert(probe);
        // The activity finds its probe through the "SN" extra.
        MeaterDetailsActivity details = Robolectric.buildActivity(MeaterDetailsActivity.class, new Intent().putExtra("SN", probe.serialNumber)).setup().get();
        // The condition is never true, so this only lets the activity run for up to a second
        // before the time arrives.
        AppTestSupport.runUntil(() -> false, 1000);

        probe.setTimeRemaining(timeLeft);
        // The same row is inserted again, now carrying the time left.
        probes.insert(probe);
        String shown = ValueFormatting.formatTimeHoursAndMinutes(details, timeLeft);
        TextView[] value = new TextView[1];
        // The one-element array lets the lambda hand the found view out.
        assertTrue(AppTestSupport.runUntil(() -> (value[0] = findText(details.getWindow().getDecorView(), shown)) != null, 5000));
        assertTrue(value[0].isShown());
        // A positive width shows the view has been laid out, not just added to the tree.
        assertTrue("the time left is laid out", value[0].getWidth() > 0);
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares with any CharSequence, so styled text still matches the plain
        // string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first over child views; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
