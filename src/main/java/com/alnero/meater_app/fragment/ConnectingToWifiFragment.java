/*
 * Setup screen shown while the block joins the chosen WiFi network. onCreateView reuses the shared
 * connection layout, hides the connected section and shows the connecting section with a spinner.
 * It labels that section with the network name read from the hosting BlockWiFiSetupActivity.
 * onCreateOptionsMenu replaces the action bar menu with one whose text item is hidden. onAttach
 * makes the fragment the activity's setup callback; it ignores network list updates and only logs
 * the connected-to-block event.
 */
package com.alnero.meater_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.BlockWiFiSetupActivity;
import com.alnero.meater_app.data.SSIDs;
import com.alnero.meater_app.data.SetupScreenCallBack;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MEATERSpinner;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.ArrayList;

public class ConnectingToWifiFragment extends Fragment implements SetupScreenCallBack {

    @BindView(R.id.block_image_container)
    FrameLayout blockImageContainer;

    @BindView(R.id.connected_layout)
    LinearLayout connectedLayout;

    @BindView(R.id.connecting_to_wifi_layout)
    LinearLayout connectingToWifiLayout;

    @BindView(R.id.text2)
    TextView label_1;

    /**
     * Set in onCreateOptionsMenu rather than bound, because it lives in the action bar view and
     * not in the fragment layout. It is null until the menu is built.
     */
    TextView menuTitle;


    /**
     * Stores the name and password in the argument bundle under "network_name" and "psw". The
     * framework keeps the arguments when it recreates the fragment.
     */
    public static ConnectingToWifiFragment newInstance(String name, String psw) {

        Bundle args = new Bundle();
        ConnectingToWifiFragment fragment = new ConnectingToWifiFragment();
        args.putString("psw", psw);
        args.putString("network_name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.block_connection_activity, container, false);
        ButterKnife.bind(this, view);

        // Dividing by 2.3 gives a taller area than the first screen: 1920 px yields 834.78, which
        // the int cast truncates to 834 px.
        blockImageContainer.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 2.3f);
        TextView connectingToWifiTxt = (TextView) view.findViewById(R.id.connecting_to_wifi_text);
        TextView connectingToWifiName = (TextView) view.findViewById(R.id.connecting_to_wifi_name);
        MEATERSpinner wifiSetup = (MEATERSpinner) view.findViewById(R.id.connecting_to_wifi_spinner);

        connectedLayout.setVisibility(View.GONE);
        connectingToWifiLayout.setVisibility(View.VISIBLE);
        connectingToWifiTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize());
        connectingToWifiTxt.setText(getString(R.string.block_is_connecting_to_wifi_text));

        connectingToWifiName.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.22f);
        connectingToWifiName.setTypeface(MeaterSingleton.getFont("font/Roboto-Medium.ttf", getContext()));

        // The name comes from the activity field, so it must be set before this fragment's view is
        // created.
        connectingToWifiName.setText(((BlockWiFiSetupActivity)getActivity()).choseWiFiNetworkName);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items added by the activity or earlier fragments, so only this
        // fragment's menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_target_setup, menu);

        LayoutInflater inflater1 = getActivity().getLayoutInflater();
        // The throwaway LinearLayout only supplies layout parameters; inflating with false does
        // not attach the view to it.
        ViewGroup v = new LinearLayout(getActivity());
        View newView = inflater1.inflate(R.layout.action_bar_menu_layout, v, false);

        MenuItem menuItem = menu.findItem(R.id.menu_target_setup_text);
        menuItem.setActionView(newView);
        menuTitle = (TextView) newView.findViewById(R.id.actionbar_menu);
        // Hidden so the action item shows no text while connecting.
        menuTitle.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BlockWiFiSetupActivity)getActivity()).setupScreenCallBack = this;
    }

    @Override
    public void networkListUpdated(ArrayList<SSIDs> ssids) {

    }

    @Override
    public void onConnectedToBlockScreen(String ssid) {
        Log.w("MEATER", "[WIFI] " + "onConnectedToBlockScreen " + ssid);
    }
}
