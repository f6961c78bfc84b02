/*
 * Copies probes, cooks and old cook IDs out of two older SQLite database files into the app's
 * AppDatabase through its DAOs, deleting each source file after its rows have been copied.
 * migrateLocalStorage is the entry point: it makes sure the database folder exists, then runs the
 * v1 path followed by the v2 path. Each path returns quietly when its file is absent, and logs
 * rather than throws on any failure. The v1 path first patches the old schema inside a transaction
 * and refuses versions below 8, then copies old cook IDs, probes and cooks in that order; the v2
 * path copies probes and then cooks. The remaining helpers insert fixed rows or return CREATE
 * TABLE statements in the legacy layouts.
 */
package com.alnero.meater_app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.TemperatureLog;
import com.alnero.meater_app.meaterLink.TemperatureRecordingX;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.AlarmType;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import model.MEATERTypeConverters;
import model.MeaterCook;
import model.MeaterPeripheral;
import model.OldCookId;

/**
 * Every member is static and the class keeps no fields, so calls share nothing except the database
 * objects passed in.
 */
public class MEATERDataMigrator {
    // Moves data from the legacy v1 and v2 SQLite databases into the Room database
    public static void migrateLocalStorage(Context context, AppDatabase database) {
        // getDatabasePath gives the full path inside the app's database folder; the same folder
        // also holds the v2 file resolved below.
        String v1DB = context.getDatabasePath("meatermeater_database.db").toString();

        // IF THE DIRECTORY DOESN'T EXIST THEN THE OLD DB DOESN'T EXIST EITHER
        File dbFile = new File(v1DB);
        // getParent of the file path is the database folder itself, and this is the folder checked
        // and created here.
        File dbPath = new File(dbFile.getParent());
        if (!dbPath.exists()) {
            // mkdir creates only the last folder in the path and its result is ignored. When the
            // folder was missing, neither legacy file can be inside it, so both migrate calls
            // below return at their existence checks.
            dbPath.mkdir();
        }

        // Migrate v1 DB
        migrateV1Database(database, v1DB);

        // The v2 path runs whatever the v1 outcome was. When both files exist, rows from both go
        // into the same DAOs, with the v1 rows inserted first.
        String v2DB = context.getDatabasePath("Meater2").toString();
        migrateV2Database(database, v2DB);

    }

    /**
     * Returns silently when the file is absent. Otherwise it patches the schema, copies three
     * tables and then deletes the file; any exception stops the remaining steps.
     */
    private static void migrateV1Database(AppDatabase toDatabase, String fromDB) {
        try {
            File file = new File(fromDB);
            if (!file.exists()) {
                return;
            }

            MLdebug.d("[LOCAL-STORAGE] v1 database detected - will migrate...");
            // The file is opened read-write because updateV1TableSchema may run ALTER TABLE on it;
            // a file that cannot be opened throws into the catch below.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(fromDB, null, SQLiteDatabase.OPEN_READWRITE);

            // ADD THE COLUMNS INTRODUCED IN v9 (sequence number) AND v10 (probe mac addresses) IF THEY ARE MISSING
            if (!updateV1TableSchema(db)){
                // ISSUE UPDATING TABLE SCHEMA (TOO OLD OR NO VERSION)
                return;
            }

            // These steps read sequence_num and probe_mac, which the schema update adds to older
            // files, so they must run after it; old cook IDs and probes are copied before cooks.
            migrateV1OldCookIDs(db, toDatabase);
            migrateV1Peripherals(db, toDatabase);
            migrateV1Cooks(db, toDatabase);

            // The file is deleted only after all three copy steps finish without throwing. If one
            // throws, the file stays on disk, and rows already inserted by earlier steps remain in
            // the target.
            file.delete();

        } catch (Exception e) {
            // Any exception in the v1 path is logged and swallowed, so migrateLocalStorage still
            // goes on to the v2 path.
            MLdebug.d("[LOCAL-STORAGE] Failed to migrate v1 DB because: %s" + e.getMessage());
        }
    }

