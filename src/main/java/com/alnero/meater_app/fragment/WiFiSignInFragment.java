/*
 * Shows a network name chosen earlier as read-only text, collects a Wi-Fi password, and passes
 * both to the hosting BlockWiFiSetupActivity when the Connect label in the action bar is tapped.
 * That label's color and clickability, and the connectionRequestSent flag, are shared between the
 * password watcher, the click handler and settingForConnectBtn. The menu is built after the view,
 * so menuTitle stays null until onCreateOptionsMenu runs, and the watcher ignores edits before
 * then. onStart registers this fragment as the activity's setup callback and shows any error the
 * activity left pending.
 */
package com.alnero.meater_app.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.BlockWiFiSetupActivity;
import com.alnero.meater_app.data.SSIDs;
import com.alnero.meater_app.data.SetupScreenCallBack;
import com.alnero.meater_app.databinding.FragmentWifiSignInBinding;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.ArrayList;

public class WiFiSignInFragment extends Fragment implements SetupScreenCallBack {

    FragmentWifiSignInBinding binding;

    /**
     * Set true once a connect request is handed off, which blocks further taps until the password
     * is edited back to more than 6 characters.
     */
    boolean connectionRequestSent = false;
    TextView menuTitle;

    /**
     * The password goes under "psw" and the name under "network_name"; onCreateView reads only
     * "network_name".
     */
    public static WiFiSignInFragment newInstance(String networkName, String wifiPass) {
        WiFiSignInFragment fragment = new WiFiSignInFragment();
        Bundle args = new Bundle();
        args.putString("psw", wifiPass);
        args.putString("network_name", networkName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wifi_sign_in, container, false);
        View view = binding.getRoot();

        setHasOptionsMenu(true);

        // Stays null when there are no arguments; with arguments but no name key it becomes "".
        String networkName = null;
        if(getArguments() != null)
            networkName = getArguments().getString("network_name", "");

        TextView heading = view.findViewById(R.id.screen_heading);
        TextView detail = view.findViewById(R.id.screen_detail);
        TextView detail1 = view.findViewById(R.id.screen_detail_1);

        // The visible-password input type is paired with a PasswordTransformationMethod so the
        // characters are still masked, and the typeface is set explicitly to DEFAULT.
        binding.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        binding.passwordField.setTypeface(Typeface.DEFAULT);
        binding.passwordField.setTransformationMethod(new PasswordTransformationMethod());

        // Sizes are in pixels, scaled from one base size: with a base of 40px the heading is 44px
        // and the labels are 42.2px.
        heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f);
        heading.setTypeface(MeaterSingleton.getFont("font/Roboto-Medium.ttf", getContext()));

        detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        detail1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());

        binding.networkNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.055f);
        binding.networkNameField.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());

        binding.passwordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.055f);
        binding.passwordField.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());


        binding.networkNameField.setText(networkName);
        // A null key listener keeps the network name displayed but not editable.
        binding.networkNameField.setKeyListener(null);

        binding.passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (isDetached() || getActivity() == null || getActivity().isFinishing() || menuTitle == null)
                    return;

                // Seven or more characters re-enable Connect; for example "abcdefg" enables it and
                // "abcdef" greys it. The else branch changes only the color, but the click handler
                // rechecks the length, so a tap on a short password does nothing.
                if (s.toString().length() > 6) {
                    connectionRequestSent = false;
                    menuTitle.setTextColor(Utils.getColor(getContext(), R.color.primary_color));
                    menuTitle.setClickable(true);
                } else {
                    menuTitle.setTextColor(Utils.getColor(getContext(), R.color.grey_medium));
                }
            }
        });

        binding.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.passwordField.setShowPassword(isChecked, binding.passwordField.getText().toString());
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The cast assumes the host is BlockWiFiSetupActivity. The pending error is cleared after
        // display so it appears only once.
        BlockWiFiSetupActivity activity = (BlockWiFiSetupActivity) getActivity();
        activity.setupScreenCallBack = this;
        if (activity.pendingErrorTitle != null && activity.pendingErrorMessage != null) {
            binding.alertTitle.setText(activity.pendingErrorTitle);
            binding.alertMessage.setText(activity.pendingErrorMessage);
            binding.alertView.setVisibility(View.VISIBLE);
            activity.pendingErrorTitle = null;
            activity.pendingErrorMessage = null;
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu before this fragment's own menu is
        // inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_target_setup, menu);

        LayoutInflater mInflater = getActivity().getLayoutInflater();
        // A throwaway LinearLayout parent lets the layout resolve its layout params without being
        // attached.
        View mCustomView = mInflater.inflate(R.layout.action_bar_menu_layout, new LinearLayout(getActivity()), false);
        MenuItem menuItem = menu.findItem(R.id.menu_target_setup_text);
        menuItem.setActionView(mCustomView);

        menuTitle = mCustomView.findViewById(R.id.actionbar_menu);
        menuTitle.setText(getResources().getString(R.string.connect_label));
        menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        menuTitle.setOnClickListener(v -> {

            // The byte-length check runs before the character-count check, so a password that is
            // too long shows the dialog even if it has more than 6 characters.
            boolean valid = Utils.validWifiPasswordByteLength(binding.passwordField.getText().toString());
            if (!valid) {
                BlockWiFiSetupActivity wiFiSetupActivity = (BlockWiFiSetupActivity) getActivity();
                wiFiSetupActivity.showLongPasswordDialog();
                return;
            }

            if (binding.passwordField.getText().toString().length() > 6 && !connectionRequestSent) {
                // Disabling before the hand-off stops a second tap from sending a duplicate
                // request.
                settingForConnectBtn(true);

                if (getActivity() != null)
                    Utils.hideIM(getActivity(), binding.passwordField);

                binding.mProgressBar.setVisibility(View.VISIBLE);

                BlockWiFiSetupActivity wiFiSetupActivity = (BlockWiFiSetupActivity) getActivity();
                wiFiSetupActivity.onChooseSSID(binding.networkNameField.getText().toString(), binding.passwordField.getText().toString());

                binding.alertView.setVisibility(View.GONE);
            }
        });

        // Connect starts greyed and unclickable, but the flag is reset to false so the first edit
        // that reaches 7 characters enables it.
        settingForConnectBtn(true);
        connectionRequestSent = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the spinner if the screen is left while a request is in progress.
        binding.mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Passing true greys the label, blocks taps and marks a request as sent; passing false
     * restores all three. It needs menuTitle to be set already.
     */
    private void settingForConnectBtn(boolean disable) {
        if (disable) {
            connectionRequestSent = true;
            menuTitle.setTextColor(Utils.getColor(getContext(), R.color.grey_medium));
            menuTitle.setClickable(false);
        } else {
            connectionRequestSent = false;
            menuTitle.setTextColor(Utils.getColor(getContext(), R.color.primary_color));
            menuTitle.setClickable(true);
        }
    }

    /**
     * No action is taken on this callback in this screen.
     */
    @Override
    public void onConnectedToBlockScreen(String message) {

    }

    /**
     * The network list is not shown here, so updates are ignored.
     */
    @Override
    public void networkListUpdated(ArrayList<SSIDs> ssiDs) {
    }
}
