/*
 * First screen of the block WiFi setup flow, and it must be hosted by BlockWiFiSetupActivity.
 * onCreateView inflates the shared connection layout, binds fields, and sizes the image area and
 * the text from screen height and the base font size. onAttach makes the fragment the activity's
 * setup callback, so the activity later calls onConnectedToBlockScreen. That call swaps the
 * connecting view for the connected view and shows either the current network name or a connected
 * message. The two buttons hand control back to the activity: one opens the network list, the
 * other ends setup.
 */
package com.alnero.meater_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.BlockWiFiSetupActivity;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.SSIDs;
import com.alnero.meater_app.data.SetupScreenCallBack;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.ArrayList;

public class ConnectingToBlockFragment extends Fragment implements SetupScreenCallBack {

    @BindView(R.id.block_image_container)
    FrameLayout blockImageContainer;

    @BindView(R.id.connected_layout)
    LinearLayout connectedLayout;

    @BindView(R.id.connecting_to_block_layout)
    LinearLayout connectingLayout;

    @BindView(R.id.text3)
    TextView wifiName;

    @BindView(R.id.text2)
    TextView label_1;

    @BindView(R.id.text4)
    TextView label_3;

    @BindView(R.id.useThisNetworkBtn)
    TextView useThisNetworkButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.block_connection_activity, container, false);
        ButterKnife.bind(this, view);

        // The image area takes a fixed share of the screen: on a 1920 px tall screen it becomes
        // 1920 / 2.4 = 800 px. This must run after bind, which fills blockImageContainer.
        blockImageContainer.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 2.4f);

        // These views are looked up directly rather than bound, since nothing outside onCreateView
        // uses them.
        TextView title = (TextView) view.findViewById(R.id.text0);
        TextView label_2 = (TextView) view.findViewById(R.id.text1);
        TextView configureButton = (TextView) view.findViewById(R.id.configure_btn);


        // Sizes are raw pixels set as multiples of the shared base size. With a 40 px base, the
        // title is 50 px and the smaller labels are 44.4 px.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.25f);
        title.setTypeface(MeaterSingleton.getFont("font/Roboto-Light.ttf", getContext()));

        label_2.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.45f);
        label_2.setTypeface(MeaterSingleton.getFont("font/Roboto-Light.ttf", getContext()));

        label_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.11f);

        wifiName.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.22f);
        wifiName.setTypeface(MeaterSingleton.getFont("font/Roboto-Medium.ttf", getContext()));

        label_3.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.11f);

        configureButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.11f);
        configureButton.setTypeface(MeaterSingleton.getFont("font/Roboto-Medium.ttf", getContext()));

        useThisNetworkButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.11f);
        useThisNetworkButton.setTypeface(MeaterSingleton.getFont("font/Roboto-Medium.ttf", getContext()));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException unless the host is BlockWiFiSetupActivity. Each
        // attach replaces the activity's callback, so the most recently attached fragment receives
        // setup events.
        super.onAttach(context);
        ((BlockWiFiSetupActivity)getActivity()).setupScreenCallBack = this;
    }

    @OnClick(R.id.configure_btn)
    public void onConfigureButtonClick(){
        ((BlockWiFiSetupActivity)getActivity()).moveToNetworkListFragment();

    }

    @OnClick(R.id.useThisNetworkBtn)
    public void onUseSameNetwork(){
        ((BlockWiFiSetupActivity)getActivity()).closeWiFiSetup(true);
    }

    /**
     * Network list updates are ignored on this screen.
     */
    @Override
    public void networkListUpdated(ArrayList<SSIDs> ssids) {

    }

    @Override
    public void onConnectedToBlockScreen(String ssid) {
        // The layouts switch before the branch, so the connected view appears whichever branch
        // runs.
        connectingLayout.setVisibility(View.GONE);
        connectedLayout.setVisibility(View.VISIBLE);

        // A non-empty ssid shows the network name, and an empty one takes the else branch. ssid
        // must not be null, since isEmpty is called on it.
        if (wifiName != null && !ssid.isEmpty()) {
            wifiName.setVisibility(View.VISIBLE);
            wifiName.setText(ssid);
            label_1.setText(R.string.block_setup_screen_1_label_1);
            label_3.setText(R.string.block_setup_screen_1_label_2);
            label_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.11f);
            label_3.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.11f);

            // Only on the app's first start is the keep-this-network button offered, and it takes
            // the place of the second label.
            if (MeaterApp.getUserPref().isAppStartFirstTime()) {
                useThisNetworkButton.setVisibility(View.VISIBLE);
                label_3.setVisibility(View.GONE);

            }
        } else {
            // With no ssid, the name and the keep-network button are hidden and the connected
            // wording is used instead.
            wifiName.setVisibility(View.GONE);
            label_1.setText(R.string.block_setup_screen_1_label_1_connected);
            label_3.setText(R.string.block_setup_screen_1_label_2_connected);
            label_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.11f);
            label_3.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.11f);
            useThisNetworkButton.setVisibility(View.GONE);
        }

    }

}
