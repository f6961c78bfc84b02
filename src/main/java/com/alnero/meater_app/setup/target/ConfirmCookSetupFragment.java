/*
 * Lets the user confirm a cook for a probe: pick a preset for one cut, or scroll the temperature
 * picker to a custom target, then start or adjust the cook. onCreateView reads the cut and probe
 * from the arguments and builds one preset row per cook of the cut. It picks an initial preset
 * (USDA for a new cook, the probe's cook type for one already running) and seeds the picker.
 * Picker scrolls come back through onScrollChanged into closestPreset, which moves the tick, and
 * row clicks scroll the picker. The action-bar button writes meat, cut, cook type, name and target
 * temperature into the probe and hands it to the hosting activity's Communicator.
 */
package com.alnero.meater_app.setup.target;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.MeaterTargetSetupActivity;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.Communicator;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.databinding.FragmentSetupConfirmBinding;
import com.alnero.meater_app.databinding.PresetRowBinding;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.CustomLinearLayoutManager;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MEATERScalesView;
import com.alnero.meater_app.views.MeaterSingleton;
import com.alnero.meater_app.views.RoundedLayout;
import com.alnero.meater_app.views.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.MeaterProbe;

public class ConfirmCookSetupFragment extends Fragment implements MEATERScalesView.TemperaturePickerViewListener {
    private static final String KEY_COOK = "c";
    FragmentSetupConfirmBinding binding;
    TextView menuTitle;
    ArrayList<Preset> presets;
    /**
     * Picker value in picker units; -1 means not yet seeded. Because onPause stores the scroll
     * position here, a recreated view keeps the user's position instead of re-seeding.
     */
    int previousPickerValue = -1;
    /**
     * Written from the adapter's selected row when the start/adjust button is pressed.
     */
    int selectedPreset = 0;
    private PresetAdapter presetAdapter;
    private MeaterProbe probe;
    private Meats.Cut currentCut;
    /**
     * Probe target read at creation; onResume uses a value above zero to label the analytics
     * screen as an adjustment rather than a new setup.
     */
    private float lastCookTemperature = 0;
    private Communicator communicatorCallBack;
    private Meats.Cook currentCook;
    /**
     * Guards the start/adjust button against repeat taps; onResume clears it so the button works
     * again after returning to this screen.
     */
    private boolean menuButtonPressed = false;
    private MEATERScalesView pickerView;
    /**
     * Width-to-height factor for the USDA badge, replaced once the badge mask has been measured;
     * the default of 4.0 covers rows bound before that.
     */
    float usdaImageWidth = 4.0f;

