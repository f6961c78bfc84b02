/*
 * Room data access for the MeaterCooks table, offering a live ordered list for observers,
 * single-row lookups and plain writes.
 */
package com.alnero.meater_app.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import model.MeaterCook;

@Dao
public interface MeaterCookDao {

    /**
     * Room re-runs this query and updates observers whenever the table changes.
     */
    @Query("SELECT * FROM MeaterCooks ORDER BY mlsCookId")
    LiveData<List<MeaterCook>> getActiveCooks();

    @Query("SELECT * FROM MeaterCooks WHERE mlsCookId = :mlsCookId")
    MeaterCook getCook(long mlsCookId);

    @Query("SELECT * FROM MeaterCooks WHERE mlsCookId = :mlsCookId")
    MeaterCook getCookWithMlsID(long mlsCookId);

    /**
     * Returns the newest cook by start time, not the first one started.
     */
    @Query("SELECT * FROM MeaterCooks ORDER BY cookStartTime DESC LIMIT 1")
    MeaterCook getFirstCook();

    /**
     * Returns any one row with no ordering, so it works as an existence check; it is null when the
     * table is empty.
     */
    @Query("Select * From MeaterCooks LIMIT 1")
    MeaterCook getCookIfHave();

    @Query("SELECT * FROM MeaterCooks ORDER BY cookStartTime Desc")
    List<MeaterCook> getCooks();

    /**
     * A row with the same primary key is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MeaterCook instance);


    @Update
    void update(MeaterCook ... instance);

    @Delete
    void delete(MeaterCook instance);

    @Query("DELETE FROM MeaterCooks")
    void deleteAll();

    @Query("SELECT * FROM MeaterCooks")
    List<MeaterCook> loadAllCooks();
}