    /**
     * Same shape as the v1 path but with no schema patch, which is why the file can be opened
     * read-only.
     */
    private static void migrateV2Database(AppDatabase toDatabase, String fromDB) {
        try {
            File file = new File(fromDB);
            if (!file.exists()) {
                return;
            }

            MLdebug.d("[LOCAL-STORAGE] v2 database detected - will migrate...");
            SQLiteDatabase db = SQLiteDatabase.openDatabase(fromDB, null, SQLiteDatabase.OPEN_READONLY);
            migrateV2Peripherals(db, toDatabase);
            migrateV2Cooks(db, toDatabase);
            // Reached only when both copy steps return without throwing; otherwise the catch below
            // leaves the file in place.
            file.delete();

        } catch (Exception e){
            MLdebug.d("[LOCAL-STORAGE] Failed to migrate v2 DB because: %s" + e.getMessage());
        }
    }

    /**
     * Returns true only when user_version is 8 or higher and every needed ALTER succeeds, and only
     * then is the transaction committed. For example, version 8 adds both columns, version 9 adds
     * only probe_mac, and version 10 or above changes nothing but still returns true.
     */
    private static boolean updateV1TableSchema(SQLiteDatabase db) {
        db.beginTransaction(); // signifies desire to get going mutating the schema

        try {
            Cursor cursor = db.rawQuery("PRAGMA user_version", null);
            int version = 0;
            while (cursor.moveToNext()) {
                version = cursor.getInt(0);
            }

            // SQLite reports 0 for a file whose user_version was never set, so 0 is treated as
            // unknown. Ending the transaction without marking it successful rolls it back.
            if (version == 0) {
                MLdebug.d("[LOCAL-STORAGE] v1 user_version not found - cannot proceed with migration.");
                db.endTransaction();
                return false;
            }
            MLdebug.d("[LOCAL-STORAGE] v1 database version is " + version);

            // DON'T TOUCH THESE (they are too old, better to bail)
            if (version < 8) {
                MLdebug.d("[LOCAL-STORAGE] v1 database is too old to migrate - ignoring");
                db.endTransaction();
                return false;
            }

            // These checks are cumulative rather than else-if, so an older file receives every
            // column added after its version.
            if (version < 9) {
                // add sequence number
                db.execSQL("ALTER TABLE old_cook_id_table ADD COLUMN sequence_num INTEGER");
            }

            if (version < 10) {
                // add probe mac address
                db.execSQL("ALTER TABLE probe ADD COLUMN probe_mac TEXT");
            }

            // Marking the transaction successful before ending it commits the ALTERs; without this
            // call, endTransaction would roll them back.
            db.setTransactionSuccessful();
            db.endTransaction();

            return true;
        }
        catch (Exception e) {
            // risky function, just bail if it fails
            MLdebug.w("[LOCAL-STORAGE] Failed to upgrade v1 DB schema because: %s" + e.getMessage());
            // Rolls back whatever part of the schema change was applied before the failure, and
            // the method then returns false below.
            db.endTransaction();
        }

        return false;
    }

    /**
     * Copies each old_cook_id_table row into one OldCookId insert. The inserts are issued one by
     * one, with no surrounding transaction on the target.
     */
    private static void migrateV1OldCookIDs(SQLiteDatabase fromDB, AppDatabase toDB) {
        Cursor cursor = fromDB.query("old_cook_id_table", // table
                new String[] {"cook_id", "sequence_num"}, // columns
                null, // selection (where clause)
                null, // selection args
                null, // group by
                null, // having
                null  // order by
        );

        if (cursor == null) {
            return;
        }

        // LOOK FOR EACH OLD COOK ID
        cursor.moveToFirst();
        // On an empty result, isAfterLast is already true after moveToFirst, so the loop body
        // never runs. The same pattern is used by every copy loop in this class.
        while (!cursor.isAfterLast()) {
            OldCookId cooking = new OldCookId();

            // NUMBER-BASED PROPERTIES
            cooking.setCookId(cursor.getLong(cursor.getColumnIndex("cook_id")));
            cooking.setSequenceNumber(cursor.getInt(cursor.getColumnIndex("sequence_num")));
            toDB.oldCookIdDao().insert(cooking);

            // move ahead to get the next one
            cursor.moveToNext();
        }

        cursor.close();
    }

