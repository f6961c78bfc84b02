/*
 * Gives the rest of the app its Room databases and their DAOs. Each static getter builds its
 * database on first call and returns that same instance afterwards, under the class lock so two
 * threads cannot build two. Both databases share one schema, so the in-memory one also has all
 * four tables.
 */
package com.alnero.meater_app.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import com.alnero.meater_app.dao.MeaterCookDao;
import com.alnero.meater_app.dao.MeaterPeripheralDao;
import com.alnero.meater_app.dao.MeaterProbeDao;
import com.alnero.meater_app.dao.OldCookIdDao;

import model.MEATERTypeConverters;
import model.MeaterCook;
import model.MeaterPeripheral;
import model.MeaterProbe;
import model.OldCookId;

/**
 * The app's two Room databases: the file that keeps cooks, paired devices and used cook ids
 * (getAppDatabase), and the in-memory one that holds the live probes and devices the screens
 * observe (getInMemoryAppDatabase). Both are single instances for the process. Screens query
 * them on the main thread.
 */
@Database(entities = {MeaterProbe.class, MeaterCook.class, MeaterPeripheral.class, OldCookId.class}, version = 2)
@TypeConverters(MEATERTypeConverters.class)
public abstract class AppDatabase extends RoomDatabase {

    // Changing it opens a new, empty file; existing cooks stay in the old one.
    static final String DATABASE_NAME = "meater_room.db";

    private static AppDatabase appDatabase;
    private static AppDatabase inMemoryAppDatabase;

    public abstract MeaterProbeDao probeDao();

    public abstract MeaterCookDao cookDao();

    public abstract MeaterPeripheralDao meaterPeripheralDao();

    public abstract OldCookIdDao oldCookIdDao();

    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (appDatabase == null) {
            // Uses the application context so the singleton does not hold the caller's Activity;
            // allowMainThreadQueries stops Room from throwing on main-thread queries.
            appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return appDatabase;
    }

    public static synchronized AppDatabase getInMemoryAppDatabase(Context context) {
        if (inMemoryAppDatabase == null) {
            // Nothing is written to disk: the data is lost when the process ends, and each new
            // process starts empty.
            inMemoryAppDatabase = Room.inMemoryDatabaseBuilder(context.getApplicationContext(), AppDatabase.class)
                    .allowMainThreadQueries()
                    .build();
        }
        return inMemoryAppDatabase;
    }
}
