/*
 * Tests the cook history. A stored cook's summary graph opens even when its probe is not paired. A
 * full cook is driven through simulated readings until it finishes and the probe is taken off. The
 * finished cook then appears in the previous-cooks list of MeaterTargetSetupActivity, moves to
 * favourites when toggled, and can be repeated through the graph and setup screens. The repeat
 * must send the same meat, cut, name and target back to the probe.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.CookRowItemBinding;
import com.alnero.meater_app.databinding.FragmentPreviousCooksBinding;
import com.alnero.meater_app.fragment.TemperatureGraphFragment;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import model.MeaterCook;
import model.MeaterProbe;

@RunWith(RobolectricTestRunner.class)
public class PreviousCooksTest {
    /**
     * Serial of the simulated probe, also passed as the summary's probe serial while that probe is
     * unpaired.
     */
    private static final long SERIAL = 0xC00CL;

    /**
     * Returns the data binding of the first row. The list must already be laid out with a row at
     * position 0, otherwise the view-holder lookup returns null.
     */
    private static CookRowItemBinding row(RecyclerView list) {
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
    }

    @Before
    public void clearDatabases() {
        // Empty databases make the "exactly one cook" counts below depend only on what each test
        // adds.
        AppTestSupport.clearDatabases();
    }

    /** The summary of a finished cook whose probe is no longer paired shows the stored cook. */
    @Test
    public void cookSummaryOfAProbeNoLongerPairedShowsTheStoredCook() {
        AppTestSupport.startService();
        MeaterCook stored = new MeaterCook();
        // The cook is stored under MLS id 77, the same id the summary intent asks for below.
        stored.setMlsCookId(77);
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).cookDao().insert(stored);

        Intent summary = new Intent()
                .putExtra(CookGraphActivity.EXTRA_COOK_GRAPH_CONTEXT, TemperatureGraphFragment.GraphContext.CookSummary.ordinal())
                .putExtra(CookGraphActivity.EXTRA_COOK_ID, 77L)
                .putExtra(CookGraphActivity.EXTRA_COOK_PROBE_SERIAL, SERIAL);
        CookGraphActivity activity = Robolectric.buildActivity(CookGraphActivity.class, summary).setup().get();
        SimulatedProbe.idle();
        // A resumed graph fragment shows that the summary loaded from the stored cook without a
        // paired probe.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view).isResumed());
    }

    @Test
    public void finishedCookIsListedCanBeFavouredAndRepeated() throws Exception {
        SimulatedProbe probe = SimulatedProbe.connect(SERIAL, 20, 22);
        // A custom 40 °C cook on beef, sent as the setup screen sends it, then cooked and taken off.
        MeaterProbe setup = probe.row();
        setup.setMeatType(MeatType.BEEF);
        setup.setCutType(CutType.BEEF_RIBEYE);
        setup.setCookType(CookType.EOF_COOK);
        setup.setCookName("Sunday roast");
        setup.setTargetTemperatureX(Temperature.TEMP_C_TO_X(40));
        setup.setCookState(ProbeCookState.COOK_STATE_COOK_CONFIGURED);
        MeaterLinkDeviceManager.getSharedManager().userSetup(setup);
        // The readings drive the cook through STARTED, then FINISHED once 42 passes the 40 °C
        // target, then NOT_STARTED when the probe is taken off.
        probe.read(25, 100);
        assertTrue(probe.runUntil(() -> probe.engineSide().getCookState() == ProbeCookState.COOK_STATE_STARTED));
        probe.read(42, 100);
        assertTrue(probe.runUntil(() -> probe.engineSide().getCookState() == ProbeCookState.COOK_STATE_FINISHED));
        probe.read(25, 25);
        assertTrue(probe.runUntil(() -> probe.engineSide().getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED));

        Bundle bundle = new Bundle();
        // Setup is opened with the probe's row under key "KM" inside the "bundle" extra.
        bundle.putParcelable("KM", probe.row());
        MeaterTargetSetupActivity activity = Robolectric.buildActivity(MeaterTargetSetupActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        activity.findViewById(R.id.previousCookButton).performClick();
        SimulatedProbe.idle();
        View list = activity.getSupportFragmentManager().findFragmentById(R.id.baseLayoutContainer).getView();
        FragmentPreviousCooksBinding cooks = DataBindingUtil.getBinding(list);
        assertEquals(1, cooks.previousCooksRecyclerView.getAdapter().getItemCount());
        CookRowItemBinding cook = row(cooks.previousCooksRecyclerView);
        assertEquals("Sunday roast", cook.cookNameText.getText().toString());
        // The row shows the 40 °C target and the 42° peak from the reading that finished the cook.
        assertEquals("40°", cook.targetTempText.getText().toString());
        assertEquals("42°", cook.peakTempText.getText().toString());

        // The favourite toggle moves the row from the previous-cooks list to the favourites list
        // and flags the single stored cook as favourite.
        cook.unFavourite.performClick();
        SimulatedProbe.idle();
        assertEquals(0, cooks.previousCooksRecyclerView.getAdapter().getItemCount());
        assertEquals(1, cooks.favouritesRecyclerView.getAdapter().getItemCount());
        List<MeaterCook> stored = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).cookDao().getCooks();
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).isFavourite());

        // Tapping the favourite row swaps in the temperature graph fragment.
        row(cooks.favouritesRecyclerView).rootView.performClick();
        SimulatedProbe.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.baseLayoutContainer) instanceof TemperatureGraphFragment);
        SimulatedProbe.tapAction(activity); // "Repeat" on the graph, "Start cook", "Start cook" past the probe instructions
        SimulatedProbe.tapAction(activity);
        SimulatedProbe.tapAction(activity);
        // The three action taps finish setup, and the repeated cook keeps the stored meat, cut,
        // name and 40 °C target, sent as configured.
        assertTrue(activity.isFinishing());
        MeaterProbe repeated = probe.engineSide();
        assertEquals(MeatType.BEEF, repeated.getMeatType());
        assertEquals(CutType.BEEF_RIBEYE, repeated.getCutType());
        assertEquals("Sunday roast", repeated.getCookName());
        assertEquals(Temperature.TEMP_C_TO_X(40), repeated.getTargetTemperatureX());
        assertEquals(ProbeCookState.COOK_STATE_COOK_CONFIGURED, repeated.getCookState());
    }
}
