/*
 * Keeps two device lists in step with the view model's device list and routes row gestures to the
 * Link manager. Each emission from the LiveData runs showDevices. It sorts devices into paired and
 * nearby and updates the two lists in place; the adapters hold those same list objects, so a
 * change there redraws the rows. The scan runs from onResume to onPause. HelpEvent times the
 * no-device check, calls onDisconnectedCheck, and shows the inline help only if no probe reads as
 * connected. Everything except the binding depends on the Link service existing when the screen
 * opens.
 */
package com.alnero.meater_app.activities;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.adapter.DevicesRecyclerAdapter;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.DeviceRowListener;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.DevicesActivityBinding;
import com.alnero.meater_app.help.HelpEvent;
import com.alnero.meater_app.help.SupportArticle;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.permission.PermissionType;
import com.alnero.meater_app.permission.Permissions;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.utils.ViewUtils;
import com.alnero.meater_app.viewmodel.MeaterDeviceViewModel;
import com.alnero.meater_app.views.CustomLinearLayoutManager;
import com.alnero.meater_app.views.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import model.MeaterPeripheral;
import model.MeaterProbe;

/**
 * The device screen, opened from the settings' "Manage devices" row. It lists the paired devices
 * and, while it scans, the devices found nearby: a tap on a nearby device pairs it, and a paired one
 * swiped aside and deleted is unpaired. With nothing connected after HelpEvent's wait, the help
 * prompt slides in.
 */
