/*
 * Builds legacy SQLite files under the app's database path, runs
 * MEATERDataMigrator.migrateLocalStorage into the shared Room AppDatabase, and checks what the
 * Room DAOs return afterwards. The v1 file ("meatermeater_database.db") has cook_table,
 * old_cook_id_table and probe, created by v1() at a chosen user_version and filled by v1Cook().
 * The v2 file ("Meater2") has MeaterProbes and MeaterCooks, built inline. The tests expect a file
 * to be deleted after a full migration, and kept on disk when the migrator rejects it. Because
 * Room rows outlive each test, emptyRoom() clears them first, and loops delete the v1 file between
 * rounds so the next v1() can create its tables again.
 */
package com.alnero.meater_app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.meaterLink.TemperatureLog;
import com.alnero.meater_app.meaterLink.TemperatureRecordingX;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.AlarmType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import model.MEATERTypeConverters;
import model.MeaterCook;
import model.MeaterPeripheral;

@RunWith(RobolectricTestRunner.class)
public class MEATERDataMigratorTest {

    private static final String V1 = "meatermeater_database.db";
    private static final String V2 = "Meater2";

    /**
     * Database paths for both files are resolved through this application, so the tests and the
     * migrator see the same files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A v1 file at that user_version, its tables as they were before v9 and v10 where it is older; withMac false
     *  gives the probe table as it was before v10. */
    private SQLiteDatabase v1(int version, boolean withMac) {
        // openOrCreateDatabase reuses an existing file, and the CREATE TABLE statements below have
        // no IF NOT EXISTS, so a v1 file left over from an earlier round would make this method
        // throw.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(V1), null);
        StringBuilder cook = new StringBuilder("CREATE TABLE cook_table (cook_id INTEGER PRIMARY KEY, mls_cook_id, "
                + "cook_time, cook_elapsed_time, cook_target_temperature, cook_peak_temperature, cook_name, "
                + "cook_meat_type, cook_cut_type, cook_type, cook_is_favourite, cook_total_alerts");
        // Four alert slots, each with type, value, state and name columns; %1$d reuses the single
        // index, so i = 2 gives cook_alert_2_type, cook_alert_2_value, cook_alert_2_state,
        // cook_alert_2_name.
        for (int i = 1; i <= 4; i++) {
            cook.append(String.format(", cook_alert_%1$d_type, cook_alert_%1$d_value, cook_alert_%1$d_state, cook_alert_%1$d_name", i));
        }
        db.execSQL(cook.append(", cook_log_interval, cook_log_count, cook_log_value BLOB)").toString());
        // sequence_num exists only from version 9; the first test expects its value 3 to reach the
        // Room row.
        db.execSQL("CREATE TABLE old_cook_id_table (cook_id INTEGER" + (version < 9 ? ")" : ", sequence_num INTEGER)"));
        db.execSQL("CREATE TABLE probe (probe_serial_number INTEGER, probe_id INTEGER" + (withMac ? ", probe_mac TEXT)" : ")"));
        db.setVersion(version);
        if (version < 9) {
            db.execSQL("INSERT INTO old_cook_id_table VALUES (?)", new Object[] {4242});
        } else {
            db.execSQL("INSERT INTO old_cook_id_table VALUES (?, ?)", new Object[] {4242, 3});
        }
        // Explicit column names let this insert work whether or not probe_mac exists, so probe 900
        // is present in every file, without a MAC.
        db.execSQL("INSERT INTO probe (probe_serial_number, probe_id) VALUES (?, ?)", new Object[] {900, 0});
        if (withMac) {
            db.execSQL("INSERT INTO probe VALUES (?, ?, ?)", new Object[] {901, 2, "v1mac"});
        }
        return db;
    }

    /** A v1 cook with two alarms and a log of samples (internal, ambient) as big-endian shorts. */
    private static void v1Cook(SQLiteDatabase db, long mlsCookId, int logCount, short... log) {
        // cook_id is always 7, so a second call on the same file would hit the primary key and
        // insertOrThrow would throw.
        ContentValues v = new ContentValues();
        v.put("cook_id", 7);
        v.put("mls_cook_id", mlsCookId);
        v.put("cook_time", 1500000000L);
        v.put("cook_elapsed_time", 3600);
        v.put("cook_target_temperature", 1008);
        v.put("cook_name", "brisket");
        v.put("cook_is_favourite", 1);
        // Only slots 1 and 2 are filled to match this total; slot 1 leaves its state column null.
        v.put("cook_total_alerts", 2);
        v.put("cook_alert_1_type", 3);
        v.put("cook_alert_1_value", 960);
        v.put("cook_alert_1_name", "done");
        v.put("cook_alert_2_type", 1);
        v.put("cook_alert_2_value", 4800);
        v.put("cook_alert_2_state", 2);
        v.put("cook_alert_2_name", "grill");
        v.put("cook_log_interval", 5);
        // logCount is stored as given, not derived from the blob, so a test can give a count
        // larger than the samples supplied.
        v.put("cook_log_count", logCount);
        // ByteBuffer is big-endian by default, and each sample is two shorts, so four shorts give
        // 8 bytes and two (internal, ambient) pairs.
        ByteBuffer blob = ByteBuffer.allocate(log.length * 2);
        for (short s : log) {
            blob.putShort(s);
        }
        v.put("cook_log_value", blob.array());
        db.insertOrThrow("cook_table", null, v);
    }

