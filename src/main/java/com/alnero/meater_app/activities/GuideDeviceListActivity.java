/*
 * Runs one step of a guided setup: it scans for nearby devices, keeps only those matching the
 * DevicesType passed in the launching intent, and lists them in a recycler view. Ten seconds after
 * a search starts it either shows a not-found panel, connects on its own when exactly one device
 * is listed, or switches to a list the user picks from. Row taps pair or unpair through
 * MeaterLinkDeviceManager. Devices paired here are remembered in pairedDevicesInThisSession, and
 * at most one block is held in pairedBlock, so that leaving backwards can undo them. Each exit
 * reports its outcome to the caller through setResult, either as an IntentType ordinal under
 * KEY_RETURN_INTENT or as KEY_FINISH_SCREEN; results from the block Wi-Fi setup screen come back
 * through onActivityResult.
 */
package com.alnero.meater_app.activities;

import android.annotation.TargetApi;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.adapter.DevicesRecyclerAdapter;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.DeviceRowListener;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.GuideDevicesListScreenBinding;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.permission.PermissionType;
import com.alnero.meater_app.permission.Permissions;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.viewmodel.MeaterDeviceViewModel;
import com.alnero.meater_app.views.CustomLinearLayoutManager;
import com.alnero.meater_app.views.DialogSingleton;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterCustomDialog;
import com.alnero.meater_app.views.MeaterSingleton;
import com.alnero.meater_app.views.OnSwipeTouchListener;
import com.alnero.meater_app.views.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.MeaterPeripheral;

/**
 * Row taps from DevicesRecyclerAdapter arrive in onRowItemClicked through DeviceRowListener; the
 * AdapterView item click and the swipe-to-delete callbacks are implemented empty.
 */
public class GuideDeviceListActivity extends AppCompatActivity implements DeviceRowListener, AdapterView.OnItemClickListener, View.OnClickListener {
   /**
    * Backs the nearby list and is handed to nearByDevicesAdapter at creation. This class never
    * changes it directly; new rows go through the adapter's addItem and updateItem. Its size
    * decides the branch taken when the search timer in showSearchingDeviceView fires.
    */
   ArrayList<MeaterPeripheral> nearByDevicesList;
   GuideDevicesListScreenBinding binding;
   ActionBar mActionBar = null;
   ArrayList<MeaterPeripheral> pairedArrayList;
   /**
    * Result extra key whose int value is an IntentType ordinal, put before each finish that
    * reports navigation.
    */
   public static final String KEY_RETURN_INTENT="R_INTENT";
   /**
    * Result extra key, set to true only by onRestartSetupClick when the isQSGAccountScreenVisited
    * flag is false.
    */
   public static final String KEY_FINISH_SCREEN="F_SCREEN";
   private DevicesRecyclerAdapter nearByDevicesAdapter;
   /**
    * Sent as ordinals, so reordering these constants changes the int values the caller receives.
    * FinishScreen is never put by this class.
    */
   public enum IntentType {
        FinishScreen,
        MoveBack,
        MoveNext
   }

   /**
    * Starts as Scanning and is moved to ScannedFound only by updateDevicesListViews, never back.
    * While it is Scanning, the timeout and no-connection paths may show the not-found panel.
    */
   public enum CurrentState {
        Scanning,
        ScanFailed,
        ScannedFound
   }

   /**
    * System back does nothing here; the screen is left through the arrows or swipes, which set a
    * result before finishing.
    */
   @Override
    public void onBackPressed() {
    }

   private ImageView backArrowBtn;
   private ImageView nextArrowBtn;

   /**
    * Int intent extra read as an index into DevicesType.values(). A missing extra gives index 0,
    * the first constant, and a value out of range throws ArrayIndexOutOfBoundsException in
    * onCreate.
    */
   public static final String KEY_DEVICES_TYPE="D_TYPE";
   /**
    * Used unchanged when the activity has no launching intent.
    */
   private DevicesType devicesType=DevicesType.MEATER_PROBE;
   /**
    * Every device this screen asks to pair is appended here so that backArrowClicked can unpair it
    * again; the same device can appear more than once.
    */
   private ArrayList<MeaterPeripheral> pairedDevicesInThisSession=new ArrayList<>();
   /**
    * The single block paired from this screen. Selecting another block unpairs this one first, and
    * nextArrowClicked hands it to showConnectedDeviceViewAndNavigate.
    */
   private MeaterPeripheral pairedBlock=null;
   @Override
   @TargetApi(23)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       binding = DataBindingUtil.setContentView(this, R.layout.guide_devices_list_screen);
       // Without the shared link service nothing on this screen can work, so it closes at once.
       // The return keeps the rest of the setup from running.
       if (MeaterLinkService.getSharedService() == null){
            finish();
            return;
        }

