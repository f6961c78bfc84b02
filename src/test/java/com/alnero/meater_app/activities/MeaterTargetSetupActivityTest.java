/*
 * Drives cook setup from the details dial through MeaterTargetSetupActivity and back. Picking
 * meat, cut and preset, then confirming twice, sends a configured cook that the test reads from
 * the engine side of SimulatedProbe. The resumed dial must then show the same target and cook
 * name. A second pass reopens setup and enters a custom temperature, which turns the cook into a
 * custom type. SimulatedProbe.idle after each UI step runs the queued main-looper work the next
 * lookup depends on.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.databinding.FragmentMeaterDetailsBinding;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import model.MeaterProbe;

@RunWith(RobolectricTestRunner.class)
public class MeaterTargetSetupActivityTest {
    /**
     * Serial passed to both the simulated probe and the details screen's "SN" extra.
     */
    private static final long SERIAL = 0x5151L;

    @Test
    public void beefCutAndPresetChosenFromTheDialReachTheProbeAndTheDialThenAnAdjustment() throws Exception {
        SimulatedProbe probe = SimulatedProbe.connect(SERIAL, 20, 22);
        // The "SN" extra selects which probe the details dial shows.
        ActivityController<MeaterDetailsActivity> details = Robolectric.buildActivity(MeaterDetailsActivity.class,
                new Intent().putExtra("SN", SERIAL)).setup();
        SimulatedProbe.idle();
        FragmentMeaterDetailsBinding dial = SimulatedProbe.dial(details.get());
        // Adjusting the cook starts target setup; the started intent is captured and replayed,
        // because Robolectric does not launch it on its own.
        dial.adjustCookTemp.performClick();
        Intent next = shadowOf(details.get()).getNextStartedActivity();
        assertEquals(MeaterTargetSetupActivity.class.getName(), next.getComponent().getClassName());
        // Details is paused and stopped while setup runs, and restart().resume() later makes it
        // refresh from the probe.
        details.pause().stop();

        MeaterTargetSetupActivity activity = Robolectric.buildActivity(MeaterTargetSetupActivity.class, next).setup().get();
        SimulatedProbe.idle();
        RecyclerView meats = activity.findViewById(R.id.recycler_view_setup_items);
        // The first list offers five meat categories; clicking the "rounded" view leads to beef,
        // as the sent meat type confirms.
        assertEquals(5, meats.getAdapter().getItemCount());
        activity.findViewById(R.id.rounded).performClick();
        SimulatedProbe.idle();
        RecyclerView cuts = activity.findViewById(R.id.recycler_view_setup_items);
        // Cut position 0 becomes BEEF_RIBEYE, and preset position 1 becomes MEDIUM_RARE at 57 °C,
        // per the assertions below.
        cuts.findViewHolderForAdapterPosition(0).itemView.performClick();
        SimulatedProbe.idle();
        RecyclerView presets = activity.findViewById(R.id.preset_recycler_view);
        presets.findViewHolderForAdapterPosition(1).itemView.performClick();
        SimulatedProbe.tapAction(activity); // "Start cook" on the target, then on the probe instructions
        SimulatedProbe.tapAction(activity);
        assertTrue(activity.isFinishing());

        MeaterProbe sent = probe.engineSide();
        assertEquals(MeatType.BEEF, sent.getMeatType());
        assertEquals(CutType.BEEF_RIBEYE, sent.getCutType());
        assertEquals(CookType.MEDIUM_RARE, sent.getCookType());
        // The target is compared through TEMP_C_TO_X, so the test does not depend on the probe's
        // internal temperature scale.
        assertEquals(Temperature.TEMP_C_TO_X(57), sent.getTargetTemperatureX());
        assertEquals(ProbeCookState.COOK_STATE_COOK_CONFIGURED, sent.getCookState());

        details.restart().resume();
        // The dial updates asynchronously, so runUntil polls until the target indicator reads
        // "57°".
        assertTrue(probe.runUntil(() -> "57°".equals(dial.indicatorTarget.getIndicatorTextValues())));
        // The label joins meat and cut with an en dash and appends the preset's cook type after a
        // comma.
        assertEquals("Beef – Rib Eye (Steak), Medium Rare", dial.cookNameLabel.getText().toString());

        // Adjusting the cook opens on its target; a temperature far above the presets is a custom one.
        dial.adjustCookTemp.performClick();
        details.pause().stop();
        activity = Robolectric.buildActivity(MeaterTargetSetupActivity.class, shadowOf(details.get()).getNextStartedActivity()).setup().get();
        SimulatedProbe.idle();
        // The temperature picker's text field is found inside the picker view.
        EditText picker = SimulatedProbe.find(activity.findViewById(R.id.temp_picker), EditText.class);
        // Setup opened for adjustment shows the current 57 °C target.
        assertEquals("57", picker.getText().toString());
        picker.setText("80");
        SimulatedProbe.tapAction(activity);
        assertTrue(activity.isFinishing());
        sent = probe.engineSide();
        // 80 °C matches no beef preset, so the cook type becomes EOF_COOK while the cut is kept,
        // and the label below drops the cook-type part.
        assertEquals(CookType.EOF_COOK, sent.getCookType());
        assertEquals(CutType.BEEF_RIBEYE, sent.getCutType());
        assertEquals(Temperature.TEMP_C_TO_X(80), sent.getTargetTemperatureX());
        assertEquals(ProbeCookState.COOK_STATE_COOK_CONFIGURED, sent.getCookState());
        details.restart().resume();
        assertTrue(probe.runUntil(() -> "80°".equals(dial.indicatorTarget.getIndicatorTextValues())));
        assertEquals("Beef – Rib Eye (Steak)", dial.cookNameLabel.getText().toString());
    }
}
