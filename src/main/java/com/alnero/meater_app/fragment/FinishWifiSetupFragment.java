/*
 * Final setup screen, confirming that the block joined WiFi. onCreateView reuses the shared
 * connection layout and shows its connected section. It fills the labels with the finish texts and
 * the network name taken from BlockWiFiSetupActivity, hides the configure button and shows the
 * done image. onCreateOptionsMenu puts a Done action in the action bar. Clicking it disconnects
 * the BLE link and closes setup through the activity.
 */
package com.alnero.meater_app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.BlockWiFiSetupActivity;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;

public class FinishWifiSetupFragment extends Fragment {

    @BindView(R.id.block_image)
    ImageView blockImage;

    @BindView(R.id.block_image_container)
    FrameLayout blockImageContainer;

    @BindView(R.id.connected_layout)
    LinearLayout connectedLayout;

    @BindView(R.id.connecting_to_block_layout)
    LinearLayout connectingLayout;

    /**
     * Built in onCreateOptionsMenu from the action bar layout; it is null before the menu exists.
     */
    TextView menuTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.block_connection_activity, container, false);
        ButterKnife.bind(this, view);

        // Same share of the screen as the connecting screen: 1920 px gives 834 px after
        // truncation.
        blockImageContainer.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 2.3f);

        TextView title = (TextView) view.findViewById(R.id.text0);
        TextView label1 = (TextView) view.findViewById(R.id.text1);
        TextView label2 = (TextView) view.findViewById(R.id.text2);
        TextView label3 = (TextView) view.findViewById(R.id.text3);
        TextView label4 = (TextView) view.findViewById(R.id.text4);
        TextView configureBtn = (TextView) view.findViewById(R.id.configure_btn);

        // Both sections live in the same layout, so one is hidden and the other shown explicitly.
        connectingLayout.setVisibility(View.GONE);
        connectedLayout.setVisibility(View.VISIBLE);

        // With a 40 px base, the title is 56 px, the first label 52 px and the network name 48.8
        // px.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.4f);
        title.setTypeface(MeaterSingleton.getFont("font/Roboto-Light.ttf", getContext()));

        label1.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.3f);
        label1.setTypeface(MeaterSingleton.getFont("font/Roboto-Light.ttf", getContext()));
        label1.setText(getString(R.string.block_finish_wifi_fragment_label1));

        label2.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize());
        label2.setText(getString(R.string.block_finish_wifi_fragment_label2));

        label3.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize() * 1.22f);
        label3.setTypeface(MeaterSingleton.getFont("font/Roboto-Medium.ttf", getContext()));
        // Reads the activity's chosen network name, which must already be set.
        label3.setText(((BlockWiFiSetupActivity)getActivity()).choseWiFiNetworkName);

        label4.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize());
        label4.setText(getString(R.string.block_finish_wifi_fragment_label3));

        configureBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        configureBtn.setTypeface(MeaterSingleton.getFont("font/Roboto-Medium.ttf", getContext()));
        // The configure button stays hidden; the action bar Done item is the only exit offered
        // here.
        configureBtn.setVisibility(View.GONE);

        blockImage.setImageResource(R.drawable.ic_configure_block_done);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items from the activity or earlier setup screens before this menu is inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_target_setup, menu);

        LayoutInflater inflater1 = getActivity().getLayoutInflater();
        ViewGroup v = new LinearLayout(getActivity());
        View newView = inflater1.inflate(R.layout.action_bar_menu_layout, v, false);

        MenuItem menuItem = menu.findItem(R.id.menu_target_setup_text);
        menuItem.setActionView(newView);
        menuTitle = (TextView) newView.findViewById(R.id.actionbar_menu);
        menuTitle.setText(getString(R.string.menu_text_done));
        menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,  MEATERFontSize.getNormalTextSize());
        // The click disconnects BLE first and then closes setup, so the link is released before
        // setup ends.
        menuTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BlockWiFiSetupActivity) getActivity()).disconnectBLEConnection();
                ((BlockWiFiSetupActivity)getActivity()).closeWiFiSetup(true);
            }
        });
    }

}
