/*
 * Room data access for the MeaterPeripherals table, with lookups by serial number, IP address,
 * pairing flag and parent serial.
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

import model.MeaterPeripheral;

@Dao
public interface MeaterPeripheralDao {

    /**
     * The LiveData emits again whenever the table changes.
     */
    @Query("SELECT * FROM MeaterPeripherals")
    LiveData<List<MeaterPeripheral>> getAll();

    @Query("SELECT * FROM MeaterPeripherals")
    List<MeaterPeripheral> allDevices();

    /**
     * Returns every match as a list; the single-row variant below yields the first row or null.
     */
    @Query("select * FROM MeaterPeripherals WHERE serialNumber = :serialNumber")
    List<MeaterPeripheral> findBySerialNumber(long serialNumber);

    @Query("select * FROM MeaterPeripherals WHERE serialNumber = :serialNumber")
    MeaterPeripheral getPeripheralWithSerialNumber(long serialNumber);

    @Query("select * FROM MeaterPeripherals WHERE ipAddress = :ipAddress")
    List<MeaterPeripheral> findByIPAddress(String ipAddress);

    /**
     * paired is stored as an integer, with 1 meaning true.
     */
    @Query("select * FROM MeaterPeripherals WHERE paired = 1")
    List<MeaterPeripheral> getPairedDevices();

    /**
     * Lists the peripherals whose parent_serialNumber column holds the given serial.
     */
    @Query("select * from MeaterPeripherals where parent_serialNumber = :serialNumber")
    List<MeaterPeripheral> getChildren(long serialNumber);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MeaterPeripheral peripheral);

    /**
     * Conflicting rows during the update are replaced instead of aborting.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(MeaterPeripheral peripheral);

    @Delete
    void delete(MeaterPeripheral peripheral);

    /**
     * Clears only unpaired rows and keeps paired devices.
     */
    @Query("DELETE FROM MeaterPeripherals WHERE paired = 0")
    void deleteNearByDevices();

    @Query("DELETE FROM MeaterPeripherals")
    void deleteAll();


}
