/*
 * Room data access for the MeaterProbes table, with lookups by address and by serial number,
 * pairing updates, and deletes by either key.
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

import model.MeaterProbe;

@Dao
public interface MeaterProbeDao {

    /**
     * Returns an unordered synchronous list, unlike getAll below.
     */
    @Query("SELECT * FROM MeaterProbes")
    List<MeaterProbe> getAllProbesInMemory();

    @Query("SELECT * FROM MeaterProbes ORDER BY serialNumber")
    LiveData<List<MeaterProbe>> getAll();

    /**
     * Returns null when no row has the address, and the first row when several do.
     */
    @Query("SELECT * FROM MeaterProbes WHERE address = :address")
    MeaterProbe getProbeByAddress(String address);

    @Query("SELECT * FROM MeaterProbes WHERE serialNumber = :serialNumber")
    MeaterProbe getProbeBySerialNumber(long serialNumber);

    /**
     * Returns the same rows as getAll, but ordered by address and returned directly.
     */
    @Query("SELECT * FROM MeaterProbes ORDER BY address")
    List<MeaterProbe> getScanResults();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MeaterProbe instance);


    @Update
    void update(MeaterProbe... instance);

    /**
     * Changes only the paired column of rows with this address and leaves other columns as stored.
     */
    @Query("UPDATE  MeaterProbes set paired = :paired WHERE address = :address")
    void updateWithAddress(boolean paired,String address);

    @Delete
    void delete(MeaterProbe instance);

    @Query("DELETE FROM MeaterProbes")
    void deleteAll();

    @Query("DELETE FROM MeaterProbes WHERE address = :address")
    void deleteWithAddress(String address);

    @Query("DELETE FROM MeaterProbes WHERE serialNumber = :serialNumber")
    void deleteProbeWithSerialNumber(long serialNumber);


    /**
     * Room binds the boolean as 1 or 0, so passing false lists unpaired probes.
     */
    @Query("SELECT * FROM  MeaterProbes WHERE paired = :paired")
    List<MeaterProbe> getAllPairedProbe(boolean paired);



}
