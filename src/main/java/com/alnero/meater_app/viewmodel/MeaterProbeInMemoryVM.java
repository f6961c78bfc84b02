/*
 * Exposes the probes stored in the in-memory app database as LiveData. The query runs once at
 * construction, and the same LiveData is returned for the view model's lifetime.
 */
package com.alnero.meater_app.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.alnero.meater_app.database.AppDatabase;

import java.util.List;

import model.MeaterProbe;

public class MeaterProbeInMemoryVM extends AndroidViewModel {
    /**
     * This initializer runs after super(application) returns, which is why getApplication can
     * supply the application here.
     */
    private AppDatabase mAppDatabase = AppDatabase.getInMemoryAppDatabase(this.getApplication());
    private LiveData<List<MeaterProbe>> mPairedProbeList;

    public MeaterProbeInMemoryVM(@NonNull Application application) {
        super(application);
        mPairedProbeList = mAppDatabase.probeDao().getAll();
    }

    public LiveData<List<MeaterProbe>> getPairedProbeList() {
        return mPairedProbeList;
    }
}