        Intent intent=getIntent();
        if(intent!=null)
            devicesType=DevicesType.values()[intent.getIntExtra(KEY_DEVICES_TYPE,0)];

        // Replaces the action bar content with a custom layout that holds the back and next arrows
        // and a logo.
        ActionBar actionBar=getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView((View) getLayoutInflater().inflate(R.layout.action_bar_with_arrows, new LinearLayout(this), false),
                    new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            // The custom view's parent is cast to a Toolbar so its insets and padding can be
            // zeroed and the custom view can span the full width.
            Toolbar toolbar = (Toolbar) actionBar.getCustomView().getParent();
            toolbar.setContentInsetsAbsolute(0, 0);



            toolbar.getContentInsetEnd();
            toolbar.setPadding(0, 0, 0, 0);


            backArrowBtn=actionBar.getCustomView().findViewById(R.id.backArrow);
            backArrowBtn.setVisibility(View.VISIBLE);

            nextArrowBtn=actionBar.getCustomView().findViewById(R.id.nextArrow);

            backArrowBtn.setOnClickListener(this);
            nextArrowBtn.setOnClickListener(this);

            // The next arrow stays hidden until updateNextButton finds a paired device in the
            // nearby list.
            nextArrowBtn.setVisibility(View.GONE);


            ImageView logoImageView=actionBar.getCustomView().findViewById(R.id.actionbar_image);
            if (logoImageView!=null) {

                if(devicesType==DevicesType.MEATER_PLUS) {
                    logoImageView.setImageResource(R.drawable.ic_meater_plus_logo);
                } else if(devicesType==DevicesType.MEATER_BLOCK) {
                    logoImageView.setImageResource(R.drawable.ic_meater_block_logo);
                }
                // The logo is sized from the screen width; for example, 1080 px gives 1080 / 2.57
                // = 420 px wide and 1080 / 14.2 = 76 px high.
                logoImageView.getLayoutParams().width = (int) ((float) MeaterSingleton.screenWidthInPx / 2.57f);
                logoImageView.getLayoutParams().height = (int) ((float) MeaterSingleton.screenWidthInPx / 14.2f);
                logoImageView.requestLayout();
            }

           getSupportActionBar().setElevation(0F);
        }

        // Must run after the binding is set and devicesType is read, because it picks texts and
        // image sizes by device type.
        adjustViews();


        mActionBar = getSupportActionBar();

        nearByDevicesList = new ArrayList<>();
        pairedArrayList = new ArrayList<>();

        binding.discoverRecylerView.setLayoutManager(new CustomLinearLayoutManager(this, CustomLinearLayoutManager.VERTICAL, false));
        binding.discoverRecylerView.addItemDecoration(new SimpleDividerItemDecoration());
        nearByDevicesAdapter = new DevicesRecyclerAdapter(nearByDevicesList,DevicesRecyclerAdapter.DevicesListType.NEARBY_DEVICES_LIST);
        binding.discoverRecylerView.setAdapter(nearByDevicesAdapter);
 
        nearByDevicesAdapter.setClickListener(this);
        // For each peripheral that should be displayed and matches devicesType: a new, unpaired
        // one is added as a clone, and one already listed is refreshed through
        // updateNearbyProbeInList. A paired one that is not yet listed is skipped. Membership uses
        // MeaterPeripheral.equals. Any exception, including the NullPointerException thrown for a
        // null list, is swallowed, so a failed update leaves the list as it was.
        ViewModelProviders.of(this).get(MeaterDeviceViewModel.class)
                .getDeviceList().observe(this, new Observer<List<MeaterPeripheral>>() {
            @Override
            public void onChanged(@Nullable List<MeaterPeripheral> deviceData) {
                            try {
                                for (MeaterPeripheral meaterPeripheral : deviceData) {
                                    if (meaterPeripheral.shouldDisplayInDeviceList() && canAddInList(meaterPeripheral) ) {
                                        if (!nearByDevicesList.contains(meaterPeripheral) && !meaterPeripheral.isPaired()) {
                                            nearByDevicesAdapter.addItem(meaterPeripheral.clone());
                                        } else if (nearByDevicesList.contains(meaterPeripheral)){
                                            updateNearbyProbeInList(meaterPeripheral);
                                        }
                                    }
                                }

                            } catch (Exception ignored) {
                            }


            }
        });

