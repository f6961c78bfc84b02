/*
 * Exercises the Room DAOs against the in-memory and the on-disk database. A LiveData observer
 * follows the probe table through insert, update and delete. Saved cooks are inserted and updated
 * as the engine would, and the used-cook-id table is queried by id and sequence. Peripherals are
 * looked up by address and parent, and a cleanup that leaves paired devices is checked.
 */
package com.alnero.meater_app.database;

import static com.alnero.meater_app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alnero.meater_app.dao.MeaterCookDao;
import com.alnero.meater_app.dao.MeaterPeripheralDao;
import com.alnero.meater_app.dao.MeaterProbeDao;
import com.alnero.meater_app.dao.OldCookIdDao;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.meaterLink.MeaterLinkAddress;
import com.alnero.meater_app.meaterLink.TemperatureLog;
import com.alnero.meater_app.meaterLink.TemperatureRecordingX;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.AlarmType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.BlockVersion;
import model.MeaterCook;
import model.MeaterPeripheral;
import model.MeaterProbe;
import model.OldCookId;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Tests compare alarms with equals, so two calls with the same name must give equal alarms;
     * the alarm-list assertions depend on this.
     */
    private static UiAlarm alarm(String name) {
        UiAlarm alarm = new UiAlarm();
        alarm.setType(AlarmType.ALARM_TYPE_MAX_INTERNAL);
        alarm.setState(AlarmState.ALARM_STATE_READY);
        alarm.setLimit(960);
        alarm.setName(name);
        return alarm;
    }

    private static <T> T last(List<T> list) {
        // Null for an empty list, so polling lambdas can run before the observer has received
        // anything.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Test
    public void liveProbeStoreInsertsFindsUpdatesNotifiesAndDeletes() {
        MeaterProbeDao dao = AppDatabase.getInMemoryAppDatabase(RuntimeEnvironment.getApplication()).probeDao();
        List<List<MeaterProbe>> seen = new ArrayList<>();
        // observeForever records each list the LiveData emits; emissions arrive asynchronously, so
        // each check waits through runUntil.
        dao.getAll().observeForever(seen::add);

        MeaterProbe probe = new MeaterProbe(0x1234ABCDEFL, 0, "AA:BB:CC:DD:EE:FF");
        probe.setCookState(ProbeCookState.COOK_STATE_STARTED);
        probe.setMeatType(MeatType.BEEF);
        probe.setCookName("Sunday roast");
        probe.addAlarm(alarm("Done"));
        probe.paired = true;
        // The probe carries an alarm list, cook state, meat type, name and paired flag; all of
        // them must come back from storage as they went in.
        dao.insert(probe);
        assertTrue(runUntil(() -> last(seen) != null && last(seen).size() == 1, 5000));

        MeaterProbe stored = dao.getProbeBySerialNumber(0x1234ABCDEFL);
        assertEquals("AA:BB:CC:DD:EE:FF", stored.getAddress());
        assertEquals(ProbeCookState.COOK_STATE_STARTED, stored.getCookState());
        assertEquals(MeatType.BEEF, stored.getMeatType());
        assertEquals("Sunday roast", stored.getCookName());
        assertEquals(Collections.singletonList(alarm("Done")), stored.getAlarms());
        assertEquals(AlarmState.ALARM_STATE_READY, stored.getAlarms().get(0).getState());
        assertTrue(stored.paired);

        stored.setInternalTempX(900);
        dao.update(stored);
        // A direct query sees the update at once, while the observer only catches up later.
        assertEquals(900, dao.getProbeBySerialNumber(0x1234ABCDEFL).getInternalTempX());
        assertTrue(runUntil(() -> last(seen).size() == 1 && last(seen).get(0).getInternalTempX() == 900, 5000));

        dao.deleteProbeWithSerialNumber(0x1234ABCDEFL);
        assertNull(dao.getProbeBySerialNumber(0x1234ABCDEFL));
        // After the delete, a direct lookup returns null and the observer's newest list becomes
        // empty.
        assertTrue(runUntil(() -> last(seen).isEmpty(), 5000));
    }

    @Test
    public void savedCooksAndUsedCookIdsAreKept() {
        Application app = RuntimeEnvironment.getApplication();
        MeaterCookDao cooks = AppDatabase.getAppDatabase(app).cookDao();

        // Each recording is internal then ambient in X; the log holds two of them at interval 5,
        // and the ambient 700 of the second is read back below.
        TemperatureRecordingX[] samples = {new TemperatureRecordingX(320, 640), new TemperatureRecordingX(400, 700)};
        for (long mls = 1; mls <= 2; mls++) {
            MeaterCook cook = new MeaterCook();
            cook.setMlsCookId(mls);
            // Cook 1 starts at 1000 and cook 2 at 2000.
            cook.setCookStartTime(1000 * mls);
            cook.setCookAlarms(new ArrayList<>(Collections.singletonList(alarm("a" + mls))));
            cook.setTemperatureLog(TemperatureLog.logWithIntervalAndRecordings(5, 2, samples));
            // As MeaterLinkProbe.writeProbeToDB saves a cook: insert when new, update afterwards.
            assertNull(cooks.getCookWithMlsID(mls));
            cooks.insert(cook);
            cook.setPeakTemperature(1100);
            // The peak is set only after the insert, so it is stored only if update works on a row
            // inserted just before.
            cooks.update(cook);
        }
        List<MeaterCook> list = cooks.getCooks();
        assertEquals(2, list.size());
        // Cook 2, with both the later start and the larger id, comes first in getCooks and is also
        // the result of getFirstCook.
        assertEquals(2, list.get(0).getMlsCookId());
        assertEquals(2, cooks.getFirstCook().getMlsCookId());
        MeaterCook first = cooks.getCook(1);
        assertEquals(1100, first.getPeakTemperature());
        assertEquals(Collections.singletonList(alarm("a1")), first.getCookAlarms());
        assertEquals(2, first.getTemperatureLog().getCount());
        assertEquals(700, first.getTemperatureLog().getRecordings()[1].ambient);
        // Deleting cook 1 leaves only cook 2.
        cooks.delete(first);
        assertNull(cooks.getCook(1));
        assertEquals(1, cooks.getCooks().size());

        OldCookIdDao used = AppDatabase.getAppDatabase(app).oldCookIdDao();
        OldCookId id = new OldCookId();
        id.setCookId(77);
        id.setSequenceNumber(5);
        used.insert(id);
        assertNotNull(used.findOne(77));
        // With sequence 5 stored, asking with 7 finds the entry and asking with 3 does not; an
        // unknown id finds nothing.
        assertNotNull(used.findOneWithIdAndSeq(77, 7));
        assertNull(used.findOneWithIdAndSeq(77, 3));
        assertNull(used.findOne(78));
    }

    @Test
    public void pairedPeripheralsOutliveTheNearbyCleanupAndBlockChildrenAreFound() {
        MeaterPeripheralDao dao = AppDatabase.getInMemoryAppDatabase(RuntimeEnvironment.getApplication()).meaterPeripheralDao();
        MeaterPeripheral block = new MeaterPeripheral("B", 500, MeaterPeripheral.MEATER_BLOCK_DEVICE_NUMBER,
                MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_MEATER_LINK);
        block.setPaired(true);
        block.setIpAddress(new MeaterLinkAddress("127.0.0.1", 7878));
        block.setBlockFirmwareVersion(BlockVersion.fromString("1.2.3"));
        dao.insert(block);
        MeaterPeripheral child = new MeaterPeripheral("C", 501, 2, MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_MEATER_LINK);
        // Linked to the block only through the parent serial; unlike the block, it is not paired.
        child.setParentSerialNumber(500);
        dao.insert(child);

        // The lookup takes host and port as one "host:port" string.
        MeaterPeripheral stored = dao.findByIPAddress("127.0.0.1:7878").get(0);
        assertEquals(500, stored.getSerialNumber());
        assertEquals(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_MEATER_LINK, stored.getConnectionMethod());
        assertEquals("1.2.3", stored.getBlockFirmwareVersion().getVersionAsString());
        assertTrue(stored.isOnline());
        assertEquals(Collections.singletonList(child), dao.getChildren(500));
        // Only the block is listed as paired.
        assertEquals(Collections.singletonList(block), dao.getPairedDevices());

        // The nearby cleanup removes the unpaired child and leaves the paired block as the only
        // device.
        dao.deleteNearByDevices();
        assertEquals(Collections.singletonList(block), dao.allDevices());
    }
}