    /**
     * The cut is stored under "c" and the probe under "KM", the same keys onCreateView reads back.
     */
    public static ConfirmCookSetupFragment newInstance(Meats.Cut cut, MeaterProbe probe) {
        ConfirmCookSetupFragment fragment = new ConfirmCookSetupFragment();
        Bundle args = new Bundle();
        args.putParcelable("c", cut);
        args.putParcelable("KM", probe);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Badge height, a nineteenth of the screen width read when the fragment is constructed; a 1080
     * px wide screen gives (int) 56.84 = 56 px.
     */
    int usdaImageHeight = (int) (MeaterSingleton.screenWidthInPx / 19.0f);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_confirm, container, false);
        View rootView = binding.getRoot();
        pickerView = rootView.findViewById(R.id.temp_picker);
        pickerView.setActivity(getActivity());
        pickerView.setListener(this);
        // The hosting activity has to implement Communicator, or this cast throws
        // ClassCastException.
        communicatorCallBack = (Communicator) getActivity();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        probe = (getArguments() != null) ? getArguments().getParcelable("KM") : null;
        currentCut = (getArguments() != null) ? getArguments().getParcelable("c") : null;
        // With no cut in the arguments, the cut already set on the probe is used.
        if (currentCut == null && probe != null) {
            currentCut = probe.getCut();
        }
        binding.cookNameField.setSaveFromParentEnabled(false);
        binding.cookNameField.setSaveEnabled(true);
        // With no cut at all the activity is closed and the rest of setup is skipped, so
        // presetAdapter stays null; onResume checks for that and finishes too.
        if (currentCut == null) {
            getActivity().finish();
            return rootView;
        }
        String fieldCookName = probe.getCookName();
        // A stored name is shown only for a cook that has started; a not-started probe gets the
        // generated name as a hint instead.
        if (!fieldCookName.isEmpty() && probe.getCookState() != ProbeCookState.COOK_STATE_NOT_STARTED) {
            binding.cookNameField.setText(fieldCookName);
            binding.cookNameField.setTempCookName(fieldCookName);
            // Puts the cursor after the trimmed length of the name, so trailing spaces stay after
            // the cursor.
            binding.cookNameField.setSelection(fieldCookName.trim().length());
        } else {
            cookNameHintAndColor(getShortCookNameForDisplay(currentCut));
        }
        cooksOfCut = currentCut.cooks;
        // The last cook of the cut supplies the meat used for the colour, the icon and the meat
        // and cut types later written to the probe.
        lastCookTemperature = probe.getTargetTemperature(true);
        currentCook = cooksOfCut.get(cooksOfCut.size() - 1);
        RoundedLayout rLayout = rootView.findViewById(R.id.rounded_layout_view);
        lastKnowTemperatureScale = MeaterApp.getUserPref().useFahrenheit();
        presets = new ArrayList<>();
        RecyclerView presetRecyclerView = rootView.findViewById(R.id.preset_recycler_view);
        presetRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same list instance that the loop below fills, so rows added after
        // this point still show up.
        presetAdapter = new PresetAdapter(presets);
        presetRecyclerView.setAdapter(presetAdapter);
        presetRecyclerView.addItemDecoration(new SimpleDividerItemDecoration());
        // presets and cooksOfCut share indices; a row click relies on row i being
        // cooksOfCut.get(i).
        for (Meats.Cook cook : cooksOfCut) {
            String cookName = cook.cookType;
            int targetTemperature = cook.getTargetTempX();
            Preset preset = new Preset();
            preset.setPresetName(cookName);
            preset.setImageName(cook.imageUrl);
            preset.setPresetTemperature(targetTemperature);
            presets.add(preset);
            // Only the first match is kept: for a cook not yet running, the cook named USDA; for
            // one running, the cook matching the probe's cook type.
            if (cCook == null) {
                if (!probe.isCookingOngoing()) {
                    if (cook.getName().equals("USDA")) {
                        cCook = cook;
                    }
                } else if (currentCut.getCook(probe.getCookType()) == cook) {
                    cCook = cook;
                }
            }
        }
        // No matching preset leaves every row unticked (-1); otherwise the tick goes to the row
        // holding cCook.
        if (cCook == null) {
            presetAdapter.setSelectedIndex(-1);
            presetAdapter.notifyDataSetChanged();
        } else {
            for (Meats.Cook cook : cooksOfCut) {
                if (cCook == cook) {
                    presetAdapter.setSelectedIndex(cooksOfCut.indexOf(cook));
                    presetAdapter.notifyDataSetChanged();
                }
            }
        }
        rLayout.setColor((Meats.getMeatColor(MeatType.fromValue(currentCook.cut.meat.mlID))));
        binding.titleImage.setImageDrawable(Meats.getMeatDrawable(getContext(), MeatType.fromValue(currentCook.cut.meat.mlID)));
        // The picker is seeded only on the first view creation: from the running cook's target, or
        // else from the last preset's temperature.
        if (previousPickerValue == -1) {
            if (probe.isCookingOngoing()) {
                previousPickerValue = probe.getTargetTemperatureX();
            } else {
                previousPickerValue = presets.get(presets.size() - 1).getPresetTemperature();
            }
        }
        pickerView.setInitialTextValue(previousPickerValue);
        adjustView(rootView);
        // When no preset matched, cCook becomes the preset nearest the probe's target so
        // closestPreset has a base to compare against, but the tick stays cleared.
        if (cCook == null) {
            cCook = currentCut.nearestPresetToTemperature(probe.getTargetTemperatureX());
        }
        binding.cookNameField.clearFocus();
        binding.cookNameField.setCursorVisible(false);
        // Aspect ratio of the USDA badge, measured once the mask has been laid out
        binding.usdaImagemask.post(() -> {
            int imageHeight = binding.usdaImagemask.getHeight();
            int imageWidth = binding.usdaImagemask.getWidth();
            if (imageHeight > 0 && imageWidth > 0) {
                // Rows are rebound afterwards, and onBindViewHolder reapplies the badge width from
                // this value.
                usdaImageWidth = imageWidth / imageHeight;
                presetAdapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }

    /**
     * Unit in use when the rows were last bound; onResume compares it with the current preference
     * so rows are rebound only when the unit changed while away.
     */
    private boolean lastKnowTemperatureScale = false;

    @Override
    public void onResume() {
        super.onResume();
        // The saved picker value is scrolled back to after the scale for the current unit is
        // loaded.
        int pickerSelection = previousPickerValue;
        menuButtonPressed = false;
        if (presetAdapter == null) {
            getActivity().finish();
            return;
        }
        if (lastKnowTemperatureScale != MeaterApp.getUserPref().useFahrenheit()) {
            presetAdapter.notifyDataSetChanged();
        }
        lastKnowTemperatureScale = MeaterApp.getUserPref().useFahrenheit();
        pickerView.hideScaleMaskContainer();
        pickerView.setScrollToValue(pickerSelection);
        if (MeaterApp.getUserPref().useFahrenheit()) {
            pickerView.loadScaleView(MEATERScalesView.ScaleType.COOK_FAHRENHEIT_SCALE);
        } else {
            pickerView.loadScaleView(MEATERScalesView.ScaleType.COOK_CELSIUS_SCALE);
        }
        // Without a cut image, a cut name or the cut itself, the screen cannot be titled and the
        // activity is closed.
        if (currentCut != null && currentCut.imageUrl != null && currentCut.name != null) {
            String titleValue = "";
            if (lastCookTemperature > 0) {
                titleValue = "Adjust MeaterCook (Smart) > " + currentCut.imageUrl + " > " + currentCut.name + " > Select MeaterCook";
            } else {
                titleValue = "Setup MeaterCook (Smart) > " + currentCut.imageUrl + " > " + currentCut.name + " > Select MeaterCook";
            }
            GATracking.trackScreenView(getActivity(),
                    titleValue
            );
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared before inflating so items from other screens do not stay alongside
        // the start/adjust action.
        menu.clear();
        inflater.inflate(R.menu.menu_target_setup, menu);
        LayoutInflater mInflater = (LayoutInflater) getActivity().getLayoutInflater();
        View mCustomView = mInflater.inflate(R.layout.action_bar_menu_layout, new LinearLayout(getActivity()), false);
        menu.findItem(R.id.menu_target_setup_text).setActionView(mCustomView);
        menuTitle = mCustomView.findViewById(R.id.actionbar_menu);
        // The button reads as an adjustment for a cook already running and as a start for a new
        // one.
        if (probe.isCookingOngoing()) {
            menuTitle.setText(getString(R.string.menu_text_adjust));
        } else {
            menuTitle.setText(getString(R.string.menu_text_start_cook));
        }
        menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        menuTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until onResume resets the flag, so one press moves to the next
                // screen only once.
                if (menuButtonPressed) {
                    return;
                }
                menuButtonPressed = true;
                hideSoftKeyboard();
                MeaterApp.getUserPref().setCustomCookAsDefault(false);
                selectedPreset = presetAdapter.selectedIndex;
                int pickerCustomValue = pickerView.getPickerEditTextValue();
                // Passing true skips the click shortcut in closestPreset, so the final cook type
                // always comes from a full match of the picker value; no match yields EOF_COOK
                // below.
                Meats.Cook selectedPreset = closestPreset(pickerCustomValue, MeaterApp.getUserPref().useFahrenheit(), true);
                int targetTemperature = Temperature.localizeTemperatureToX(pickerCustomValue);
                // currentCook falls back to the first cook with a positive target; its cut and
                // meat supply the types written to the probe.
                if (currentCook == null) {
                    for (Meats.Cook cook : cooksOfCut) {
                        if (cook.targetTemp > 0) {
                            currentCook = cook;
                            break;
                        }
                    }
                }
                String cookName = "";
                if (binding.cookNameField.getText().length() > 0) {
                    cookName = binding.cookNameField.getText().toString();
                }
                // On Lollipop and older the hint is placed in the field as real text, so an
                // unedited field is read as no name.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP && !binding.cookNameField.isTextEdited()) {
                    cookName = "";
                }
                // Any text still holding the tap-to-rename hint also counts as no name.
                if (isEmptyCookNameField()) {
                    cookName = "";
                }
                MeatType meatType = MeatType.fromValue(currentCook.cut.meat.mlID);
                probe.setMeatType(meatType);
                probe.setCutType(CutType.fromValue(currentCook.cut.mlID));
                probe.setCookType(selectedPreset != null ? CookType.fromValue(selectedPreset.mlID) : CookType.EOF_COOK);
                probe.setCookName(cookName);
                probe.setTargetTemperatureX(targetTemperature);
                if (communicatorCallBack != null) {
                    // The edited probe is passed to the activity, which moves on to the
                    // TEMPERATURE_SELECTION step.
                    communicatorCallBack.moveNextScreen(probe, null,   MeaterTargetSetupActivity.ScreenType.TEMPERATURE_SELECTION, null, -1);
                }
            }
        });
    }

    /**
     * Finds the preset matching a picker value, stores it in cCook and moves the tick, returning
     * null when the value matches no preset. Scroll callbacks pass false: then values above 203,
     * or the first callback after a row click, keep cCook unchanged and consume the click flag.
     * The value is converted from the user's unit, and the tolerance is 5 degrees Celsius in
     * Fahrenheit mode and a fixed 80 in Celsius mode.
     */
    private Meats.Cook closestPreset(int customCookTemp, boolean useFahrenheit, boolean canUpdateSelectedState) {
        if (!canUpdateSelectedState) {
            if (customCookTemp > 203 || presetClicked) {
                presetClicked = false;
                return cCook;
            }
        }

        int tempX;
        int range;
        if (useFahrenheit) {
            tempX = Temperature.TEMP_F_TO_X(customCookTemp);
            range = Temperature.TEMP_C_TO_X(5);
        } else {
            tempX = Temperature.TEMP_C_TO_X(customCookTemp);
            range = 80;
        }
        Meats.Cook cook = currentCut.nearestPresetToTemperature(tempX);
        Meats.Cook nextCook = currentCut.nextPreset(cCook);
        Meats.Cook lastPresetCook = currentCut.highestNonSmokePreset();
        Meats.Cook newLstPresetIncludingSmoke = currentCut.highestPresetIncludingSmoke();
        Meats.Cook nextPresetToUdsa = currentCut.nextPresetToUDSA();
        // Far above the highest non-smoke preset and at least 1520, a distinct smoke preset is
        // chosen; above that preset without these conditions, or with no cCook, nothing matches.
        if (tempX > lastPresetCook.getTargetTempX() + range && tempX >= 1520 && newLstPresetIncludingSmoke.targetTemp != lastPresetCook.targetTemp) {
            cCook = newLstPresetIncludingSmoke;
            cook = newLstPresetIncludingSmoke;
        } else if (tempX > lastPresetCook.getTargetTempX() + range || cCook == null) {
            cook = null;
        } else if (tempX >= cCook.getTargetTempX() && nextCook != null && tempX < nextCook.getTargetTempX() - 8) {
            cook = cCook;
        } else if (cCook.mlID == CookType.USDA.ordinal() && tempX >= cCook.getTargetTempX() && nextPresetToUdsa != null
                && tempX < nextPresetToUdsa.getTargetTempX() - 8) {
            cook = cCook;
        } else if (cCook.getName().equals("USDA") && tempX >= cCook.getTargetTempX() && nextPresetToUdsa == null
                && tempX < cCook.getTargetTempX() + range) {
            cook = cCook;
        } else if (tempX < cCook.getTargetTempX() || tempX >= cCook.getTargetTempX()) {
            if (cook != null) {
                cCook = cook;
            }
        } else {
            cook = null;
        }

        // The tick follows cCook's index in cooksOfCut; when cook is null the tick is cleared,
        // while cCook stays set.
        if (cook == null) {
            presetAdapter.setSelectedIndex(-1);
            presetAdapter.notifyDataSetChanged();
        } else {
            for (Meats.Cook c : cooksOfCut) {
                if (cCook == c) {
                    presetAdapter.setSelectedIndex(cooksOfCut.indexOf(c));
                    presetAdapter.notifyDataSetChanged();
                }
            }
        }
        return cook;
    }
    /**
     * Set by a row click just before it scrolls the picker, so the next scroll callback keeps the
     * clicked preset instead of re-matching it.
     */
    private boolean presetClicked = false;

    /**
     * Cooks of the current cut, in the same order as presets.
     */
    private List<Meats.Cook> cooksOfCut;
    /**
     * Preset currently treated as selected; closestPreset measures from it and row clicks replace
     * it.
     */
    private Meats.Cook cCook;

    private void hideSoftKeyboard() {
        // Hides the keyboard for whatever view has focus; any failure is printed and otherwise
        // ignored.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Stores the picker position before the view goes away, so onResume and a recreated view
        // return to it.
        previousPickerValue = pickerView.getScrollToValue();
        super.onPause();
    }

    private void adjustView(View view) {
        // Square title icon, a fifteenth of the screen width; 1080 px gives 72 px.
        float width = MeaterSingleton.screenWidthInPx / 15.0f;
        binding.titleImage.getLayoutParams().height = (int) width;
        binding.titleImage.getLayoutParams().width = (int) width;
        binding.titleImage.requestLayout();
        float normalTextSize = MEATERFontSize.getNormalTextSize();
        binding.warningText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize * 0.9f);
        binding.cookNameField.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize * 1.1f);
        binding.titleDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize * 0.9f);
    }

    @Override
    public void onScrollChanged(int temp) {
        // Scroll callbacks use the non-updating mode, so a click-driven scroll keeps the clicked
        // preset.
        closestPreset(temp, MeaterApp.getUserPref().useFahrenheit(), false);
    }

    private boolean isViewPositionIsValid(int position, int dataSize) {
        // Bounds check for adapter positions, which is false for RecyclerView.NO_POSITION (-1).
        return position >= 0 && position < dataSize;
    }

    /**
     * On newer releases the name is a real hint, with the part before the first '(' coloured dark
     * grey. On Lollipop and older it is written as text and marked as not a hint, which is why the
     * button treats such text as no name.
     */
    private void cookNameHintAndColor(String hintString) {
        String hintText = hintString + " " + (getString(R.string.tap_to_rename_cook_field_hint));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            SpannableStringBuilder str = new SpannableStringBuilder(hintText);
            str.setSpan(new ForegroundColorSpan(Utils.getColor(getContext(), R.color.grey_darkest)), 0, hintText.indexOf('('), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.cookNameField.setHint(str);
        } else {
            binding.cookNameField.setText(hintText);
            binding.cookNameField.setTempCookName(hintString);
            binding.cookNameField.setIsHintText(false);
        }
    }

    /**
     * One preset row: display name from the cook's type, doneness image name, and target
     * temperature in the same units as getTargetTempX.
     */
    private class Preset {
        private String imageName;

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        private int presetTemperature;
        private String presetName;

        private int getPresetTemperature() {
            return presetTemperature;
        }

        private void setPresetTemperature(int presetTemperature) {
            this.presetTemperature = presetTemperature;
        }

        private String getPresetName() {
            return presetName;
        }

        private void setPresetName(String presetName) {
            this.presetName = presetName;
        }
    }

    /**
     * Builds the generated cook name: the cut alone for whole duck, turkey and chicken or when
     * shorter names are required, otherwise "meat – cut", so meat "Pork" and cut "Loin" give "Pork
     * – Loin". Without a meat it falls back to the custom-cook label.
     */
    public String getShortCookNameForDisplay(Meats.Cut cut) {
        Meats.Meat meat = cut.meat;
        if (meat == null || cut == null) {
            return getActivity().getString(R.string.setup_screen_custom_cook_button);
        }
        if (MeatType.fromValue(cut.mLMeatId) == MeatType.POULTRY
                && (CutType.fromValue(cut.mlID) == CutType.WHOLE_DUCK
                || CutType.fromValue(cut.mlID) == CutType.WHOLE_TURKEY
                || CutType.fromValue(cut.mlID) == CutType.WHOLE_CHICKEN)) {
            return cut.name;
        }
        if (MeaterSingleton.needToDisplayShorterMeatName) {
            return String.format(Locale.US, "%s", cut.name);
        } else {
            return String.format(Locale.US, "%s – %s", meat.name, cut.name);
        }
    }

    /**
     * True when the field holds the tap-to-rename hint as text, as on Lollipop and older.
     */
    private boolean isEmptyCookNameField() {
        if (binding.cookNameField.getText().toString().contains(getString(R.string.tap_to_rename_cook_field_hint))) {
            return true;
        }
        return false;
    }

    /**
     * Sizes each row's icons once, when the holder is created. Doneness and tick icons take half
     * of a tenth of the screen width, so 1080 px gives 108 - 54 = 54 px, and the badge uses
     * usdaImageHeight scaled by usdaImageWidth.
     */
    class PresetAdapterViewHolder extends RecyclerView.ViewHolder {
        PresetRowBinding adapterBinding;

        PresetAdapterViewHolder(View itemView, PresetRowBinding adapterBinding) {
            super(itemView);
            this.adapterBinding = adapterBinding;
            this.adapterBinding.presetTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f);
            float tenthOfScreenWidth = MeaterSingleton.screenWidthInPx / 10;
            this.adapterBinding.presetImage.getLayoutParams().width = (int) tenthOfScreenWidth - ((int) tenthOfScreenWidth / 2);
            this.adapterBinding.presetImage.getLayoutParams().height = (int) tenthOfScreenWidth - ((int) tenthOfScreenWidth / 2);
            this.adapterBinding.presetImage.requestLayout();

            this.adapterBinding.tickImage.getLayoutParams().width = (int) tenthOfScreenWidth - ((int) tenthOfScreenWidth / 2);
            this.adapterBinding.tickImage.getLayoutParams().height = (int) tenthOfScreenWidth - ((int) tenthOfScreenWidth / 2);
            this.adapterBinding.tickImage.requestLayout();
            this.adapterBinding.usdaImage.getLayoutParams().height = usdaImageHeight;
            this.adapterBinding.usdaImage.getLayoutParams().width = (int) (usdaImageHeight * usdaImageWidth);
            this.adapterBinding.usdaImage.requestLayout();
        }
    }

    /**
     * Adapter for the preset rows. selectedIndex is the ticked row, with -1 meaning none, and it
     * is set both by closestPreset and by row clicks.
     */
    private class PresetAdapter extends RecyclerView.Adapter<PresetAdapterViewHolder> {
        ArrayList<Preset> presets;
        int selectedIndex = -1;

        PresetAdapter(ArrayList<Preset> presets) {
            this.presets = presets;
        }

        void setSelectedIndex(int selectedInt) {
            this.selectedIndex = selectedInt;
        }

        @Override
        public PresetAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            PresetRowBinding adapterBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.preset_row, viewGroup, false);
            return new PresetAdapterViewHolder(adapterBinding.getRoot(), adapterBinding);
        }

        @Override
        public void onBindViewHolder(PresetAdapterViewHolder viewHolder, int i) {
            Preset preset = presets.get(i);
            // Only usdaImageWidth is cast before multiplying: with 4.0 and a height of 56 the
            // badge is 224 px wide.
            viewHolder.adapterBinding.usdaImage.getLayoutParams().width = (int) usdaImageWidth * usdaImageHeight;
            // The badge shows on the last row and on any row whose temperature is at least as high
            // as the last row's.
            if (preset.getPresetTemperature() >= presets.get(presets.size() - 1).getPresetTemperature()) {
                viewHolder.adapterBinding.usdaImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.adapterBinding.usdaImage.setVisibility(View.INVISIBLE);
            }
            updatePresetImage(viewHolder.adapterBinding.presetImage, preset.getImageName());
            viewHolder.adapterBinding.presetText.setText(preset.getPresetName());
            String displayedTemperatureString = null;
            // Temperatures are stored in a single unit and converted to the user's unit only for
            // display.
            if (!MeaterApp.getUserPref().useFahrenheit()) {
                displayedTemperatureString = ValueFormatting.formatTemperatureString((int) Temperature.TEMP_X_TO_C_INT(preset.getPresetTemperature()));

            } else {
                displayedTemperatureString = ValueFormatting.formatTemperatureString((int) Temperature.TEMP_X_TO_F_INT(preset.getPresetTemperature()));
            }
            viewHolder.adapterBinding.presetTemp.setText(displayedTemperatureString);
            viewHolder.adapterBinding.tickImage.setVisibility(View.INVISIBLE);
            if (selectedIndex == i) {
                viewHolder.adapterBinding.tickImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.adapterBinding.tickImage.setVisibility(View.INVISIBLE);
            }
            viewHolder.adapterBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows rows that have moved.
                    final int pos = viewHolder.getAdapterPosition();
                    if (isViewPositionIsValid(pos, cooksOfCut.size())) {
                        setSelectedIndex(pos);
                        cCook = cooksOfCut.get(pos);
                        presetClicked = true;
                        // The picker scrolls to the clicked preset's temperature; presetClicked
                        // keeps the following scroll callback from replacing the selection.
                        pickerView.doScroll(preset.getPresetTemperature());
                        notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return presets.size();
        }


        /**
         * Maps the five doneness names to their icons. Other names fall through the switch, so the
         * view keeps whatever image and visibility it already had.
         */
        private void updatePresetImage(ImageView imageView, String imageName) {
            switch (imageName) {
                case "Rare":
                    imageView.setImageResource(R.drawable.ic_rare);
                    imageView.setVisibility(View.VISIBLE);
                    break;
                case "Medium Rare":
                    imageView.setImageResource(R.drawable.ic_medium_rare);
                    imageView.setVisibility(View.VISIBLE);
                    break;
                case "Medium":
                    imageView.setImageResource(R.drawable.ic_medium);
                    imageView.setVisibility(View.VISIBLE);
                    break;
                case "Medium Well":
                    imageView.setImageResource(R.drawable.ic_medium_well);
                    imageView.setVisibility(View.VISIBLE);
                    break;
                case "Well Done":
                    imageView.setImageResource(R.drawable.ic_well_done);
                    imageView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