    /** The Room database is a process-wide single instance, so rows from earlier tests are removed. */
    @Before
    public void emptyRoom() {
        AppDatabase room = AppDatabase.getAppDatabase(app);
        room.cookDao().deleteAll();
        room.meaterPeripheralDao().deleteAll();
        room.oldCookIdDao().deleteAll();
    }

    /**
     * Uses the same process-wide instance that emptyRoom() cleared, so assertions read what this
     * one migration wrote.
     */
    private AppDatabase migrate() {
        AppDatabase room = AppDatabase.getAppDatabase(app);
        MEATERDataMigrator.migrateLocalStorage(app, room);
        return room;
    }

    @Test
    public void v1AndV2FilesBecomeRoomRowsAndAreDeleted() {
        SQLiteDatabase v1 = v1(10, true);
        // Count 2 with samples (320, 640) and (400, 700).
        v1Cook(v1, 11, 2, (short) 320, (short) 640, (short) 400, (short) 700);
        v1.close();

        SQLiteDatabase v2 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(V2), null);
        v2.execSQL("CREATE TABLE MeaterProbes (serialNumber INTEGER, deviceId INTEGER, address TEXT)");
        v2.execSQL("CREATE TABLE MeaterCooks (CookId, mlsCookId, MeaterCookType, MeaterCutType, CookName, "
                + "TargetTemperature, PeakTemperature, Favourite, CookStartTime, CookElapsedTime, MeaterCookState, "
                + "MeaterMeatType, NumberOfAlarms, cookAlarms TEXT, temperatureLog TEXT)");
        v2.execSQL("INSERT INTO MeaterProbes VALUES (?, ?, ?)", new Object[] {902, 3, "v2mac"});
        UiAlarm alarm = new UiAlarm();
        alarm.setType(AlarmType.ALARM_TYPE_TIME_FROM_NOW);
        alarm.setState(AlarmState.ALARM_STATE_NOT_READY);
        alarm.setLimit(600);
        alarm.setName("turn");
        TemperatureLog log = TemperatureLog.logWithIntervalAndRecordings(10, 1,
                new TemperatureRecordingX[] {new TemperatureRecordingX(363, 680)});
        // Positional values: CookId 8, mlsCookId 21, cook type 1, cut type 2, target 1040, peak
        // 1100, not favourite, start 1600000000, elapsed 120, state 6, meat type 0, one alarm,
        // then the alarm list and log as MEATERTypeConverters strings.
        v2.execSQL("INSERT INTO MeaterCooks VALUES (8, 21, 1, 2, 'ribs', 1040, 1100, 0, 1600000000, 120, 6, 0, 1, ?, ?)",
                new Object[] {MEATERTypeConverters.UiAlarmListToString(Collections.singletonList(alarm)),
                        MEATERTypeConverters.temperatureLogToString(log)});
        v2.close();

        AppDatabase room = migrate();

        // The sequence number comes from the v1 old_cook_id_table row inserted by v1().
        assertEquals(3, room.oldCookIdDao().findOne(4242).sequenceNumber);
        // A probe from each file is expected to arrive as a paired peripheral keeping its MAC and
        // device number.
        MeaterPeripheral probe = room.meaterPeripheralDao().getPeripheralWithSerialNumber(901);
        assertEquals("v1mac", probe.getMacAddress());
        assertEquals(2, probe.getDeviceNumber());
        assertTrue(probe.isPaired());
        probe = room.meaterPeripheralDao().getPeripheralWithSerialNumber(902);
        assertEquals("v2mac", probe.getMacAddress());
        assertEquals(3, probe.getDeviceNumber());
        assertTrue(probe.isPaired());

