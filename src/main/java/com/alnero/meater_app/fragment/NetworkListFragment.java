/*
 * Shows the Wi-Fi networks that the block reports and lets the user pick one for the block to
 * join. The hosting BlockWiFiSetupActivity registers this fragment as its SetupScreenCallBack in
 * onResume, and pushes scan results through networkListUpdated, which rebuilds the list and can
 * jump straight to the password screen. A row tap runs checks on the phone's Wi-Fi state and the
 * signal strength, then on whether the phone is on the same network, and each can raise a warning
 * dialog first. Open networks are sent back to the activity with an empty password; secured ones
 * go to the sign-in screen.
 */
package com.alnero.meater_app.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.BlockWiFiSetupActivity;
import com.alnero.meater_app.adapter.NetworkListAdapter;
import com.alnero.meater_app.data.RowClickListener;
import com.alnero.meater_app.data.SSIDs;
import com.alnero.meater_app.data.SetupScreenCallBack;
import com.alnero.meater_app.databinding.FragmentNetworkListBinding;
import com.alnero.meater_app.meaterLink.Ble.MEATERBlockBLEConnection;
import com.alnero.meater_app.protobuf.MEATERSSIDEncryptionType;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.CustomLinearLayoutManager;
import com.alnero.meater_app.views.FontFitTextView;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterCustomDialog;
import com.alnero.meater_app.views.SimpleDividerItemDecoration;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Must be hosted by BlockWiFiSetupActivity, because several methods cast getActivity() to that
 * type without checking.
 */
public class NetworkListFragment extends Fragment implements SetupScreenCallBack, RowClickListener {

    NetworkListAdapter networkListAdapter;
    RecyclerView alertRecyclerView;
    /**
     * Captured once in onCreateView and used by foundSSID, so auto-advance matches the network the
     * phone was on when the view was built.
     */
    String currentDeviceSSID = "";
    /**
     * Replaced as a whole by each networkListUpdated call, and row positions index into it.
     */
    public ArrayList<SSIDs> wifiNetworkList = new ArrayList<>();
    String connectionName = "";
    FragmentNetworkListBinding binding;

    /**
     * Read from the "autoMove" argument, and false when the fragment was built without arguments.
     */
    boolean autoMoveToWifiSignInScreen;

