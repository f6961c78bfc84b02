/*
 * Binds one probe card row to a ProbeListViewModel, writing its alpha, fire-layer and progress-arc
 * visibility, debug text and cook name into the row's views. A setter or an observed property
 * change ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits, reads only the model properties whose bits are set, and writes only the matching
 * views. All flag access holds the instance lock, so a change that arrives while a bind runs is
 * kept for the next pass. The constructor maps the views first and then calls invalidateAll, so
 * the first bind writes every view.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.ProbeListViewModel;
import com.alnero.meater_app.views.FireLayer;
import com.alnero.meater_app.views.FontFitTextView;
import com.alnero.meater_app.views.MaskLayerView;
import com.alnero.meater_app.views.MeaterDialViewForList;
import com.alnero.meater_app.views.ProbeConnectionStatusView;
import com.alnero.meater_app.views.ProgressArcView;
import com.alnero.meater_app.views.RippleBackgroundForList;
import com.alnero.meater_app.views.TemperatureIndicatorView;

import model.MeaterProbe;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class ItemMeaterCardsBindingImpl extends ItemMeaterCardsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; id-located views take slots 10-19, and
     * the views in slots 0-9 are the ones the constructor untags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseLayoutContainer, 10);
        sViewsWithIds.put(R.id.meater_layout, 11);
        sViewsWithIds.put(R.id.maskLayerView, 12);
        sViewsWithIds.put(R.id.meater_view, 13);
        sViewsWithIds.put(R.id.indicatorContainer, 14);
        sViewsWithIds.put(R.id.temp_indicators_container, 15);
        sViewsWithIds.put(R.id.row_back_ground_container, 16);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.cancel_cook_button, 18);
        sViewsWithIds.put(R.id.cancel_button, 19);
    }
    /**
     * Each bit marks a pending change: 0x1 is the model as a whole; 0x4, 0x8, 0x10, 0x20 and 0x40
     * are alpha, progressArcVisibility, fireLayerVisibility, debugInfo and cookName; 0x80 is full
     * invalidation. Starting at -1 makes hasPendingBindings true before the first bind.
     */
    private long mDirtyFlags = -1;

    public ItemMeaterCardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 20-slot array, enough to hold the highest slot used,
        // 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemMeaterCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, which is registered
        // in slot 0. Each cast relies on that slot holding that view type in the layout.
        super(bindingComponent, root, 1, (LinearLayout) bindings[10], (FontFitTextView) bindings[19], (LinearLayout) bindings[18], (RippleBackgroundForList) bindings[3], (ProbeConnectionStatusView) bindings[5], (TextView) bindings[4], (View) bindings[17], (FireLayer) bindings[2], (RelativeLayout) bindings[14], (MaskLayerView) bindings[12], (LinearLayout) bindings[11], (MeaterDialViewForList) bindings[13], (ProgressArcView) bindings[1], (FrameLayout) bindings[16], (SwipeLayout) bindings[0], (TemperatureIndicatorView) bindings[8], (TemperatureIndicatorView) bindings[6], (TemperatureIndicatorView) bindings[7], (LinearLayout) bindings[15], (AppCompatTextView) bindings[9]);
        // Clears the binding tags that mapBindings used to find the slot 0-9 views.
        this.circleRippleView.setTag(null);
        this.connectionImage.setTag(null);
        this.debugInfo.setTag(null);
        this.fireLayer.setTag(null);
        this.progressArcView.setTag(null);
        this.swipe.setTag(null);
        this.tempIndicatorAmbient.setTag(null);
        this.tempIndicatorInternal.setTag(null);
        this.tempIndicatorTarget.setTag(null);
        this.textCookName.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass can write all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x80 is in every executeBindings mask, so all five
            // properties are re-read and applied.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable and field ids below are the generated BR values.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 28 and 18 are the device and probeListModel variable ids; any other id returns false,
        // telling the caller this layout does not use that variable.
        if (28 == variableId) {
            setDevice((MeaterProbe) variable);
        } else if (18 == variableId) {
            setProbeListModel((ProbeListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable MeaterProbe Device) {
        // Only stores the probe; executeBindings never reads mDevice, so no dirty bit is set and
        // no rebind is requested.
        this.mDevice = Device;
    }

    @Override
    public void setProbeListModel(@Nullable ProbeListViewModel ProbeListModel) {
        // Registering the model as local field 0 routes its later property-change callbacks to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ProbeListModel);
        this.mProbeListModel = ProbeListModel;
        synchronized (this) {
            // 0x1 is in every mask, so a new model makes the next pass re-read all five
            // properties.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the probeListModel variable (id 18) changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is ever registered, so any other id is ignored and
        // reports false.
        switch (localFieldId) {
            case 0:
                return onChangeProbeListModel((ProbeListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProbeListModel(ProbeListViewModel ProbeListModel, int fieldId) {
        // Field id 0 means every property changed, so the whole-model bit is set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a bit set after this point triggers
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean progressArcVisibilityGetValue = false;
        int progressArcViewViewVISIBLEViewINVISIBLE = 0;
        int fireLayerViewVISIBLEViewGONE = 0;
        java.lang.String cookNameGetValue = null;
        java.lang.String debugInfoGetValue = null;
        // Reads the field once so the whole pass uses one model even if the setter runs meanwhile.
        com.alnero.meater_app.viewmodel.ProbeListViewModel probeListModel = mProbeListModel;
        boolean fireLayerVisibilityGetValue = false;
        float alphaGetValue = 0f;

        // 0xfd is the union of the five property masks below, so no model read happens when none
        // of them is dirty.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Example: a debugInfo change (field id 4) sets 0x20, and 0x20 & 0xa1 is nonzero,
            // while the other four masks miss it, so only the debug text is read and rewritten.
            if ((dirtyFlags & 0xa1L) != 0) {

                    // read probeListModel.debugInfo
                    if (probeListModel != null) {
                        // read probeListModel.debugInfo
                        debugInfoGetValue = probeListModel.getDebugInfo();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    // read probeListModel.progressArcVisibility
                    if (probeListModel != null) {
                        // read probeListModel.progressArcVisibility
                        progressArcVisibilityGetValue = probeListModel.isProgressArcVisibility();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(progressArcVisibilityGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read probeListModel.progressArcVisibility ? View.VISIBLE : View.INVISIBLE
                    progressArcViewViewVISIBLEViewINVISIBLE = ((progressArcVisibilityGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    // read probeListModel.fireLayerVisibility
                    if (probeListModel != null) {
                        // read probeListModel.fireLayerVisibility
                        fireLayerVisibilityGetValue = probeListModel.isFireLayerVisibility();
                    }
                if((dirtyFlags & 0x91L) != 0) {
                    if(fireLayerVisibilityGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read probeListModel.fireLayerVisibility ? View.VISIBLE : View.GONE
                    fireLayerViewVISIBLEViewGONE = ((fireLayerVisibilityGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    // read probeListModel.alpha
                    if (probeListModel != null) {
                        // read probeListModel.alpha
                        alphaGetValue = probeListModel.getAlpha();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read probeListModel.cookName
                    if (probeListModel != null) {
                        // read probeListModel.cookName
                        cookNameGetValue = probeListModel.getCookName();
                    }
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // View.setAlpha exists only from API 11, so older platforms skip the alpha writes.
            if (getBuildSdkInt() >= 11) {

                    this.circleRippleView.setAlpha(alphaGetValue);
                    this.connectionImage.setAlpha(alphaGetValue);
                    this.fireLayer.setAlpha(alphaGetValue);
                    this.progressArcView.setAlpha(alphaGetValue);
                    this.tempIndicatorAmbient.setAlpha(alphaGetValue);
                    this.tempIndicatorInternal.setAlpha(alphaGetValue);
                    this.tempIndicatorTarget.setAlpha(alphaGetValue);
                    this.textCookName.setAlpha(alphaGetValue);
            }
        }
        // Each write uses the same mask as its read, so a view is written only when its value was
        // actually recomputed in this pass.
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.debugInfo, debugInfoGetValue);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.fireLayer.setVisibility(fireLayerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.progressArcView.setVisibility(progressArcViewViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.textCookName, cookNameGetValue);
        }
    }
}
