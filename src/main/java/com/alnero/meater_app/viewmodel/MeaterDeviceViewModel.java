/*
 * Exposes the peripherals stored in the in-memory app database as LiveData. The query runs once at
 * construction, and the same LiveData is returned for the view model's lifetime.
 */
package com.alnero.meater_app.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.alnero.meater_app.database.AppDatabase;

import java.util.List;

import model.MeaterPeripheral;

public class MeaterDeviceViewModel extends AndroidViewModel {
    /**
     * This initializer runs after super(application) returns, which is why getApplication can
     * supply the application here.
     */
    private AppDatabase mAppDatabase = AppDatabase.getInMemoryAppDatabase(this.getApplication());
    private LiveData<List<MeaterPeripheral>> mDeviceList;

    public MeaterDeviceViewModel(@NonNull Application application) {
        super(application);
        mDeviceList = mAppDatabase.meaterPeripheralDao().getAll();
    }

    public LiveData<List<MeaterPeripheral>> getDeviceList() {
        return mDeviceList;
    }
}