public class DevicesActivity extends BaseAppCompatActivity implements DeviceRowListener, HelpEvent.HelpEventCallback {
    private DevicesActivityBinding binding;
    /**
     * The adapters keep references to these lists, so they are only cleared and refilled, never
     * replaced.
     */
    private final ArrayList<MeaterPeripheral> pairedArrayList = new ArrayList<>();
    private final ArrayList<MeaterPeripheral> nearByDevicesList = new ArrayList<>();
    private DevicesRecyclerAdapter pairedDevicesAdapter;
    private DevicesRecyclerAdapter nearByDevicesAdapter;
    /**
     * Stays null when onCreate closes early; onResume and onStop check it for that case.
     */
    private HelpEvent helpEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.devices_activity);
        // Without the service no manager exists, so the screen closes before any view or scan
        // setup.
        if (MeaterLinkService.getSharedService() == null) {
            finish();
            return;
        }
        helpEvent = new HelpEvent(this);

        pairedDevicesAdapter = setUpList(binding.pairedRecylerView, pairedArrayList, DevicesRecyclerAdapter.DevicesListType.PAIRED_DEVICES_LIST);
        nearByDevicesAdapter = setUpList(binding.discoverRecylerView, nearByDevicesList, DevicesRecyclerAdapter.DevicesListType.NEARBY_DEVICES_LIST);
        // The observer follows this activity's lifecycle, so updates stop when it is destroyed.
        ViewModelProviders.of(this).get(MeaterDeviceViewModel.class).getDeviceList().observe(this, this::showDevices);

        binding.connectBluetoothContainer.setOnClickListener(view -> helpEvent.showArticle(SupportArticle.NO_DEVICE_CONNECTION));
        binding.connectWifiContainer.setOnClickListener(view -> helpEvent.showArticle(SupportArticle.NO_DEVICE_CONNECTION));
        binding.pairingVideo.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", binding.videoLabel1.getText().toString());
            intent.putExtra("url", MeaterConfig.MEATERSetupVideoUrl);
            startActivity(intent);
        });
        binding.txtHelp.setOnClickListener(view -> inlineHelpClick());
        binding.imgHelp.setOnClickListener(view -> inlineHelpClick());
        binding.helpBtn.setOnClickListener(view -> startActivity(new Intent(this, MEATERHelpActivity.class)));

        // BLE scan results need location access on API 23 and later, so the request is made
        // alongside scanning.
        Permissions.askPermissionInfo(this, R.string.meater_needs_access_location_title, R.string.meater_needs_access_location_alert_detail, PermissionType.ACCESS_COARSE_LOCATION);
    }

    private DevicesRecyclerAdapter setUpList(RecyclerView recyclerView, ArrayList<MeaterPeripheral> devices, DevicesRecyclerAdapter.DevicesListType devicesListType) {
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this, CustomLinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration());
        DevicesRecyclerAdapter adapter = new DevicesRecyclerAdapter(devices, devicesListType);
        recyclerView.setAdapter(adapter);
        // Both adapters report to this activity and pass their list type with each click.
        adapter.setClickListener(this);
        return adapter;
    }

    /**
     * Paired devices go to the paired list, online unpaired ones the scan has found to the nearby
     * list. Block probes are listed under their Block, not on their own.
     */
    private void showDevices(List<MeaterPeripheral> deviceData) {
        ArrayList<MeaterPeripheral> paired = new ArrayList<>();
        ArrayList<MeaterPeripheral> nearBy = new ArrayList<>();
        for (MeaterPeripheral meaterPeripheral : deviceData) {
            if (!meaterPeripheral.isPaired()) {
                if (meaterPeripheral.shouldDisplayInDeviceList())
                    nearBy.add(meaterPeripheral);
            } else if (meaterPeripheral.getDeviceNumber() == 0 || meaterPeripheral.isMeaterPlus() || meaterPeripheral.isMeaterBlock()) {
                paired.add(meaterPeripheral);
            }
        }
        updateList(pairedDevicesAdapter, pairedArrayList, paired);
        updateList(nearByDevicesAdapter, nearByDevicesList, nearBy);
    }

    /**
     * The rows are redrawn only when a device comes or goes, or its online state or connection
     * method changes.
     */
    private static void updateList(DevicesRecyclerAdapter adapter, ArrayList<MeaterPeripheral> listed, ArrayList<MeaterPeripheral> found) {
        // Compared position by position, so the same devices in a new order count as a change:
        // listed A,B and found B,A redraw.
        boolean unchanged = listed.size() == found.size();
        for (int i = 0; unchanged && i < found.size(); i++) {
            // A change in any other property leaves the rows as they are.
            unchanged = listed.get(i).getSerialNumber() == found.get(i).getSerialNumber()
                    && listed.get(i).isOnline() == found.get(i).isOnline()
                    && listed.get(i).getConnectionMethod() == found.get(i).getConnectionMethod();
        }
        if (!unchanged) {
            listed.clear();
            listed.addAll(found);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        // A missing manager, or a screen that closed in onCreate, skips the scan and the help
        // timer.
        if (meaterLinkDeviceManager == null || helpEvent == null)
            return;
        // The scan, and the spinner with it, runs while the screen is in front.
        meaterLinkDeviceManager.userStartScan();
        // This activity is the callback that the check reports to.
        helpEvent.startDisconnectedDeviceCheck(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        // Stops the scan that onResume started, so no scan runs in the background.
        if (meaterLinkDeviceManager != null)
            meaterLinkDeviceManager.userStopScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen restarts the help timer and hides both help views until the next help
        // event.
        if (helpEvent != null) {
            helpEvent.resetTimer();
            ViewUtils.setVisible(false, binding.txtHelp, binding.imgHelp);
        }
    }

    @Override
    public void onRowItemClicked(DevicesRecyclerAdapter.DevicesListType devicesListType, int position) {
        MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        // A paired device is unpaired by swiping its row; a tapped nearby one is paired, and the
        // device list moves it to the paired list.
        if (meaterLinkDeviceManager == null || devicesListType != DevicesRecyclerAdapter.DevicesListType.NEARBY_DEVICES_LIST
                || !Utils.isListHasThisPosition(position, nearByDevicesList.size()))
            return;
        // Nothing is removed from the list here; the next device list update moves the device.
        meaterLinkDeviceManager.pairDevice(nearByDevicesList.get(position));
    }

    /**
     * Only paired rows can be swiped, so the position is one of the paired list.
     */
    @Override
    public void onSwipeRowAndDelete(int position) {
        MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        // An out-of-range position, for example after the list has shrunk, is ignored.
        if (meaterLinkDeviceManager == null || !Utils.isListHasThisPosition(position, pairedArrayList.size()))
            return;
        // The swiped row is closed before the device is unpaired.
        DevicesRecyclerAdapter.endSwipe();
        meaterLinkDeviceManager.unpairDevice(pairedArrayList.get(position));
    }

    @Override
    public void onDisconnectedCheck() {
        // One probe displayed as connected is enough to skip the help.
        for (MeaterProbe probe : AppDatabase.getInMemoryAppDatabase(this).probeDao().getAllProbesInMemory()) {
            if (probe.displayAsConnected())
                return;
        }
        helpEvent.onStillDisconnected(binding.txtHelp, binding.imgHelp);
    }

    /**
     * Overcooked events have no meaning on this screen.
     */
    @Override
    public void onOvercooked() {

    }

    private void inlineHelpClick() {
        // Hands the click to HelpEvent, then hides the help icon.
        helpEvent.onClick(binding.txtHelp);
        binding.imgHelp.setVisibility(View.GONE);
    }
}