    /**
     * Arguments are used so the flag survives the fragment being recreated, and onCreateView reads
     * it back under the same "autoMove" key.
     */
    public static NetworkListFragment newInstance(boolean autoMoveToPasswordScreen) {
        NetworkListFragment fragment = new NetworkListFragment();
        Bundle args = new Bundle();
        args.putBoolean("autoMove", autoMoveToPasswordScreen);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_network_list, container, false);
        View view = binding.getRoot();
        autoMoveToWifiSignInScreen = getArguments() != null ? getArguments().getBoolean("autoMove", false) : false;
        TextView headerTextView1 = view.findViewById(R.id.heading_);
        TextView headerTextView2 = view.findViewById(R.id.heading_text);
        TextView headerTextView3 = view.findViewById(R.id.heading_text1);
        FontFitTextView address = view.findViewById(R.id.block_mac_address);
        // The first heading is 1.2 times the shared normal size and the network count label is
        // 1.11 times it, both given in pixels.
        headerTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.2f);
        headerTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        headerTextView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.networkFoundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() *  1.11f);

        alertRecyclerView = view.findViewById(R.id.discover_recycler_view);
        alertRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        setAdapter();
        // The block's MAC address is shown uppercased after the address label and a space.
        String blockWiFiMacAddress = ((BlockWiFiSetupActivity)getActivity()).blockWiFiMACAddress;
        address.setText(new StringBuffer(getString(R.string.meater_block_address_label)).append(" ")
                .append(blockWiFiMacAddress.toUpperCase()));
        currentDeviceSSID = getCurrentSSID();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BlockWiFiSetupActivity blockWiFiSetupActivity = (BlockWiFiSetupActivity)getActivity();
        // Re-registers on every resume so scan results reach this instance even after the fragment
        // is recreated.
        blockWiFiSetupActivity.setupScreenCallBack = this;
        if (isAdded() && blockWiFiSetupActivity.pendingErrorTitle != null &&
                blockWiFiSetupActivity.pendingErrorMessage != null) {
            binding.alertTitle.setText(blockWiFiSetupActivity.pendingErrorTitle);
            binding.alertMessage.setText(blockWiFiSetupActivity.pendingErrorMessage);
            binding.alertView.setVisibility(View.VISIBLE);
            // Clearing both fields makes a pending error show only once, not again on the next
            // resume.
            blockWiFiSetupActivity.pendingErrorTitle = null;
            blockWiFiSetupActivity.pendingErrorMessage = null;
        }
    }

    @Override
    public void networkListUpdated(ArrayList<SSIDs> networkList) {
        // A match only counts when the secured network has the same name as the phone's current
        // network, so open networks never trigger the auto-advance.
        String ssidFound = foundSSID(networkList);
        if(ssidFound != null && autoMoveToWifiSignInScreen) {
            ((BlockWiFiSetupActivity) getActivity()).moveToNetworkSignInFragment(ssidFound);
        }
        // The list is still refreshed after navigating, so the view is current if the user comes
        // back.
        this.wifiNetworkList = networkList;
        setAdapter();
        if (wifiNetworkList.size() > 0) {
            binding.networkFoundLabel.setText(getResources().getString(R.string.network_found_label, wifiNetworkList.size()));
        } else {
            binding.networkFoundLabel.setText(R.string.no_network_found_label);
        }
        networkListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSwipeRowAndDelete(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the spinner that chooseSSID shows for open networks, so it is not left visible
        // when the user returns.
        binding.mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onConnectedToBlockScreen(String blockIdentifier) {

    }

    @Override
    @Deprecated
    public void onRowItemClicked(int position) {
        // Guards against a tap on a position that is no longer in the list after a refresh.
        if (Utils.isListHasThisPosition(position, wifiNetworkList.size())) {
            SSIDs ssid = wifiNetworkList.get(position);
            WifiManager wifiManager = (WifiManager) FacebookSdk.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // With Wi-Fi off or no WifiManager, the user is warned, and the Continue button still
            // goes on to chooseSSID.
            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                showWarningAlert(getString(R.string.not_connected_to_wifi_title), getString(R.string.not_connected_to_wifi_detail), R.string.continue_button, R.string.select_another_network, ssid);
                return;
            }

            // An RSSI below -77 counts as poor, so for example -80 raises the warning while -77
            // goes straight through.
            if (ssid.getRSSI() < -77) {
                String strMessage = Utils.getStrings(FacebookSdk.getApplicationContext(), "\n", new int[]{R.string.wifi_signal_poor_message, R.string.wifi_signal_poor_message2});
                showWarningAlert(getString(R.string.wifi_signal_poor_title), strMessage, R.string.connect_label, R.string.cancel_label, ssid);

                return;
            }

            // Reached only when Wi-Fi is on and the signal is adequate, so the same-network check
            // still runs.
            chooseSSID(ssid, false);

        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Its positive button calls chooseSSID
     * with the same-network check skipped, and the negative button only closes it.
     */
    private void showWarningAlert(String title, String message, @StringRes int positiveText, @StringRes int cancelText, SSIDs ssid){

        MeaterCustomDialog dialog = new MeaterCustomDialog(getActivity(), title, message, true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setPositiveButtonText(getString(positiveText));
        dialog.setNegativeButtonText(getString(cancelText));
        dialog.show();
        TextView okButton = dialog.findViewById(R.id.btn_yes);
        if(okButton != null) {
            // Passing true lets the user, once warned, go on without being stopped again by the
            // different-network check.
            okButton.setOnClickListener(view -> {
                dialog.dismiss();
                chooseSSID(ssid,true);
            });
        }

        TextView cancelButton =  dialog.findViewById(R.id.btn_no);
        if(cancelButton != null) {
            cancelButton.setOnClickListener(view -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Sets connectionName to the decoded network name and routes on encryption type. Open networks
     * go to the activity's onChooseSSID with an empty password and show the spinner. Secured
     * networks open the sign-in screen for that name.
     */
    private void chooseSSID(SSIDs ssid, boolean avoidCheckCurrentSsid ) {

        String currentSsid = getCurrentSSID();
        String othersSsid = MEATERBlockBLEConnection.WiFiNetworkNameFromBuffer(ssid.getName().toByteArray());
        // The warning appears only when the check is not skipped, both names are known, the
        // phone's name is not empty and the names differ ignoring case, for example "Home" against
        // "home" does not warn.
        if(!avoidCheckCurrentSsid && (othersSsid != null && currentSsid != null && !currentSsid.equalsIgnoreCase(othersSsid) && !currentSsid.isEmpty())) {
            String message = String.format(Locale.US, getString(R.string.different_wifi_network_detail),  currentSsid);
            showWarningAlert(getString(R.string.different_wifi_network_title), message, R.string.continue_button, R.string.select_another_network, ssid);
            return;
        }

        connectionName = MEATERBlockBLEConnection.WiFiNetworkNameFromBuffer(ssid.getName().toByteArray());
        // The getActivity() null check applies only to this branch, and the secured branch casts
        // it directly.
        if (ssid.getMeaterssidEncryptionType() == MEATERSSIDEncryptionType.MEATER_SSID_ENCRYPTION_TYPE_NONE) {
            if (getActivity() != null) {
                ((BlockWiFiSetupActivity)getActivity()).onChooseSSID(connectionName, "");
            }
            binding.mProgressBar.setVisibility(View.VISIBLE);

        } else {
            ((BlockWiFiSetupActivity) getActivity()).moveToNetworkSignInFragment(connectionName);
        }
    }

    /**
     * Builds a new adapter on each call rather than reusing one, then binds it to the current
     * wifiNetworkList and sets this fragment as the row click listener.
     */
    private void setAdapter() {
        networkListAdapter = new NetworkListAdapter(getActivity());
        alertRecyclerView.setAdapter(networkListAdapter);
        alertRecyclerView.addItemDecoration(new SimpleDividerItemDecoration());
        networkListAdapter.setNetworkFoundList(wifiNetworkList);
        networkListAdapter.notifyDataSetChanged();
        networkListAdapter.setClickListener(this);
    }

    /**
     * Scans in list order and returns the first secured network whose decoded name matches the
     * phone's SSID ignoring case, or null when none match or the list is empty.
     */
    private String foundSSID(ArrayList<SSIDs> networkFoundList) {
        for (SSIDs ssid : networkFoundList) {
            String ssidName = MEATERBlockBLEConnection.WiFiNetworkNameFromBuffer(ssid.getName().toByteArray());
            if (ssidName != null && currentDeviceSSID != null && ssidName.equalsIgnoreCase(currentDeviceSSID) && ssid.getMeaterssidEncryptionType() != MEATERSSIDEncryptionType.MEATER_SSID_ENCRYPTION_TYPE_NONE) {
                return ssidName;
            }
        }

        return null;
    }

    /**
     * Falls back to "Unknown Wifi" when no WifiManager or connection info is available, so callers
     * never get null from here.
     */
    private String getCurrentSSID() {
        WifiManager wifiManager = (WifiManager) FacebookSdk.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                // Strips an "SSID: " prefix and all double quotes, so a reported "\"Home\""
                // becomes Home.
                return wifiInfo.getSSID().replace("SSID: ", "").replaceAll("\"", "");
            }
        }
        return  "Unknown Wifi";
    }
}