        // Shows the searching panel and starts the 10-second timer that decides what to show next.
        showSearchingDeviceView();
        // The service object is recreated before the manager is fetched. The screen closes if
        // there is still no manager to scan with.
        MeaterLinkService.createServiceObjAgainWhichStopped();
        MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (meaterLinkDeviceManager != null)
            meaterLinkDeviceManager.userStartScan();
        else
            finish();
        // Asks for coarse location, which Android 6.0 and later require before Bluetooth LE scans
        // return results.
        handleLocation();

        // Swiping left acts as the next arrow only while that arrow is visible; swiping right
        // always acts as the back arrow.
        binding.rootView.setOnTouchListener(new OnSwipeTouchListener(this){
            @Override
            public void onSwipeLeft() {
                if(nextArrowBtn.getVisibility()==View.VISIBLE)
                    nextArrowClicked();
            }

            @Override
            public void onSwipeRight() {
                backArrowClicked();
            }
        });

    }


    private void handleLocation(){

        Permissions.askPermissionInfo(this, R.string.meater_needs_access_location_title, R.string.meater_needs_access_location_alert_detail, PermissionType.ACCESS_COARSE_LOCATION);

    }

    /**
     * The checks fall through, so a device that fails its own type's check is still tested against
     * the next one. For example, a Plus device on a MEATER_PLUS screen returns true at once. A
     * device with getDeviceNumber() == 0 passes only on a MEATER_PROBE screen, and anything else
     * returns false.
     */
    private boolean canAddInList(MeaterPeripheral meaterPeripheral){
        if(meaterPeripheral.isMeaterPlus()){
            if(DevicesType.MEATER_PLUS==devicesType)
                return true;
        }
        if(meaterPeripheral.isMeaterBlock()){
            if(DevicesType.MEATER_BLOCK==devicesType)
                return true;
        }
        if(meaterPeripheral.getDeviceNumber()==0) {
            if(DevicesType.MEATER_PROBE==devicesType)
                return true;
        }
        return false;
    }

    /**
     * Scans the nearby list in order, compares serial numbers, and returns the index of the first
     * match or -1. The row is redrawn only when online state, connection method or paired state
     * differ. For example, with list [A, B] and an update for B whose online state changed, row 1
     * is updated and 1 is returned.
     */
    private int updateNearbyProbeInList(MeaterPeripheral meaterPeripheral){
            int position=-1;
            for(MeaterPeripheral listMeaterPeripheralProbe : nearByDevicesList) {
                position++;
                if (meaterPeripheral.getSerialNumber() == listMeaterPeripheralProbe.getSerialNumber()) {
                    if (listMeaterPeripheralProbe.isOnline() != meaterPeripheral.isOnline()
                            || !listMeaterPeripheralProbe.getConnectionMethod().equals(meaterPeripheral.getConnectionMethod())
                            || listMeaterPeripheralProbe.isPaired() != meaterPeripheral.isPaired()) {
                       nearByDevicesAdapter.updateItem(position,meaterPeripheral);
                    }
                    return position;
                }
            }
        return -1;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Delayed callbacks posted by showSearchingDeviceView and
        // showConnectedDeviceViewAndNavigate test binding for null so that they skip UI work after
        // destruction.
        binding = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing special without the shared service. Otherwise Home stops scanning and closes
     * the screen, and the menu text item opens RegisterActivity; every path still returns the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MeaterLinkDeviceManager meaterLinkDeviceManager;

        if (MeaterLinkService.getSharedService() == null){
            return super.onOptionsItemSelected(item);
        }

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
                if (meaterLinkDeviceManager != null)
                    meaterLinkDeviceManager.userStopScan();
                finish();
                break;
            case R.id.menu_device_list_text:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Scanning stops on each pause. onResume does not restart it; only onCreate and
        // showSearchingDeviceView start a scan.
        super.onPause();
        MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (meaterLinkDeviceManager != null)
            meaterLinkDeviceManager.userStopScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any dialog that DialogSingleton holds for this activity, so it does not outlive
        // the visible screen.
        DialogSingleton.close(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }


    @Override
    public void onSwipeRowAndDelete(int position) {

    }

    /**
     * Resolves the tapped peripheral from the list named by devicesListType and returns on a bad
     * position. Paired-list taps only handle block Wi-Fi setup or Plus firmware updates. A
     * nearby-list tap toggles pairing: an unpaired device is paired, with a single block allowed
     * at a time and a limit on Bluetooth probes, and a paired one is unpaired. The row and the
     * next arrow are then refreshed.
     */
    @Override
    public void onRowItemClicked(DevicesRecyclerAdapter.DevicesListType devicesListType, int position) {
        if (MeaterLinkService.getSharedService() == null){
            return;
        }

        MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (meaterLinkDeviceManager == null)
            return;


        MeaterPeripheral meaterPeripheral;

        if(devicesListType== DevicesRecyclerAdapter.DevicesListType.PAIRED_DEVICES_LIST){
            if (!Utils.isListHasThisPosition(position,pairedArrayList.size()))
                return;
            meaterPeripheral = pairedArrayList.get(position);

        }else{
            if (!Utils.isListHasThisPosition(position,nearByDevicesList.size()))
                return;
            meaterPeripheral = nearByDevicesList.get(position);

        }


        // A paired block still in Wi-Fi setup mode is paired again and, if allowed, the Wi-Fi
        // setup screen is opened for a result. Its serial comes back in onActivityResult under the
        // same extra name.
        if (meaterPeripheral.isMEATERBlockInWiFiSetupMode()
                && devicesListType== DevicesRecyclerAdapter.DevicesListType.PAIRED_DEVICES_LIST) {
            if(pairIfCan(meaterLinkDeviceManager,meaterPeripheral)){
                Intent intent = new Intent(this, BlockWiFiSetupActivity.class);
                intent.putExtra("block_serial_num", meaterPeripheral.getSerialNumber());
                intent.putExtra("block_mac_address", meaterPeripheral.getMacAddress());
                startActivityForResult(intent, 6556);
            }

        }else if (meaterPeripheral.isMEATERBlockNeedingFirmwareUpdate()
                && devicesListType == DevicesRecyclerAdapter.DevicesListType.PAIRED_DEVICES_LIST)
            return;
        else if (meaterPeripheral.isMeaterPlus() && meaterPeripheral.isPaired()) {
            if (devicesListType == DevicesRecyclerAdapter.DevicesListType.PAIRED_DEVICES_LIST)
            {
                if (meaterPeripheral.isMEATERPlusNeedingFirmwareUpdate()) {
                    if(!meaterPeripheral.isMEATERPlusWithLowBattery()){
                        Intent intent = new Intent(this, MEATERPlusFirmwareUpdateActivity.class);
                        intent.putExtra("ms_serail", meaterPeripheral.getSerialNumber());
                        startActivity(intent);
                    }
                }
                return;
            }
        }

        if (devicesListType.equals(DevicesRecyclerAdapter.DevicesListType.PAIRED_DEVICES_LIST)) {
            //already paired device
            return;
        }
        else if (!meaterPeripheral.isPaired()) {

            // The user has now chosen a device, so the first-start flag is cleared; other success
            // paths in this class clear it the same way.
            MeaterApp.getUserPref().setIsFirstTimeStart(false);
            // Recorded before pairing so that backArrowClicked can undo it, whichever branch pairs
            // it.
            pairedDevicesInThisSession.add(meaterPeripheral);
            // Only one block may be paired from this screen. The first block is just paired. A
            // second one first unpairs the previous block and refreshes that block's row, then
            // pairs the new block. For example, tapping block X sets pairedBlock to X; tapping
            // block Y unpairs X and leaves pairedBlock as Y.
            if(meaterPeripheral.isMeaterBlock()) {
                if (pairedBlock == null) {
                    meaterLinkDeviceManager.pairDevice(meaterPeripheral);
                    pairedBlock = meaterPeripheral;
                } else {
                    Utils.unPairedMLProbe(this,pairedBlock.serialNumber);
                    meaterLinkDeviceManager.unpairDevice(pairedBlock);
                   int blockPosition= updateNearbyProbeInList(pairedBlock);
                    Utils.unPairedMLProbe(this, pairedBlock.serialNumber);
                    if (blockPosition>-1 && Utils.isListHasThisPosition(blockPosition,nearByDevicesList.size()))
                        nearByDevicesAdapter.updateItem(blockPosition,pairedBlock);

                    meaterLinkDeviceManager.pairDevice(meaterPeripheral);
                }
                pairedBlock = meaterPeripheral;
            } else{
                pairIfCan(meaterLinkDeviceManager, meaterPeripheral);
            }
        }
        else{
            //disconnect already connected device
            Utils.unPairedMLProbe(getApplicationContext(),meaterPeripheral.serialNumber);
            meaterLinkDeviceManager.unpairDevice(meaterPeripheral);
        }
        // Redraws the tapped row with its new pairing state, then shows or hides the next arrow to
        // match.
        nearByDevicesAdapter.updateItem(position,meaterPeripheral);
        updateNextButton();

    }

    /**
     * Refuses only when the manager already holds 4 or more BLE probes and this device connects
     * over Bluetooth and is not a block. For example, a fifth Bluetooth probe gets the alert and
     * false, while a block or a device using another connection method still pairs. Callers use
     * the return value to decide whether to continue.
     */
    private boolean pairIfCan(MeaterLinkDeviceManager meaterLinkDeviceManager,
                           MeaterPeripheral meaterPeripheral) {
        if (meaterLinkDeviceManager.getBleProbes().size() >= 4 && meaterPeripheral.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH &&
                !meaterPeripheral.isMeaterBlock()) {
            MeaterCustomDialog customDialog = new MeaterCustomDialog(GuideDeviceListActivity.this, getString(R.string.unable_to_connect), getString(R.string.max_pair_device_alert));
            // The dialog window background is made transparent so that only the dialog layout
            // itself is drawn.
            Objects.requireNonNull(customDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setPositiveButtonText(getString(R.string.ok_label));
            customDialog.show();
            TextView btnYes = (TextView) customDialog.findViewById(R.id.btn_yes);
            if (btnYes != null)
                btnYes.setOnClickListener(v -> customDialog.dismiss());
            return false;
        }
        meaterLinkDeviceManager
                .pairDevice(meaterPeripheral);
        return true;
    }

    /**
     * The next arrow is shown as soon as any device in the nearby list reports paired and hidden
     * when none do. An empty list hides it.
     */
    private void updateNextButton() {
        boolean isAnyPaired=false;
        for (MeaterPeripheral meaterPeripheral : nearByDevicesList) {
            if (meaterPeripheral.isPaired()) {
                isAnyPaired=true;
                break;
            }
        }
        if(isAnyPaired)
            nextArrowBtn.setVisibility(View.VISIBLE);
        else
            nextArrowBtn.setVisibility(View.GONE);
    }

    /**
     * Font sizes are multiples of MEATERFontSize.getNormalTextSize(), in pixels; for example, a
     * normal size of 40 px gives a 58 px heading (1.45×).
     */
    private void adjustViews() {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.45f);
        binding.searchingMeaterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.05f);
        binding.nearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.restartMeaterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.searchAgainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.getHelpTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.unableToFindText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.05f);

        // Uses the same flag that onRestartSetupClick and backArrowClicked branch on, so the label
        // matches what the button will do.
        if(MeaterApp.getUserPref().isQSGAccountScreenVisited()){
            binding.restartMeaterText.setText(getString(R.string.exit_setup_text));
        }

        // The three action buttons share one width: screen width / 1.7, for example 1080 px gives
        // 635 px.
        int buttonWidth1=(int)((float)MeaterSingleton.screenWidthInPx / 1.7);
        binding.getHelpTextView.getLayoutParams().width = buttonWidth1;
        binding.restartMeaterText.getLayoutParams().width = buttonWidth1;
        binding.searchAgainText.getLayoutParams().width = buttonWidth1;


        // Height is screen height / 2.5, and the width divisor depends on the type. For example,
        // 1920 px gives 768 px high, with 640 px wide for a block (/1.2) and 426 px otherwise
        // (/1.8).
        if(devicesType==DevicesType.MEATER_BLOCK) {
            int size = (int) ((float) MeaterSingleton.screenHeightInPx / 2.5);
            binding.image.getLayoutParams().height = size;
            binding.image.getLayoutParams().width = (int) ((float) size / 1.2);
        }else {
            int size = (int) ((float) MeaterSingleton.screenHeightInPx / 2.5);
            binding.image.getLayoutParams().height = size;
            binding.image.getLayoutParams().width = (int) ((float) size / 1.8);
        }

        if(devicesType== DevicesType.MEATER_PLUS) {
            binding.image.setImageResource(R.drawable.ic_meater_plus_with_probe);
            binding.headingText.setText(getString(R.string.connect_to_your_meater_plus_probe));
            binding.unableToFindText.setText(getString(R.string.unable_to_find_meater_plus));
            binding.nearText.setText(getString(R.string.near_to_meater_plus_warning_text));
            binding.searchingMeaterText.setText(R.string.meater_plus_screen_connected);
        }else if(devicesType==DevicesType.MEATER_BLOCK){
            binding.headingText.setText(getString(R.string.connect_to_your_meater_block));
            binding.image.setImageResource(R.drawable.ic_meater_block_front);
            binding.unableToFindText.setText(getString(R.string.unable_to_find_meater_block));
            binding.nearText.setText(getString(R.string.near_to_meater_block_warning_text));
        }

        // This chain runs last, so it always decides the searching text, including for
        // MEATER_PLUS, which was given a text just above.
        if(devicesType== DevicesType.MEATER_PLUS) {
            binding.searchingMeaterText.setText(getString(R.string.searching_for_your_meater_probe_plus));
        }else if(devicesType==DevicesType.MEATER_BLOCK){
            binding.searchingMeaterText.setText(getString(R.string.searching_for_your_meater_block));
        }else {
            binding.searchingMeaterText.setText(getString(R.string.searching_for_your_meater_probe_text));
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the two arrow views found in onCreate.
        if(v==nextArrowBtn){
            nextArrowClicked();
        }else if(v==backArrowBtn){
            backArrowClicked();
        }
    }

    /**
     * Block setups do not finish directly. They go through showConnectedDeviceViewAndNavigate with
     * a 2 ms delay, which opens Wi-Fi setup for a block in setup mode, or else pairs it and then
     * reports MoveNext. Other types report MoveNext at once.
     */
    private void nextArrowClicked(){
        if(devicesType==DevicesType.MEATER_BLOCK){
            showConnectedDeviceViewAndNavigate(2,pairedBlock);
            return;
        }
        Intent resultData = new Intent();
        resultData.putExtra(KEY_RETURN_INTENT, IntentType.MoveNext.ordinal());
        setResult(RESULT_OK, resultData);
        finish();
    }

    /**
     * Both branches report MoveBack and close. When the isQSGAccountScreenVisited flag is set,
     * only the devices paired in this session are undone, and blocks and Plus devices also have
     * their parent device entry deleted. Otherwise all state is reset: parent devices, every probe
     * in Utils, and the probe and peripheral tables in both the persistent and the in-memory
     * database.
     */
    private void backArrowClicked(){
        MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if(MeaterApp.getUserPref().isQSGAccountScreenVisited()) {
            if (meaterLinkDeviceManager != null ) {
                for(MeaterPeripheral  p:pairedDevicesInThisSession) {
                    if(p!=null) {
                        meaterLinkDeviceManager.unpairDevice(p);
                        Utils.unPairedMLProbe(this,p.getSerialNumber());
                        if(p.isMeaterBlock()||p.isMeaterPlus()) {
                            meaterLinkDeviceManager.deleteParentDevice(p.getSerialNumber());
                        }
                    }
                }
            }
            Intent resultData = new Intent();
            resultData.putExtra(KEY_RETURN_INTENT, IntentType.MoveBack.ordinal());
            setResult(RESULT_OK, resultData);
            finish();
        }else{
            if (meaterLinkDeviceManager != null ) {
                meaterLinkDeviceManager.resetParentDevices();
            }
            Utils.unPairedAllProbes();
            AppDatabase.getAppDatabase(getApplicationContext()).probeDao().deleteAll();
            AppDatabase.getInMemoryAppDatabase(getApplicationContext()).probeDao().deleteAll();
            AppDatabase.getInMemoryAppDatabase(getApplicationContext()).meaterPeripheralDao().deleteAll();
            AppDatabase.getAppDatabase(getApplicationContext()).meaterPeripheralDao().deleteAll();
            Intent resultData = new Intent();
            resultData.putExtra(KEY_RETURN_INTENT, IntentType.MoveBack.ordinal());
            setResult(RESULT_OK, resultData);
            finish();
        }
    }

    /**
     * Starts a new scan and posts a new 10-second timer; each tap posts its own timer.
     */
    public void onSearchAgainClick(View v) {
        showSearchingDeviceView();
    }

    /**
     * Opens the support site in a browser.
     */
    public void onGetHelpClick(View v) {
        Utils.startBrowserWithUrl(this, "https://support.meater.com");
    }

    /**
     * With the isQSGAccountScreenVisited flag set, the notification is updated and MainActivity is
     * started with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing
     * MainActivity in the task. Otherwise the caller receives KEY_FINISH_SCREEN = true and this
     * screen closes.
     */
    public void onRestartSetupClick(View v) {

        if(MeaterApp.getUserPref().isQSGAccountScreenVisited()){
            if (MeaterLinkService.getSharedService() != null)
                MeaterLinkService.getSharedService().updateNotification(false);
            MeaterApp.getUserPref().setIsFirstTimeStart(false);
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else{
            Intent resultData = new Intent();
            resultData.putExtra(KEY_FINISH_SCREEN, true);
            setResult(RESULT_OK, resultData);
            finish();
            return;
        }


    }

    private CurrentState currentState = CurrentState.Scanning;

    /**
     * Switches to the selectable list only once: the first call moves the state to ScannedFound,
     * and later calls return at the guard.
     */
    private void updateDevicesListViews() {
        if (currentState != CurrentState.Scanning)
            return;
        currentState = CurrentState.ScannedFound;

        if(devicesType==DevicesType.MEATER_PLUS)
            binding.headingText.setText(getString(R.string.select_your_meater_plus));
        else if(devicesType==DevicesType.MEATER_BLOCK){
            binding.headingText.setText(getString(R.string.select_your_meater_block));
        }else {
            binding.headingText.setText(getString(R.string.select_your_meater_probe));
        }
        binding.scanDevices.setVisibility(View.VISIBLE);
        binding.scanningViewsContainer.setVisibility(View.GONE);
        binding.headingText.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the searching panel, starts a scan, and after 10000 ms acts on the nearby list size.
     * With 0 devices, scanning stops and the not-found panel appears if the state is still
     * Scanning. With exactly 1, scanning stops and that device is connected after a 3000 ms delay.
     * With 2 or more, the selectable list is shown.
     */
    private void showSearchingDeviceView() {
        binding.unableFindProbeLayout.setVisibility(View.GONE);
        binding.searchingLayout.setVisibility(View.VISIBLE);
        binding.headingText.setVisibility(View.VISIBLE);
        MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (meaterLinkDeviceManager != null)
            meaterLinkDeviceManager.userStartScan();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // The activity may have been destroyed during the 10 seconds, and then binding is
            // null.
            if (binding == null)
                return;
            else if (nearByDevicesList.size() == 0) {
                if (meaterLinkDeviceManager != null)
                    meaterLinkDeviceManager.userStopScan();
                if (currentState == CurrentState.Scanning) {
                    binding.unableFindProbeLayout.setVisibility(View.VISIBLE);
                    binding.searchingLayout.setVisibility(View.GONE);

                }
            } else if (nearByDevicesList.size() == 1) {
                if (meaterLinkDeviceManager != null)
                    meaterLinkDeviceManager.userStopScan();
                showConnectedDeviceViewAndNavigate( 3000,nearByDevicesList.get(0));
            } else {
                updateDevicesListViews();
            }
        }, 10000);
    }

    /**
     * When there is no manager or the device has no connection method, scanning stops, the
     * not-found panel is shown if the state is still Scanning, and nothing is paired. A block in
     * Wi-Fi setup mode opens the setup screen for a result. Any other device is paired and
     * recorded for the session. The connected texts are then shown, and after the delay the screen
     * reports MoveNext.
     */
    private void showConnectedDeviceViewAndNavigate(int delay, MeaterPeripheral device) {
        MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (meaterLinkDeviceManager == null || device.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_NONE) {
            if (meaterLinkDeviceManager != null)
                meaterLinkDeviceManager.userStopScan();
            if (currentState == CurrentState.Scanning) {
                binding.unableFindProbeLayout.setVisibility(View.VISIBLE);
                binding.searchingLayout.setVisibility(View.GONE);
            }
            return;
        }
        if(device!=null) {
            if (device.isMeaterBlock() && device.isMEATERBlockInWiFiSetupMode()) {
                Intent intent = new Intent(this, BlockWiFiSetupActivity.class);
                intent.putExtra("block_serial_num", device.getSerialNumber());
                intent.putExtra("block_mac_address", device.getMacAddress());
                startActivityForResult(intent, 6556);
            } else {
                MeaterApp.getUserPref().setIsFirstTimeStart(false);
                meaterLinkDeviceManager.pairDevice(device);
                pairedDevicesInThisSession.add(device);
            }
        }

        // Reuses the searching panel for the connected message: the spinner is hidden and the near
        // text is replaced.
        binding.unableFindProbeLayout.setVisibility(View.GONE);
        binding.searchingLayout.setVisibility(View.VISIBLE);
        binding.headingText.setVisibility(View.VISIBLE);
        binding.scanningSpinner.setVisibility(View.GONE);
        binding.nearText.setText(getString(R.string.great_you_are_good_text));
        binding.nearText.setVisibility(View.VISIBLE);

        if(devicesType==DevicesType.MEATER_PLUS) {
            binding.searchingMeaterText.setText(getString(R.string.meater_plus_screen_connected));
        }else if(devicesType==DevicesType.MEATER_BLOCK){
            binding.searchingMeaterText.setText(getString(R.string.block_setup_screen_1_heading_connected));
        }else{
            binding.searchingMeaterText.setText(getString(R.string.connected_meater_probe));
        }
        // A block in Wi-Fi setup mode, or one without a connection, does not start the timer; for
        // a block in setup mode the outcome comes from onActivityResult.
        if (device != null && device.isMeaterBlock() && (device.isMEATERBlockInWiFiSetupMode()
                || device.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_NONE))
            return;
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Skips the result if the activity was destroyed before the delay ended.
            if (binding == null)
                return;
            Intent resultData = new Intent();
            resultData.putExtra(KEY_RETURN_INTENT, IntentType.MoveNext.ordinal());
            setResult(RESULT_OK, resultData);
            finish();

        }, delay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // For request 199, an OK result is passed on as an empty OK result and this screen closes;
        // any other result code leaves the screen open.
        if(requestCode==199){
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }else  if (requestCode == 6556) {

            long block_serial_num = data.getLongExtra("block_serial_num", 0);
            boolean block_set_up_complete = data.getBooleanExtra("block_set_up_complete", false);

            for (int i = 0; i < nearByDevicesList.size(); i++) {
                if (nearByDevicesList.get(i).getSerialNumber() == block_serial_num) {
                    MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
                    if (meaterLinkDeviceManager != null && block_set_up_complete) {
                        meaterLinkDeviceManager.pairDevice(nearByDevicesList.get(i));
                        pairedDevicesInThisSession.add(nearByDevicesList.get(i));
                        MeaterApp.getUserPref().setIsFirstTimeStart(false);
                    }

                    Intent resultData = new Intent();
                    if(block_set_up_complete) {
                        resultData.putExtra(KEY_RETURN_INTENT, IntentType.MoveNext.ordinal());
                    }else {
                        resultData.putExtra(KEY_RETURN_INTENT, IntentType.MoveBack.ordinal());
                    }

                    setResult(RESULT_OK, resultData);
                    finish();
                    break;
                }
            }

        }

    }

}
