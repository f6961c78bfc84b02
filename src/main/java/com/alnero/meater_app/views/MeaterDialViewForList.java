/*
 * A list-row version of the dial that shows a centred square panel and switches it between
 * per-cook-state layouts, each inflated on first need from a view stub. setProbe drives
 * everything: it passes the probe to the parent dial, shows the panel for the probe's cook state,
 * pushes the probe into one DialListViewModel shared by every panel, and formats the
 * remaining-time text on the cooking panel. Each stub's inflate listener binds the new view, sizes
 * its children from the panel size and attaches the shared model. currentVisibleView records the
 * one panel on screen, so a state change only has to hide that panel.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.databinding.ListCookingStateViewBinding;
import com.alnero.meater_app.databinding.ListNoSetupViewBinding;
import com.alnero.meater_app.databinding.ListOverCookStateViewBinding;
import com.alnero.meater_app.databinding.ListReadyStateViewBinding;
import com.alnero.meater_app.databinding.ListReadyToRestViewBinding;
import com.alnero.meater_app.databinding.ListRestingStateViewBinding;
import com.alnero.meater_app.databinding.ListSOverDoneStateViewBinding;
import com.alnero.meater_app.databinding.MeaterListViewBinding;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.viewmodel.DialListViewModel;

import model.MeaterProbe;

import static com.alnero.meater_app.views.MeaterDialViewForList.VisibleViewType.*;

public class MeaterDialViewForList extends MEATERDial {
    /**
     * Side in pixels of the square panel that holds the state layouts. It is set once in init and
     * also read by updateOverCookView.
     */
    int flipperSize = 0;
    /**
     * Binding for the row layout. It owns the view-stub proxies that every state panel is inflated
     * from.
     */
    MeaterListViewBinding binding;
    /**
     * Shared by all inflated state panels through setModel, so one updateViews call in setProbe
     * refreshes whichever panel is showing.
     */
    private DialListViewModel dialListViewModel;
    /**
     * Stays null until the cooking stub inflates. updateRemainingTime checks this and returns
     * early, so a time update before the first cooking state is simply ignored.
     */
    ListCookingStateViewBinding cookingStateViewBinding;
    /**
     * Starts as NO_COOK_SET_UP_VIEW. hideOtherViews reads it to know which single panel to hide,
     * and updateListFlipperView changes it only after that hide.
     */
    VisibleViewType currentVisibleView = NO_COOK_SET_UP_VIEW;
    /**
     * Locale-dependent divisor and multiplier for the cooking label's size and margin. The cooking
     * layout listener reads this field each time it runs, not a copy taken at setup.
     */
    float sizeAdjuster = 1.0f;

    /**
     * Kept only to load the hour unit and the "remaining" string when building the time text.
     */
    private final Context mContext;

    /**
     * Each of the three constructors lets the parent dial build first, because init uses its
     * dialBinding, and then runs the same init.
     */
    public MeaterDialViewForList(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public MeaterDialViewForList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public MeaterDialViewForList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    /**
     * Inflates the row layout into this view, sizes the panel, creates the shared view model, and
     * registers one inflate listener per state stub. No stub is inflated here;
     * updateListFlipperView does that the first time a state needs its panel.
     */
    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.meater_list_view, this, true);
        setClipChildren(false);
        dialBinding.innerRing.setMask(Utils.getDrawable(context, R.drawable.ic_inner_ring_mask_white));
        // Panel side comes from the screen width, e.g. 1080 px / 3.65 = 295.9, truncated to 295.
        flipperSize = (int) (MeaterSingleton.screenWidthInPx / 3.65);
        binding.viewsContainer.getLayoutParams().width = flipperSize;
        binding.viewsContainer.getLayoutParams().height = flipperSize;
        binding.viewsContainer.requestLayout();
        // The container's params are then replaced with a fresh RelativeLayout.LayoutParams of the
        // same size centred in the parent; -1 is RelativeLayout.TRUE for the rule.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(flipperSize, flipperSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        binding.viewsContainer.setLayoutParams(layoutParams);
        // Taps and focus are turned off on the panel so it doesn't consume them.
        binding.viewsContainer.setClickable(false);
        binding.viewsContainer.setFocusable(false);
        dialListViewModel = new DialListViewModel(context);
        binding.setModel(dialListViewModel);

        // The lambda's parameter named binding shadows the field, which is why the stub check
        // below has to go through this.binding.
        binding.viewStub.setOnInflateListener((viewStub, view) -> {
            // Binding, sizing and model attachment happen together here, so each panel is set up
            // exactly when its view first exists.
            ListNoSetupViewBinding binding = DataBindingUtil.bind(view);
            updateNoSetupView(binding);
            binding.setModel(dialListViewModel);
            if (!this.binding.viewStub.isInflated())
                this.binding.viewStub.getViewStub().inflate();
        });

        // Keeps the inflated cooking binding in a field because updateRemainingTime writes to its
        // label later.
        binding.cookingStub.setOnInflateListener((viewStub, view) -> {
            cookingStateViewBinding = DataBindingUtil.bind(view);
            updateCookingView(cookingStateViewBinding);
            cookingStateViewBinding.setModel(dialListViewModel);
            if (!this.binding.cookingStub.isInflated())
                this.binding.cookingStub.getViewStub().inflate();
        });

        // The anonymous listeners declare no local named binding, so binding here means the outer
        // field.
        binding.readyToRestStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                ListReadyToRestViewBinding readyToRestViewBinding = DataBindingUtil.bind(inflated);
                updateReadyToRestView(readyToRestViewBinding);
                readyToRestViewBinding.setModel(dialListViewModel);
                if (!binding.readyToRestStub.isInflated()) {
                    binding.readyToRestStub.getViewStub().inflate();
                }
            }
        });

        binding.restingStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                ListRestingStateViewBinding restingStateViewBinding = DataBindingUtil.bind(inflated);
                updateRestingView(restingStateViewBinding);
                restingStateViewBinding.setModel(dialListViewModel);
                if (!binding.restingStub.isInflated()) {
                    binding.restingStub.getViewStub().inflate();
                }
            }
        });

        binding.readyStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                ListReadyStateViewBinding readyStateViewBinding = DataBindingUtil.bind(inflated);
                updateReadyView(readyStateViewBinding);
                readyStateViewBinding.setModel(dialListViewModel);
                if (!binding.readyStub.isInflated()) {
                    binding.readyStub.getViewStub().inflate();
                }
            }
        });

        binding.sOverCookStub.setOnInflateListener((viewStub, view) -> {
            ListSOverDoneStateViewBinding sOverDoneStateViewBinding = DataBindingUtil.bind(view);
            updateSlightlyOverCookView(sOverDoneStateViewBinding);
            sOverDoneStateViewBinding.setModel(dialListViewModel);
            if (!this.binding.sOverCookStub.isInflated())
                this.binding.sOverCookStub.getViewStub().inflate();
        });

        binding.overCookStub.setOnInflateListener((viewStub, view) -> {
            ListOverCookStateViewBinding overCookStateViewBinding = DataBindingUtil.bind(view);
            updateOverCookView(overCookStateViewBinding);
            overCookStateViewBinding.setModel(dialListViewModel);
            if (!this.binding.overCookStub.isInflated())
                this.binding.overCookStub.getViewStub().inflate();
        });
    }

    /**
     * Writes the estimate text from a remaining time in seconds, shown as whole hours and rounded
     * minutes. Numbers are drawn at 1.18× and units at 0.82× of the label's text size, followed by
     * a "remaining" line.
     */
    public void updateRemainingTime(int timeRemaining) {
        if (cookingStateViewBinding == null)
            return;
        // Any negative value shows the estimate label in place of a time.
        if (timeRemaining < 0) {
            cookingStateViewBinding.estimateLabel.setText(R.string.estimate_cook_time_label);
            return;
        }
        // Values below 60 s are raised to 60, so the shortest text is 1m; e.g. 0 or 30 both give
        // "1m".
        timeRemaining = Math.max(60, timeRemaining);
        double remainderMinute;
        long hours = timeRemaining / 60 / 60;
        // Holds the seconds left over after whole hours, not minutes yet; e.g. 5400 gives hours 1
        // and 1800 here.
        long minutes = timeRemaining - hours * 60 * 60;

        remainderMinute = minutes / 60.0;
        // Rounds to the nearest minute, e.g. 1800 / 60.0 = 30.0, giving 30, so the text is "1h
        // 30m".
        minutes = Math.round(remainderMinute);
        // Rounding can reach 60. For 3590 s, hours is 0 and 3590 / 60.0 = 59.8 rounds to 60, so
        // the time is carried into one hour and shows as "1h".
        if (minutes >= 60) {
            hours++;
            minutes = 0;
        }
        SpannableString num1 = new SpannableString(String.valueOf(hours));
        num1.setSpan(new RelativeSizeSpan(1.18f),0, num1.length(), 0);
        SpannableString num1Unit = new SpannableString(mContext.getString(R.string.time_string_h));
        num1Unit.setSpan(new RelativeSizeSpan(0.82f),0, num1Unit.length(), 0);

        SpannableString num2 = new SpannableString(String.valueOf(minutes));
        num2.setSpan(new RelativeSizeSpan(1.18f),0, num2.length(), 0);
        SpannableString num2Unit = new SpannableString("m");
        num2Unit.setSpan(new RelativeSizeSpan(0.82f),0, num2Unit.length(), 0);
        // Zero parts are dropped: hours and minutes when both are above zero, hours alone when
        // minutes round to 0, otherwise minutes alone. Minutes are at least 1 in that last case
        // because of the 60 s floor.
        if (hours > 0 && minutes > 0) {
            cookingStateViewBinding.estimateLabel.setText(TextUtils.concat(num1, num1Unit, " ", num2, num2Unit, "\n"+mContext.getString(R.string.remaining_label)));
        } else if (hours > 0) {
            cookingStateViewBinding.estimateLabel.setText(TextUtils.concat(num1, num1Unit, "\n"+mContext.getString(R.string.remaining_label)));
        } else {
            cookingStateViewBinding.estimateLabel.setText(TextUtils.concat(num2, num2Unit, "\n"+mContext.getString(R.string.remaining_label)));
        }
    }


    @Override
    public void setProbe(MeaterProbe probe) {
        // The panel is chosen before the model is updated, and the time text is written after. A
        // first cooking state therefore inflates the cooking stub, setting
        // cookingStateViewBinding, before updateRemainingTime checks it.
        super.setProbe(probe);
        updateListFlipperView(probe);
        dialListViewModel.updateViews(probe);
        updateRemainingTime(probe.getTimeRemaining());
    }

    /**
     * Maps the probe's cook state to one panel. The panel's stub is inflated if it isn't yet,
     * which fires its listener; the panel is then made visible and the previous one hidden.
     * Configured and started both use the cooking panel, and slightly-underdone and finished both
     * use the ready panel. A null probe does nothing.
     */
    public void updateListFlipperView(MeaterProbe probe) {
        if (probe == null)
            return;
        switch (probe.getCookState()) {
            case COOK_STATE_NOT_STARTED: {
                if (!binding.viewStub.isInflated())
                    binding.viewStub.getViewStub().inflate();
                // Unlike the other cases, the no-setup type is recorded only when its root exists.
                // Because the field starts at this value, the first not-started probe changes no
                // visibility.
                if (currentVisibleView != NO_COOK_SET_UP_VIEW && binding.viewStub.getRoot() != null) {
                    binding.viewStub.getRoot().setVisibility(View.VISIBLE);
                    hideOtherViews();
                    currentVisibleView = NO_COOK_SET_UP_VIEW;
                }
            }
            break;
            case COOK_STATE_COOK_CONFIGURED:
            case COOK_STATE_STARTED: {
                if (!binding.cookingStub.isInflated())
                    binding.cookingStub.getViewStub().inflate();
                // The order matters: hideOtherViews hides the panel named by the old
                // currentVisibleView, so the field must be updated only after that call. Setting
                // it first would hide the panel just shown.
                if (currentVisibleView != COOKING_VIEW) {
                    if (binding.cookingStub.getRoot() != null) {
                        binding.cookingStub.getRoot().setVisibility(View.VISIBLE);
                        hideOtherViews();
                    }
                    currentVisibleView = COOKING_VIEW;
                }
            }
            break;
            case COOK_STATE_READY_FOR_RESTING: {
                if (!binding.readyToRestStub.isInflated())
                    binding.readyToRestStub.getViewStub().inflate();
                if (currentVisibleView != READY_TO_REST_VIEW) {
                    if (binding.readyToRestStub.getRoot() != null) {
                        binding.readyToRestStub.getRoot().setVisibility(View.VISIBLE);
                        hideOtherViews();
                    }
                    currentVisibleView = READY_TO_REST_VIEW;
                }
            }
            break;
            case COOK_STATE_RESTING: {
                if (!binding.restingStub.isInflated())
                    binding.restingStub.getViewStub().inflate();
                if (currentVisibleView != RESTING_VIEW) {
                    if (binding.restingStub.getRoot() != null) {
                        binding.restingStub.getRoot().setVisibility(View.VISIBLE);
                        hideOtherViews();
                    }
                    currentVisibleView = RESTING_VIEW;
                }
            }
            break;
            case COOK_STATE_SLIGHTLY_UNDERDONE:
            case COOK_STATE_FINISHED: {
                if (!binding.readyStub.isInflated())
                    binding.readyStub.getViewStub().inflate();
                if (currentVisibleView != READY_VIEW) {
                    if (binding.readyStub.getRoot() != null) {
                        binding.readyStub.getRoot().setVisibility(View.VISIBLE);
                        hideOtherViews();
                    }
                    currentVisibleView = READY_VIEW;
                }
            }
            break;
            case COOK_STATE_SLIGHTLY_OVERDONE: {
                if (!binding.sOverCookStub.isInflated())
                    binding.sOverCookStub.getViewStub().inflate();
                if (currentVisibleView != SLIGHTLY_OVERCOOK_VIEW) {
                    if (binding.sOverCookStub.getRoot() != null) {
                        binding.sOverCookStub.getRoot().setVisibility(View.VISIBLE);
                        hideOtherViews();
                    }
                    currentVisibleView = SLIGHTLY_OVERCOOK_VIEW;
                }
            }
            break;
            case COOK_STATE_OVERCOOK: {
                if (!binding.overCookStub.isInflated())
                    binding.overCookStub.getViewStub().inflate();
                if (currentVisibleView != OVERCOOK_VIEW) {
                    if (binding.overCookStub.getRoot() != null) {
                        binding.overCookStub.getRoot().setVisibility(View.VISIBLE);
                        hideOtherViews();
                    }
                    currentVisibleView = OVERCOOK_VIEW;
                }
            }
            break;
        }
    }

    /**
     * Sizes the meater-number text from the screen width, e.g. 1080 / 14.21 = 76 px, then 76 ×
     * 1.13 = 85 px for both width and height. The text size is 1.6× the normal font size, in
     * pixels.
     */
    private void updateNoSetupView(ListNoSetupViewBinding noSetupViewBinding) {
        int meaterNumberWidth = (int) (MeaterSingleton.screenWidthInPx / 14.21f);
        noSetupViewBinding.defaultViewMeaterNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.6f);

        noSetupViewBinding.defaultViewMeaterNumber.getLayoutParams().width = (int) (meaterNumberWidth * 1.13f);
        noSetupViewBinding.defaultViewMeaterNumber.getLayoutParams().height = (int) (meaterNumberWidth * 1.13f);

    }

    /**
     * One value per state panel. Each maps to exactly one stub in updateListFlipperView and
     * hideOtherViews.
     */
    public enum VisibleViewType {NO_COOK_SET_UP_VIEW, COOKING_VIEW, READY_TO_REST_VIEW, RESTING_VIEW, READY_VIEW, SLIGHTLY_OVERCOOK_VIEW, OVERCOOK_VIEW}


    /**
     * French gets a smaller size adjuster of 0.8 and allows three ems per label line instead of
     * two. Child sizes are set in a layout-change listener, so they follow the panel's measured
     * size rather than flipperSize.
     */
    private void updateCookingView(ListCookingStateViewBinding cookingStateViewBinding) {
        sizeAdjuster = 1.0f;
        if (MeaterSingleton.currentLocale.equalsIgnoreCase("fr")) {
            sizeAdjuster = 0.8f;
            cookingStateViewBinding.estimateLabel.setMaxEms(3);
        } else {
            sizeAdjuster = 1.0f;
            cookingStateViewBinding.estimateLabel.setMaxEms(2);
        }
        cookingStateViewBinding.cookingSateView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // With a 295 px panel: background and number bottom margins are 295/7 = 42, number
                // height 295/4.6 = 64, and the label is 118 × 245 with top margin 65. In French
                // the label is 147 × 307 with top margin 52, because the adjuster divides the
                // label size and multiplies its margin.
                int viewHeight = view.getHeight();
                int viewWidth = view.getWidth();
                ((RelativeLayout.LayoutParams) cookingStateViewBinding.cookingBg.getLayoutParams()).setMargins(0, 0, 0, viewHeight / 7);
                cookingStateViewBinding.estimateLabel.getLayoutParams().height = (int) (viewHeight / (2.5f * sizeAdjuster));
                cookingStateViewBinding.estimateLabel.getLayoutParams().width = (int) (viewWidth / (1.2 * sizeAdjuster));
                ((RelativeLayout.LayoutParams) cookingStateViewBinding.estimateLabel.getLayoutParams()).setMargins(0, (int) (viewHeight * sizeAdjuster / 4.5f), 0, 0);

                cookingStateViewBinding.cookingNumberText.getLayoutParams().height = (int) (viewHeight / 4.6f);
                ((RelativeLayout.LayoutParams) cookingStateViewBinding.cookingNumberText.getLayoutParams()).setMargins(0, 0, 0, viewHeight / 7);

            }
        });
    }

    /**
     * Same layout-change sizing as the cooking panel without the locale adjuster: label at
     * height/2.5 by width/1.2 with top margin height/4.5.
     */
    private void updateReadyToRestView(ListReadyToRestViewBinding readyToRestViewBinding) {
        readyToRestViewBinding.readyToRestStateView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                int viewHeight = view.getHeight();
                int viewWidth = view.getWidth();
                ((RelativeLayout.LayoutParams) readyToRestViewBinding.readyToRestBg.getLayoutParams()).setMargins(0, 0, 0, viewHeight / 7);
                readyToRestViewBinding.removeFromHeatLabel.getLayoutParams().height = (int) (viewHeight / 2.5f);
                readyToRestViewBinding.removeFromHeatLabel.getLayoutParams().width = (int) (viewWidth / 1.2);
                ((RelativeLayout.LayoutParams) readyToRestViewBinding.removeFromHeatLabel.getLayoutParams()).setMargins(0, (int) (viewHeight / 4.5f), 0, 0);

                readyToRestViewBinding.removeStateMeaterNumberText.getLayoutParams().height = (int) (viewHeight / 4.6f);
                ((RelativeLayout.LayoutParams) readyToRestViewBinding.removeStateMeaterNumberText.getLayoutParams()).setMargins(0, 0, 0, viewHeight / 7);

            }
        });

    }


    /**
     * Resting label is shorter, height/3.5, and set lower with a top margin of height/3.5; e.g. a
     * 295 px panel gives 84 and 84.
     */
    private void updateRestingView(ListRestingStateViewBinding restingStateViewBinding) {
        restingStateViewBinding.restingStateView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int viewHeight = view.getHeight();
                int viewWidth = view.getWidth();
                ((RelativeLayout.LayoutParams) restingStateViewBinding.restingBg.getLayoutParams()).setMargins(0, 0, 0, viewHeight / 7);
                restingStateViewBinding.restingLabel.getLayoutParams().height = (int) (viewHeight / 3.5);
                restingStateViewBinding.restingLabel.getLayoutParams().width = (int) (viewWidth / 1.2);
                ((RelativeLayout.LayoutParams) restingStateViewBinding.restingLabel.getLayoutParams()).setMargins(0, (int) (viewHeight / 3.5f), 0, 0);

                restingStateViewBinding.restingMeaterNumberText.getLayoutParams().height = (int) (viewHeight / 4.6f);
                ((RelativeLayout.LayoutParams) restingStateViewBinding.restingMeaterNumberText.getLayoutParams()).setMargins(0, 0, 0, viewHeight / 7);

            }
        });

    }

    /**
     * Finished label uses height/3.2 with top margin height/4.1; e.g. 295 gives 92 and 71.
     */
    private void updateReadyView(ListReadyStateViewBinding readyStateViewBinding) {

        readyStateViewBinding.finishedStateView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int viewHeight = view.getHeight();
                int viewWidth = view.getWidth();
                ((RelativeLayout.LayoutParams) readyStateViewBinding.finishedView.getLayoutParams()).setMargins(0, 0, 0, viewHeight / 7);
                readyStateViewBinding.finishLabel.getLayoutParams().height = (int) (viewHeight / 3.2);
                readyStateViewBinding.finishLabel.getLayoutParams().width = (int) (viewWidth / 1.2);
                ((RelativeLayout.LayoutParams) readyStateViewBinding.finishLabel.getLayoutParams()).setMargins(0, (int) (viewHeight / 4.1f), 0, 0);

                readyStateViewBinding.finishedMeaterNumberText.getLayoutParams().height = (int) (viewHeight / 4.6f);
                ((RelativeLayout.LayoutParams) readyStateViewBinding.finishedMeaterNumberText.getLayoutParams()).setMargins(0, 0, 0, viewHeight / 7);

            }
        });
    }

    /**
     * Slightly-overdone label uses height/3.2 with top margin height/3.9; e.g. 295 gives 92 and
     * 75.
     */
    private void updateSlightlyOverCookView(ListSOverDoneStateViewBinding sOverDoneStateViewBinding) {

        sOverDoneStateViewBinding.slightlyOverCookStateView1.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int viewHeight = view.getHeight();
                int viewWidth = view.getWidth();
                ((RelativeLayout.LayoutParams) sOverDoneStateViewBinding.slightlyOverCookbg.getLayoutParams()).setMargins(0, 0, 0, viewHeight / 7);
                sOverDoneStateViewBinding.sOLabel.getLayoutParams().height = (int) (viewHeight / 3.2);
                sOverDoneStateViewBinding.sOLabel.getLayoutParams().width = (int) (viewWidth / 1.2);
                ((RelativeLayout.LayoutParams) sOverDoneStateViewBinding.sOLabel.getLayoutParams()).setMargins(0, (int) (viewHeight / 3.9f), 0, 0);
                sOverDoneStateViewBinding.slightlyOverCookMeaterNumber.getLayoutParams().height = (int) (viewHeight / 4.6f);
                ((RelativeLayout.LayoutParams) sOverDoneStateViewBinding.slightlyOverCookMeaterNumber.getLayoutParams()).setMargins(0, 0, 0, viewHeight / 7);
            }
        });
    }

    /**
     * Unlike the other panels, this sizes everything once at inflate time from flipperSize, not in
     * a layout listener. With flipperSize 295: skull 65 square with top margin 29, over-cook image
     * 62 × 226 with top margin 105, number height 64 with bottom margin 42, and a 5 px margin on
     * every side of the state view.
     */
    private void updateOverCookView(ListOverCookStateViewBinding overCookStateViewBinding) {
        //Margin for OCook BG
        ((RelativeLayout.LayoutParams) overCookStateViewBinding.overCookbg.getLayoutParams()).setMargins(0, 0, 0, flipperSize / 7);
        //width and height for skull Image
        overCookStateViewBinding.skullImage.getLayoutParams().height = (int) (flipperSize / 4.5);
        overCookStateViewBinding.skullImage.getLayoutParams().width = (int) (flipperSize / 4.5);
        ((RelativeLayout.LayoutParams) overCookStateViewBinding.skullImage.getLayoutParams()).setMargins(0, flipperSize / 10, 0, 0);

        overCookStateViewBinding.oCookImage.getLayoutParams().height = (int) (flipperSize / 4.7);
        overCookStateViewBinding.oCookImage.getLayoutParams().width = (int) (flipperSize / 1.3);
        ((RelativeLayout.LayoutParams) overCookStateViewBinding.oCookImage.getLayoutParams()).setMargins(0, (int) (flipperSize / 2.8f), 0, 0);

        overCookStateViewBinding.overCookMeaterNumber.getLayoutParams().height = (int) (flipperSize / 4.6f);
        ((RelativeLayout.LayoutParams) overCookStateViewBinding.overCookMeaterNumber.getLayoutParams()).setMargins(0, 0, 0, flipperSize / 7);
        ((RelativeLayout.LayoutParams) overCookStateViewBinding.overCookedStateView.getLayoutParams()).setMargins(flipperSize / 50, flipperSize / 50, flipperSize / 50, flipperSize / 50);
    }


    /**
     * Hides only the panel named by currentVisibleView, not every panel, so it relies on that
     * field always naming the panel on screen. Only the no-setup case checks for a null root; the
     * other cases rely on their stub having been inflated when the field was set to that type.
     */
    private void hideOtherViews() {
        switch (currentVisibleView) {
            case NO_COOK_SET_UP_VIEW: {
                if (binding.viewStub.getRoot() != null)
                    binding.viewStub.getRoot().setVisibility(GONE);
            }
            break;
            case COOKING_VIEW: {
                binding.cookingStub.getRoot().setVisibility(GONE);
            }
            break;
            case READY_TO_REST_VIEW: {
                binding.readyToRestStub.getRoot().setVisibility(GONE);
            }
            break;
            case RESTING_VIEW: {
                binding.restingStub.getRoot().setVisibility(GONE);
            }
            break;
            case READY_VIEW: {
                binding.readyStub.getRoot().setVisibility(GONE);
            }
            break;
            case SLIGHTLY_OVERCOOK_VIEW: {
                binding.sOverCookStub.getRoot().setVisibility(GONE);
            }
            break;
            case OVERCOOK_VIEW: {
                binding.overCookStub.getRoot().setVisibility(GONE);
            }
            break;
        }
    }
}