    /**
     * A v1 cook keeps up to four alarms in fixed column groups and stores its temperature log as a
     * binary blob; both are rebuilt here into the objects MeaterCook expects.
     */
    private static void migrateV1Cooks(SQLiteDatabase fromDB, AppDatabase toDB) {
        Cursor cursor = fromDB.query("cook_table", // table
                new String[] {"cook_id",
                        "mls_cook_id",
                        "cook_time",
                        "cook_elapsed_time",
                        "cook_target_temperature",
                        "cook_peak_temperature",
                        "cook_name",
                        "cook_meat_type",
                        "cook_cut_type",
                        "cook_type",
                        "cook_is_favourite",

                        "cook_total_alerts",
                        "cook_alert_1_type",
                        "cook_alert_1_value",
                        "cook_alert_1_state",
                        "cook_alert_1_name",
                        "cook_alert_2_type",
                        "cook_alert_2_value",
                        "cook_alert_2_state",
                        "cook_alert_2_name",
                        "cook_alert_3_type",
                        "cook_alert_3_value",
                        "cook_alert_3_state",
                        "cook_alert_3_name",
                        "cook_alert_4_type",
                        "cook_alert_4_value",
                        "cook_alert_4_state",
                        "cook_alert_4_name",

                        "cook_log_interval",
                        "cook_log_count",
                        "cook_log_value"}, // columns
                null, // selection (where clause)
                null, // selection args
                null, // group by
                null, // having
                null  // order by
                );

        if (cursor == null) {
            return;
        }

        // LOOK FOR EACH 'COOK'
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MeaterCook cooking = new MeaterCook();

            // NUMBER-BASED PROPERTIES
            cooking.setCookId((int) cursor.getLong(cursor.getColumnIndex("cook_id")));
            cooking.setMlsCookId(cursor.getLong(cursor.getColumnIndex("mls_cook_id")));
            cooking.setCookStartTime(cursor.getLong(cursor.getColumnIndex("cook_time")));
            cooking.setCookElapsedTime(cursor.getLong(cursor.getColumnIndex("cook_elapsed_time")));
            // Only a stored value of exactly 1 counts as a favourite; 0, 2 or any other value
            // gives false.
            cooking.setFavourite((cursor.getInt(cursor.getColumnIndex("cook_is_favourite"))) == 1);
            cooking.setTargetTemperature(cursor.getInt(cursor.getColumnIndex("cook_target_temperature")));
            cooking.setPeakTemperature(cursor.getInt(cursor.getColumnIndex("cook_peak_temperature")));
            cooking.setCookName(cursor.getString(cursor.getColumnIndex("cook_name")));
            cooking.setMeatType(cursor.getInt(cursor.getColumnIndex("cook_meat_type")));
            cooking.setCutType(cursor.getInt(cursor.getColumnIndex("cook_cut_type")));
            cooking.setCookType(cursor.getInt(cursor.getColumnIndex("cook_type")));

            final List<UiAlarm> alarmlist = new ArrayList<>();
            final int totalAlarms = cursor.getInt(cursor.getColumnIndex("cook_total_alerts"));
            // cook_total_alerts decides how many groups are read. A value of 2 reads groups 1 and
            // 2 and ignores groups 3 and 4; 0 or a negative value leaves the list empty; anything
            // above 4 still reads only four.
            if (totalAlarms > 0) {
                UiAlarm alarm = new UiAlarm();
                // Each group is mapped the same way: the type and state integers go through the
                // enum fromValue lookups, and the value column becomes the alarm limit.
                alarm.setType(AlarmType.fromValue(cursor.getInt(cursor.getColumnIndex("cook_alert_1_type"))));
                alarm.setLimit(cursor.getInt(cursor.getColumnIndex("cook_alert_1_value")));
                alarm.setState(AlarmState.fromValue(cursor.getInt(cursor.getColumnIndex("cook_alert_1_state"))));
                alarm.setName(cursor.getString(cursor.getColumnIndex("cook_alert_1_name")));
                alarmlist.add(alarm);
            }

            if (totalAlarms > 1) {
                UiAlarm alarm = new UiAlarm();
                alarm.setType(AlarmType.fromValue(cursor.getInt(cursor.getColumnIndex("cook_alert_2_type"))));
                alarm.setLimit(cursor.getInt(cursor.getColumnIndex("cook_alert_2_value")));
                alarm.setState(AlarmState.fromValue(cursor.getInt(cursor.getColumnIndex("cook_alert_2_state"))));
                alarm.setName(cursor.getString(cursor.getColumnIndex("cook_alert_2_name")));
                alarmlist.add(alarm);
            }

            if (totalAlarms > 2) {
                UiAlarm alarm = new UiAlarm();
                alarm.setType(AlarmType.fromValue(cursor.getInt(cursor.getColumnIndex("cook_alert_3_type"))));
                alarm.setLimit(cursor.getInt(cursor.getColumnIndex("cook_alert_3_value")));
                alarm.setState(AlarmState.fromValue(cursor.getInt(cursor.getColumnIndex("cook_alert_3_state"))));
                alarm.setName(cursor.getString(cursor.getColumnIndex("cook_alert_3_name")));
                alarmlist.add(alarm);
            }

            if (totalAlarms > 3) {
                UiAlarm alarm = new UiAlarm();
                alarm.setType(AlarmType.fromValue(cursor.getInt(cursor.getColumnIndex("cook_alert_4_type"))));
                alarm.setLimit(cursor.getInt(cursor.getColumnIndex("cook_alert_4_value")));
                alarm.setState(AlarmState.fromValue(cursor.getInt(cursor.getColumnIndex("cook_alert_4_state"))));
                alarm.setName(cursor.getString(cursor.getColumnIndex("cook_alert_4_name")));
                alarmlist.add(alarm);
            }
            // The list is set even when it is empty, so a migrated cook always has a list rather
            // than no value.
            cooking.setCookAlarms(alarmlist);

            // LOGGING
            int logInterval = cursor.getInt(cursor.getColumnIndex("cook_log_interval"));
            int logRecordings = cursor.getInt(cursor.getColumnIndex("cook_log_count"));
            // The array always has 120 slots; slots beyond the recorded count stay null.
            TemperatureRecordingX[] recordingX = new TemperatureRecordingX[120];
            if (logRecordings > 0) {
                // ByteBuffer reads big-endian by default, and each recording consumes four bytes,
                // made of two shorts. A count of 4 therefore reads the first 16 bytes of the blob
                // and ignores any bytes after them.
                ByteBuffer byteBuffer = ByteBuffer.wrap(cursor.getBlob(cursor.getColumnIndex("cook_log_value")));
                int i = 0;
                while (i < logRecordings) {
                    // Java evaluates arguments left to right, so the first short read becomes the
                    // first constructor argument and the second short the second.
                    TemperatureRecordingX recording = new TemperatureRecordingX(byteBuffer.getShort(),
                            byteBuffer.getShort());
                    recordingX[i] = recording;
                    i++;
                }
            }
            // The interval and count come straight from their columns; when the count is 0 the
            // blob is never read and the array stays all null.
            cooking.setTemperatureLog(TemperatureLog.logWithIntervalAndRecordings(logInterval, logRecordings, recordingX));
            toDB.cookDao().insert(cooking);

            // move ahead to get the next one
            cursor.moveToNext();
        }

