/*
 * Lists saved cooks from the local database in two groups, favourites and others, each in its own
 * recycler view with its own adapter. Taps pass the chosen cook to the hosting Communicator, and
 * swipe actions delete a cook or move it between the two lists. Both actions change the database
 * and the in-memory lists before the adapters are notified. The first batch of cooks is loaded at
 * once and the rest after a short delay. updateContainerViews is re-run after every change so that
 * visibility and count labels follow the list sizes.
 */
package com.alnero.meater_app.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.MeaterTargetSetupActivity;
import com.alnero.meater_app.adapter.FavouriteCookRecyclerAdapter;
import com.alnero.meater_app.adapter.PreviousCookRecyclerAdapter;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.Communicator;
import com.alnero.meater_app.data.ItemClickListener;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.FragmentPreviousCooksBinding;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.CustomLinearLayoutManager;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;
import com.alnero.meater_app.views.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.MeaterCook;
import model.MeaterProbe;

public class PreviousCookFragment extends Fragment implements ItemClickListener {
    /**
     * Non-favourite cooks, where index positions match the previous-cooks adapter rows.
     */
    private ArrayList<MeaterCook> cooks = new ArrayList<>();
    private ArrayList<MeaterCook> favouriteCooks;
    Communicator communicatorCallBack;
    MeaterProbe probe;
    PreviousCookRecyclerAdapter mAdapter;
    FavouriteCookRecyclerAdapter fAdapter;
    FragmentPreviousCooksBinding binding;
    /**
     * Counts the cooks taken in the immediate first pass of onCreateView, so the delayed pass
     * knows where to resume.
     */
    int tempIndex = 0;

    @Override
    public void onPreviousCookClick(View view, int position) {
        // The position indexes cooks, so it has to match the row order that the adapter shows.
        if (communicatorCallBack != null)
            communicatorCallBack.moveNextScreen(null, null, MeaterTargetSetupActivity.ScreenType.PREVIOUS_COOKS, cooks.get(position), position);
    }

    @Override
    public void onFavouriteCookClick(View view, int position) {
        if (communicatorCallBack != null)
            communicatorCallBack.moveNextScreen(null, null, MeaterTargetSetupActivity.ScreenType.PREVIOUS_COOKS, favouriteCooks.get(position), position);
    }

    /**
     * Returns before touching the database when no shared service exists. Otherwise it first
     * clears any probe's saved cook for this cook id, then deletes the row.
     */
    private void deleteCook(MeaterCook cook) {
        if (MeaterLinkService.getSharedService() == null) {
            return;
        }
        //Clear saved cook for Meater link connected/connecting to deleted cook
        MeaterLinkService.getSharedService().clearSavedCookForProbeWithCookInProgress(cook.getMlsCookId());
        AppDatabase.getAppDatabase(getActivity()).cookDao().delete(cook);
    }

    /**
     * Passed as an ordinal under "previous_cook_context", so reordering the constants changes how
     * stored arguments are read. A missing key reads as 0, which is SetupCook.
     */
    public enum PreviousCookContext {
        SetupCook,
        CookHistory
    }