        // getCook is looked up by the mls cook id (11), while getCookId() still returns the v1
        // cook_id 7.
        MeaterCook old = room.cookDao().getCook(11);
        assertEquals(7, old.getCookId());
        assertEquals("brisket", old.getCookName());
        assertEquals(1008, old.getTargetTemperature());
        assertEquals(1500000000L, old.getCookStartTime());
        assertTrue(old.isFavourite());
        List<UiAlarm> alarms = old.getCookAlarms();
        assertEquals(2, alarms.size());
        // The test expects stored alert type 3 to read as ALARM_TYPE_MAX_INTERNAL and stored state
        // 2 as ALARM_STATE_FIRED.
        assertEquals(AlarmType.ALARM_TYPE_MAX_INTERNAL, alarms.get(0).getType());
        assertEquals(960, alarms.get(0).getLimit());
        assertEquals("grill", alarms.get(1).getName());
        assertEquals(AlarmState.ALARM_STATE_FIRED, alarms.get(1).getState());
        assertEquals(5, old.getTemperatureLog().getInterval());
        assertEquals(2, old.getTemperatureLog().getCount());
        // Recording index 1 is the second big-endian pair from the blob, (400, 700).
        assertEquals(400, old.getTemperatureLog().getRecordings()[1].internal);
        assertEquals(700, old.getTemperatureLog().getRecordings()[1].ambient);

        MeaterCook newer = room.cookDao().getCook(21);
        assertEquals("ribs", newer.getCookName());
        assertEquals(2, newer.getCutType());
        assertEquals(6, newer.getCookState());
        assertEquals(1, newer.getNumberOfAlarms());
        // The alarm list must survive the string round trip equal to the UiAlarm that was encoded.
        assertEquals(Collections.singletonList(alarm), newer.getCookAlarms());
        assertEquals(680, newer.getTemperatureLog().getRecordings()[0].ambient);

        // After a full migration both source files are gone.
        assertFalse(app.getDatabasePath(V1).exists());
        assertFalse(app.getDatabasePath(V2).exists());
    }

    @Test
    public void filesTheMigratorCannotReadAreKeptAndCopyNothing() {
        // No user_version, and one below 8: too old to migrate.
        for (int version : new int[] {0, 7}) {
            SQLiteDatabase db = v1(version, true);
            v1Cook(db, 31, 0);
            db.close();
            AppDatabase room = migrate();
            assertTrue(app.getDatabasePath(V1).exists());
            // A rejected file copies nothing, not even the old cook IDs.
            assertNull(room.oldCookIdDao().findOne(4242));
            assertNull(room.cookDao().getCook(31));
            assertTrue(app.getDatabasePath(V1).delete());
        }

        // A log blob shorter than its count: the tables copied before the cooks stay, the file too.
        SQLiteDatabase db = v1(10, true);
        v1Cook(db, 32, 3, (short) 1, (short) 2);
        db.close();
        AppDatabase room = migrate();
        assertTrue(app.getDatabasePath(V1).exists());
        // Probes copied before the cook fails stay in Room, though the cook does not and the file
        // is kept.
        assertNotNull(room.meaterPeripheralDao().getPeripheralWithSerialNumber(901));
        assertNull(room.cookDao().getCook(32));
        assertTrue(app.getDatabasePath(V1).delete());

        // A v2 file without the v2 tables.
        SQLiteDatabase v2 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(V2), null);
        // A file named Meater2 without MeaterProbes or MeaterCooks is expected to be left in
        // place.
        v2.execSQL("CREATE TABLE other (x)");
        v2.close();
        migrate();
        assertTrue(app.getDatabasePath(V2).exists());
    }

    @Test
    public void version8And9FilesGetTheirMissingColumnsAndMigrate() {
        for (int version : new int[] {8, 9}) {
            // @Before runs once per test, so the loop clears Room itself before the second round.
            emptyRoom();
            // withMac false leaves probe without probe_mac, and at version 8 old_cook_id_table
            // also lacks sequence_num; the migrator is expected to cope with both.
            SQLiteDatabase db = v1(version, false);
            v1Cook(db, 41, 0);
            db.close();

            AppDatabase room = migrate();

            assertFalse(app.getDatabasePath(V1).exists());
            assertNotNull(room.oldCookIdDao().findOne(4242));
            // Probe 900 was inserted without a MAC, so its migrated MAC is null.
            assertNull(room.meaterPeripheralDao().getPeripheralWithSerialNumber(900).getMacAddress());
            MeaterCook cook = room.cookDao().getCook(41);
            // Count 0 with an empty blob becomes an empty log, while both alarms are still copied.
            assertEquals(0, cook.getTemperatureLog().getCount());
            assertEquals(2, cook.getCookAlarms().size());
        }
    }
}