        cursor.close();
    }

    /**
     * Copies each v1 probe into a MeaterPeripheral; probe_mac is readable here because the schema
     * update adds it to files older than version 10.
     */
    private static void migrateV1Peripherals(SQLiteDatabase fromDB, AppDatabase toDB) {
        Cursor cursor = fromDB.query("probe", // table
                new String[] {"probe_serial_number", "probe_id", "probe_mac"}, // columns
                null, // selection (where clause)
                null, // selection args
                null, // group by
                null, // having
                null  // order by
        );

        if (cursor == null) {
            return;
        }

        // LOOK FOR EACH PROBE
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MeaterPeripheral peripheral = new MeaterPeripheral();

            peripheral.setSerialNumber(cursor.getLong(cursor.getColumnIndex("probe_serial_number")));
            peripheral.setDeviceNumber(cursor.getInt(cursor.getColumnIndex("probe_id")));
            peripheral.setMacAddress(cursor.getString(cursor.getColumnIndex("probe_mac")));
            // The legacy table has no pairing column, so every migrated probe is stored as paired.
            peripheral.setPaired(true);
            toDB.meaterPeripheralDao().insert(peripheral);

            // move ahead to get the next one
            cursor.moveToNext();
        }

        cursor.close();
    }

    /**
     * Same mapping as the v1 probe copy, only with the v2 column names: serialNumber, deviceId and
     * address.
     */
    private static void migrateV2Peripherals(SQLiteDatabase fromDB, AppDatabase toDB) {
        Cursor cursor = fromDB.query("MeaterProbes", // table
                new String[] {"serialNumber", "deviceId", "address"}, // columns
                null, // selection (where clause)
                null, // selection args
                null, // group by
                null, // having
                null  // order by
        );

        if (cursor == null) {
            return;
        }

        // LOOK FOR EACH PROBE
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MeaterPeripheral peripheral = new MeaterPeripheral();

            peripheral.setSerialNumber(cursor.getLong(cursor.getColumnIndex("serialNumber")));
            peripheral.setDeviceNumber(cursor.getInt(cursor.getColumnIndex("deviceId")));
            peripheral.setMacAddress(cursor.getString(cursor.getColumnIndex("address")));
            peripheral.setPaired(true);
            toDB.meaterPeripheralDao().insert(peripheral);

            // move ahead to get the next one
            cursor.moveToNext();
        }

        cursor.close();
    }

    /**
     * Unlike v1, v2 keeps cook state and alarm count in their own columns, and stores alarms and
     * the temperature log as text that MEATERTypeConverters decodes.
     */
    private static void migrateV2Cooks(SQLiteDatabase fromDB, AppDatabase toDB) {
        Cursor cursor = fromDB.query("MeaterCooks", // table
                new String[] {  "CookId",
                                "mlsCookId",
                                "MeaterCookType",
                                "MeaterCutType",
                                "CookName",
                                "TargetTemperature",
                                "PeakTemperature",
                                "Favourite",
                                "CookStartTime",
                                "CookElapsedTime",
                                "MeaterCookState",
                                "MeaterMeatType",
                                "NumberOfAlarms",
                                "cookAlarms",
                                "temperatureLog"}, // columns
                null, // selection (where clause)
                null, // selection args
                null, // group by
                null, // having
                null  // order by
        );

        if (cursor == null) {
            return;
        }

        // LOOK FOR EACH 'COOK'
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MeaterCook cooking = new MeaterCook();

            // NUMBER-BASED PROPERTIES
            cooking.setCookId(cursor.getInt(cursor.getColumnIndex("CookId")));
            cooking.setMlsCookId(cursor.getLong(cursor.getColumnIndex("mlsCookId")));
            cooking.setCookType(cursor.getInt(cursor.getColumnIndex("MeaterCookType")));
            cooking.setCutType(cursor.getInt(cursor.getColumnIndex("MeaterCutType")));
            cooking.setCookName(cursor.getString(cursor.getColumnIndex("CookName")));
            cooking.setTargetTemperature(cursor.getInt(cursor.getColumnIndex("TargetTemperature")));
            cooking.setPeakTemperature(cursor.getInt(cursor.getColumnIndex("PeakTemperature")));
            cooking.setFavourite((cursor.getInt(cursor.getColumnIndex("Favourite"))) == 1);
            cooking.setCookStartTime(cursor.getLong(cursor.getColumnIndex("CookStartTime")));
            cooking.setCookElapsedTime(cursor.getLong(cursor.getColumnIndex("CookElapsedTime")));
            cooking.setCookState(cursor.getInt(cursor.getColumnIndex("MeaterCookState")));
            cooking.setMeatType(cursor.getInt(cursor.getColumnIndex("MeaterMeatType")));
            cooking.setNumberOfAlarms(cursor.getInt(cursor.getColumnIndex("NumberOfAlarms")));
            // These converters are the same ones createDummyV2Cooks uses to encode these columns,
            // so rows written there decode here.
            cooking.setCookAlarms(MEATERTypeConverters.stringToUiAlarm(cursor.getString(cursor.getColumnIndex("cookAlarms"))));
            cooking.setTemperatureLog(MEATERTypeConverters.stringToTemperatureLog(cursor.getString(cursor.getColumnIndex("temperatureLog"))));

            toDB.cookDao().insert(cooking);

            // move ahead to get the next one
            cursor.moveToNext();
        }

        cursor.close();
    }

    /**
     * Inserts four rows into old_cook_id_table: cook_id is i times 100 plus i, giving 0, 101, 202
     * and 303, with sequence_num 0 to 3.
     */
    private static void createDummyV1CookIds(SQLiteDatabase db) {
        for (int i = 0; i < 4; i++) {
            ContentValues v = new ContentValues();
            v.put("cook_id", (i * 100) + i);
            v.put("sequence_num", i);
            db.insert("old_cook_id_table", null, v);
        }
    }

    /**
     * Inserts four probes with serials 1000000 to 1000003, probe_id 0 to 3 and probe_mac "foo0" to
     * "foo3", in the column layout migrateV1Peripherals reads.
     */
    private static void createDummyV1Probes(SQLiteDatabase db) {
        for (int i = 0; i < 4; i++) {
            ContentValues probe = new ContentValues();
            probe.put("probe_serial_number", 1000000 + (long) i);
            probe.put("probe_id", 0 + i);
            probe.put("probe_mac", "foo" + i);
            db.insert("probe", null, probe);
        }
    }

    /**
     * Inserts ten v1 cook rows that all share one start time, each carrying two alarms and a
     * four-recording log.
     */
    private static void createDummyV1Cooks(SQLiteDatabase db) {
        long timeNow = System.currentTimeMillis();

        for (int i = 0; i < 10; i++) {
            ContentValues v = new ContentValues();
            v.put("cook_id", 1000000 + (long) i);
            v.put("mls_cook_id", 0 + i);
            v.put("cook_time", timeNow);
            v.put("cook_elapsed_time", 0 + i);
            v.put("cook_is_favourite", 0);
            v.put("cook_target_temperature", 63 + i);
            v.put("cook_peak_temperature", 0 + i);
            v.put("cook_name", "cook 1");
            v.put("cook_meat_type", -1);
            v.put("cook_cut_type", -1);
            v.put("cook_type", -1);

            // A total of 2 matches the two alarm groups filled below, so migrateV1Cooks reads
            // exactly these two groups and skips groups 3 and 4.
            v.put("cook_total_alerts", 2);
            v.put("cook_alert_1_type", 2);
            v.put("cook_alert_1_value", 32);
            v.put("cook_alert_1_state", 0);
            v.put("cook_alert_1_name", "alarmName");
            v.put("cook_alert_2_type", 3);
            v.put("cook_alert_2_value", 32);
            v.put("cook_alert_2_state", 0);
            v.put("cook_alert_2_name", "alarmName2");

            v.put("cook_log_interval", 5);

            int recordings = 4;
            v.put("cook_log_count", recordings);
            // The buffer is 4 times 120, or 480 bytes, but the loop writes only 16 of them;
            // array() returns the whole backing array, so the stored blob is 480 bytes with zeros
            // after the written pairs.
            ByteBuffer buffer = ByteBuffer.allocate(recordings * 120);

            for (int x = 0; x < recordings; x++) {
                // Writes the pairs (0,0), (1,2), (2,4) and (3,6), which migrateV1Cooks reads back
                // in the same order.
                buffer.putShort((short) x);
                buffer.putShort((short) (2 * x));
            }
            byte[] array = buffer.array();
            v.put("cook_log_value", array);
            db.insert("cook_table", null, v);
        }
    }

    /**
     * Inserts four rows into MeaterProbes, using the same serial, id and address values as the v1
     * probe rows.
     */
    public static void createDummyV2Probe(SQLiteDatabase db) {
        for (int i = 0; i < 4; i++) {
            ContentValues pv = new ContentValues();
            pv.put("serialNumber",  1000000 + (long) i);
            pv.put("deviceId", 0 + i);
            pv.put("address", "foo" + i);
            db.insert("MeaterProbes", null, pv);
        }
    }

    /**
     * Inserts ten v2 cook rows with CookId 1000000 to 1000009. Each row gets the same two alarms,
     * both with alarm id 10, encoded to text with the converter that migrateV2Cooks decodes with.
     */
    public static void createDummyV2Cooks(SQLiteDatabase db) {
        long basicVal = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            ContentValues v2 = new ContentValues();
            v2.put("CookId", 1000000L + i);
            v2.put("mlsCookId", 0 + i);
            v2.put("MeaterCookType", -1);
            v2.put("CookName", "cookV2 " + i);
            v2.put("TargetTemperature", 63 + i);
            v2.put("PeakTemperature", 0 + i);
            v2.put("Favourite", 0);
            v2.put("CookStartTime", basicVal);
            v2.put("CookElapsedTime", (basicVal + 12000L));
            v2.put("MeaterCookState", -1);
            v2.put("MeaterMeatType", -1);
            v2.put("NumberOfAlarms", 2);

            final ArrayList<UiAlarm> alarmlist = new ArrayList<>();
            UiAlarm alarm = new UiAlarm();
            alarm.setAlarmId(10L);
            alarm.setLimit(63);
            alarm.setState(AlarmState.ALARM_STATE_NOT_READY);
            alarm.setType(AlarmType.ALARM_TYPE_MAX_AMBIENT);
            alarm.setName("v2Alarm1");
            alarmlist.add(alarm);

            UiAlarm alarm2 = new UiAlarm();
            alarm2.setAlarmId(10L);
            alarm2.setLimit(63);
            alarm2.setState(AlarmState.ALARM_STATE_NOT_READY);
            alarm2.setType(AlarmType.ALARM_TYPE_MAX_AMBIENT);
            alarm2.setName("v2Alarm2");
            alarmlist.add(alarm2);

            v2.put("cookAlarms", MEATERTypeConverters.UiAlarmListToString(alarmlist));

            // Only indexes 0 and 1 are filled; the other slots stay null when the log is built and
            // encoded.
            TemperatureRecordingX[] recordings = new TemperatureRecordingX[120];

            recordings[0] = new TemperatureRecordingX((short)363, (short)680);
            recordings[1] = new TemperatureRecordingX((short)464, (short)690);

            v2.put("temperatureLog", MEATERTypeConverters.temperatureLogToString(TemperatureLog.logWithIntervalAndRecordings( 5,
                    4, recordings)));

            db.insert("MeaterCooks", null, v2);
        }
    }

    // ***************** OLD v1 SCHEMA *********************
    private static String createCookTable() {
        // The column set matches what migrateV1Cooks queries, with cook_id as the primary key.
        // This only returns the statement; nothing in this class runs it.
        return "CREATE TABLE IF NOT EXISTS cook_table (" +
                "cook_id INTEGER PRIMARY KEY, " +
                "mls_cook_id INTEGER, " +
                "cook_time INTEGER, " +
                "cook_elapsed_time INTEGER, " +
                "cook_target_temperature INTEGER, " +
                "cook_peak_temperature INTEGER, " +
                "cook_name TEXT, " +
                "cook_meat_type INTEGER, " +
                "cook_cut_type INTEGER, " +
                "cook_type INTEGER, " +
                "cook_is_favourite INTEGER, " +
                "cook_total_alerts INTEGER, " +
                "cook_alert_1_type INTEGER, " +
                "cook_alert_1_value INTEGER, " +
                "cook_alert_1_state INTEGER, " +
                "cook_alert_1_name TEXT, " +
                "cook_alert_2_type INTEGER, " +
                "cook_alert_2_value INTEGER, " +
                "cook_alert_2_state INTEGER, " +
                "cook_alert_2_name TEXT, " +
                "cook_alert_3_type INTEGER, " +
                "cook_alert_3_value INTEGER, " +
                "cook_alert_3_state INTEGER, " +
                "cook_alert_3_name TEXT, " +
                "cook_alert_4_type INTEGER, " +
                "cook_alert_4_value INTEGER, " +
                "cook_alert_4_state INTEGER, " +
                "cook_alert_4_name TEXT, " +
                "cook_log_interval INTEGER, " +
                "cook_log_count INTEGER, " +
                "cook_log_value BLOB )";
    }

    private static String createOldCookIDTable() {
        // This layout already includes sequence_num, which is the shape updateV1TableSchema
        // produces for files below version 9.
        return "CREATE TABLE IF NOT EXISTS old_cook_id_table (" +
                "cook_id INTEGER, " +
                "sequence_num INTEGER)";
    }

    private static String createProbeTable() {
        // This layout already includes probe_mac, which is the shape updateV1TableSchema produces
        // for files below version 10.
        return "CREATE TABLE IF NOT EXISTS probe (" +
                "probe_serial_number INTEGER, " +
                "probe_id INTEGER, " +
                "probe_mac TEXT)";
    }

    // ***************** v2 SCHEMA *********************
    private static String createV2CookTable() {
        // Columns match those migrateV2Cooks queries; alarms and the temperature log are TEXT
        // because v2 stores them as encoded strings.
        return "CREATE TABLE IF NOT EXISTS MeaterCooks (" +
                "CookId INTEGER, " +
                "mlsCookId INTEGER, " +
                "MeaterCookType INTEGER, " +
                "MeaterCutType INTEGER, " +
                "CookName TEXT, " +
                " TargetTemperature INTEGER," +
                "PeakTemperature INTEGER," +
                "Favourite INTEGER, " +
                "CookStartTime INTEGER, " +
                "CookElapsedTime INTEGER," +
                "MeaterCookState INTEGER," +
                "MeaterMeatType INTEGER," +
                "NumberOfAlarms INTEGER," +
                "cookAlarms TEXT," +
                "temperatureLog TEXT)";
    }

    private static String createV2ProbeTable() {
        // Columns match those migrateV2Peripherals queries.
        return "CREATE TABLE IF NOT EXISTS MeaterProbes (" +
                "serialNumber INTEGER, " +
                "deviceId INTEGER, " +
                "address TEXT)";
    }
}