    @Override
    public void onDeleteFromFavouriteCook(int position) {
        // The list entry is removed at once, while the adapter is notified 400 ms later on a
        // Handler on the UI thread. updateContainerViews runs straight away, so the counts change
        // before the row animates out.
        deleteCook(favouriteCooks.get(position));
        favouriteCooks.remove(position);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fAdapter.notifyDataSetChanged();
                        fAdapter.notifyItemRemoved(position);
                        fAdapter.notifyItemRangeChanged(position, favouriteCooks.size());
                    }
                }, 400);
            }
        });
        updateContainerViews();
    }

    @Override
    public void onDeleteFromPreviousCook(int position) {
        deleteCook(cooks.get(position));
        // Same timing as the favourite deletion: the list shrinks now and the adapter is told 400
        // ms later.
        cooks.remove(position);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyItemRemoved(position);
                        mAdapter.notifyItemRangeChanged(position, cooks.size());
                    }
                }, 400);
            }
        });
        updateContainerViews();
    }

    @Override
    public void onDeSelectFromFavourite(int position) {
        MeaterCook cook = favouriteCooks.get(position);
        // The change is saved first. Then the cook is inserted into cooks and sorted by
        // MeaterCook's natural order, and after that removed from favourites by position.
        toggleFavouriteForCook(cook, false);

        cooks.add(0, cook);
        Collections.sort(cooks);
        favouriteCooks.remove(position);

        mAdapter.notifyDataSetChanged();
        fAdapter.notifyDataSetChanged();
        updateContainerViews();
    }

    /**
     * Does nothing, not even the database update, when no device manager exists. Otherwise it
     * saves the flag, then copies it onto the saved cook of every probe whose cook id matches, so
     * in-memory copies agree with the database.
     */
    public void toggleFavouriteForCook(MeaterCook cook, boolean isFavourite) {

        if (MeaterLinkDeviceManager.getSharedManager() == null) {
            return;
        }

        cook.setFavourite(isFavourite);
        AppDatabase.getAppDatabase(getActivity()).cookDao().update(cook);

        ArrayList<MeaterLinkProbe> probes = MeaterLinkDeviceManager.getSharedManager().getMeaterLinkProbes();
        if (probes == null) {
            return;
        }

        for (MeaterLinkProbe probe : probes) {
            if (probe.getCookId() == cook.getMlsCookId()) {
                MeaterCook meaterCook = probe.getSavedCook();
                if (meaterCook == null) {
                    continue;
                }
                meaterCook.setFavourite(isFavourite);
            }

        }
    }

    @Override
    public void onSelectFromPreviousCook(int position) {
        MeaterCook cook = cooks.get(position);
        // Mirror of onDeSelectFromFavourite: save, add to favourites, sort, then remove from cooks
        // by position.
        toggleFavouriteForCook(cook, true);

        favouriteCooks.add(0, cook);
        Collections.sort(favouriteCooks);
        cooks.remove(position);

        mAdapter.notifyDataSetChanged();
        fAdapter.notifyDataSetChanged();
        updateContainerViews();
    }


    public static PreviousCookFragment newInstance() {
        return new PreviousCookFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_previous_cooks, container, false);
        View view = binding.getRoot();
        setHasOptionsMenu(true);
        Bundle args = getArguments();

        if (args != null) {
            // A probe is read only when arguments exist, and otherwise stays null.
            probe = (MeaterProbe) args.getParcelable("probe");
        }

        // The host activity must implement Communicator or this cast throws.
        communicatorCallBack = (Communicator) getActivity();
        getActivity().setTitle(getString(R.string.previous_cook_fragment_title));
        if (args != null) {
            int ordinalInt = args.getInt("previous_cook_context");
            PreviousCookContext previousCookContext = PreviousCookContext.values()[ordinalInt];
            if (previousCookContext == PreviousCookContext.CookHistory) {
                binding.titleText.setText(getString(R.string.previous_cook_fragment_label_1));
            } else {
                String strings = Utils.getStrings(getActivity(), "\n", new int[]{R.string.previous_cook_fragment_label_2, R.string.previous_cook_fragment_label_1});
                binding.titleText.setText(strings);
            }
        }
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.favouriteCookCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f);
        binding.previousCookCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f);

        // Icons scale with screen width: at 1080 px wide the star and previous images are 45 px,
        // the rounded view is about 98.2 px and the clock is 67 px after truncation.
        binding.favouriteImages.getLayoutParams().height = (int) MeaterSingleton.screenWidthInPx / 24;
        binding.favouriteImages.getLayoutParams().width = (int) MeaterSingleton.screenWidthInPx / 24;
        binding.prevImage.getLayoutParams().height = (int) MeaterSingleton.screenWidthInPx / 24;
        binding.prevImage.getLayoutParams().width = (int) MeaterSingleton.screenWidthInPx / 24;
        binding.previousCookRoundedView.updateViewWidthHeight((float) MeaterSingleton.screenWidthInPx / 11f);

        float previousIconSize = (float) MeaterSingleton.screenWidthInPx / 16f;

        binding.clockImage.getLayoutParams().height = (int) previousIconSize;
        binding.clockImage.getLayoutParams().width = (int) previousIconSize;

        binding.clockImage.requestLayout();

        if (MeaterLinkService.getSharedService() != null) {
            // Writes in-progress cook changes to the database first, so the following getCooks
            // query includes them.
            MeaterLinkService.getSharedService().commitChangesToInProgressCooksToLocalDB();
        }
        final ArrayList<MeaterCook> tempCookList = (ArrayList<MeaterCook>) AppDatabase.getAppDatabase(getActivity()).cookDao().getCooks();

        cooks = new ArrayList<>();
        favouriteCooks = new ArrayList<>();
        tempIndex = 0;

        // Only the first few cooks are shown immediately; the rest are added after a short delay
        for (MeaterCook cook : tempCookList) {
            if (cook.isFavourite()) {
                favouriteCooks.add(cook);
            } else {
                cooks.add(cook);
            }
            tempIndex++;
            // Stops after nine cooks. With 12 stored, indices 0 to 8 are split now and 9 to 11 in
            // the delayed pass. With fewer than nine, tempIndex equals the size and the delayed
            // pass adds nothing.
            if (tempIndex > 8) {
                break;
            }
        }

        binding.previousCooksRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new PreviousCookRecyclerAdapter(cooks);

        binding.previousCooksRecyclerView.setAdapter(mAdapter);
        binding.previousCooksRecyclerView.addItemDecoration(new SimpleDividerItemDecoration());
        mAdapter.setClickListener(this);

        binding.favouritesRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fAdapter = new FavouriteCookRecyclerAdapter(favouriteCooks);

        binding.favouritesRecyclerView.setAdapter(fAdapter);
        binding.favouritesRecyclerView.addItemDecoration(new SimpleDividerItemDecoration());
        fAdapter.setClickListener(this);

        // Runs 50 ms later and appends the remaining cooks to the matching list and adapter. Then
        // it scrolls back to the top and refreshes the counts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = tempIndex; i < tempCookList.size(); i++) {
                    MeaterCook cook = tempCookList.get(i);
                    if (cook.isFavourite()) {
                        favouriteCooks.add(cook);
                        fAdapter.updateList(cook, cooks.size());
                    } else {
                        cooks.add(cook);
                        mAdapter.updateList(cook, cooks.size());
                    }
                }

                binding.scrollView.scrollTo(0, 0);
                updateContainerViews();
            }
        }, 50);

        updateContainerViews();
        GATracking.trackScreenView(getActivity(),"Previous Cooks List");

        // Every newline is doubled, and the second newline of each pair gets a 9 dp size span, so
        // the break between the two labels becomes a short gap. For example "A\nB" becomes
        // "A\n\nB" with the span over index 2 to 3.
        String raw_title_text = Utils.getStrings(getActivity(), "\n", new int[]{R.string.previous_cook_fragment_label_2, R.string.previous_cook_fragment_label_1});
        String str = raw_title_text.replaceAll("\n", "\n\n");
        SpannableString spannable = new SpannableString(str);
        Pattern pattern = Pattern.compile("\n\n");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            int start = matcher.start() + 1;
            int end = matcher.end();
            spannable.setSpan(new AbsoluteSizeSpan(9, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.titleText.setText(spannable);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes both lists on return, since cooks may have changed while another screen was
        // shown.
        mAdapter.notifyDataSetChanged();
        fAdapter.notifyDataSetChanged();
    }

    /**
     * For both lists, zero hides the container, one uses the singular label and more shows the
     * count. pCookHeader is shown only when there are no favourites.
     */
    private void updateContainerViews() {
        if (favouriteCooks.size() == 0) {
            binding.favouriteCookContainer.setVisibility(View.GONE);
            binding.pCookHeader.setVisibility(View.VISIBLE);
        } else if (favouriteCooks.size() == 1) {
            binding.favouriteCookContainer.setVisibility(View.VISIBLE);
            binding.favouriteCookCountLabel.setText(R.string.one_favourite_cook_label);
            binding.pCookHeader.setVisibility(View.GONE);
        } else {
            binding.favouriteCookContainer.setVisibility(View.VISIBLE);
            binding.favouriteCookCountLabel.setText(getResources().getString(R.string.no_of_favourite_cooks_label, favouriteCooks.size()));
            binding.pCookHeader.setVisibility(View.GONE);
        }
        if (cooks.size() == 0) {
            binding.previousCookContainer.setVisibility(View.GONE);
        } else if (cooks.size() == 1) {
            binding.previousCookContainer.setVisibility(View.VISIBLE);
            binding.previousCookCountLabel.setText(R.string.one_previous_cook_label);
        } else {
            binding.previousCookContainer.setVisibility(View.VISIBLE);
            binding.previousCookCountLabel.setText(getResources().getString(R.string.no_of_previous_cooks_label, cooks.size()));
        }
    }
}
