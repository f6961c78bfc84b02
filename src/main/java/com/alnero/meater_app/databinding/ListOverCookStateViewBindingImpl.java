/*
 * Pushes a DialListViewModel's over-cook state into the layout: the probe number text and its
 * visibility, the background drawable and its tint, and a number-box tint chosen by connection
 * state. setModel and three listener slots (model, model.probeHasId, model.connected) only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads only the model values whose masks match, and applies them to the views. The constructor
 * maps the views and then calls invalidateAll, so the first pass fills every view.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;
import com.alnero.meater_app.views.FontFitTextView;

public class ListOverCookStateViewBindingImpl extends ListOverCookStateViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oc_bg, 4);
        sViewsWithIds.put(R.id.skullImage, 5);
        sViewsWithIds.put(R.id.oCookImage, 6);
    }

    public ListOverCookStateViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 7-slot array: indexes 0 to 3 hold the bound views,
        // and 4 to 6 hold those listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListOverCookStateViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of listener slots: 0 for the model, 1 for model.probeHasId and 2 for
        // model.connected, matching onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 3
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[4]
            , (FontFitTextView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[2]
            );
        // Clears the tags used to locate the bound views during mapping, so those views carry no
        // marker afterwards.
        this.overCookMeaterNumber.setTag(null);
        this.overCookbg.setTag(null);
        this.overCookedStateView.setTag(null);
        this.slightlyOverCookNumberBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests (0x43, 0x45, 0x49, 0x51, 0x61),
                // so a full invalidate re-reads and reapplies every value; the assignment replaces
                // any bits already set.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only variable id this binding accepts, the same id setModel reports through
        // notifyPropertyChanged; any other id is ignored and returns false.
        if (9 == variableId) {
            setModel((DialListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DialListViewModel Model) {
        // Moves the slot-0 listener to the new model, or drops it for null, so property changes on
        // a previous model stop marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true reports that
        // the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DialListViewModel) object, fieldId);
            case 1 :
                return onChangeModelProbeHasId((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelConnected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(DialListViewModel Model, int fieldId) {
        // fieldId 0 means every model property may have changed and is handled like a new model.
        // The other ids each mark one value dirty: 52 the background drawable (0x8), 56 its tint
        // colour (0x10), and 37 the probe id text (0x20). Unknown ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProbeHasId(ObservableBoolean ModelProbeHasId, int fieldId) {
        // Only fieldId 0, a change of the boolean's value, is handled; bit 0x2 matches only mask
        // 0x43, so only the two visibilities are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnected(ObservableBoolean ModelConnected, int fieldId) {
        // Bit 0x4 matches only mask 0x45, so only the number-box tint is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model or an observable is null: null text, no background
        // drawable, tint colour 0, and a false probe-id flag.
        String modelMeaterProbeId = null;
        int modelProbeHasIdVisibility = 0;
        int modelConnectedNumberBoxColor = 0;
        Drawable modelOverCookBG = null;
        boolean modelProbeHasIdGet = false;
        boolean modelConnectedGet = false;
        int modelOverCookBGColor = 0;
        DialListViewModel model = mModel;
        ObservableBoolean modelProbeHasId = null;
        ObservableBoolean modelConnected = null;

        // 0x7f covers flags 0 to 6; model values are read only when at least one of them is set.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x49L) != 0) {
                if (model != null) {
                    // read model.overCookBG
                    modelOverCookBG = model.getOverCookBG();
                }
            }

            if ((dirtyFlags & 0x51L) != 0) {
                if (model != null) {
                    // read model.overCookBGColor
                    modelOverCookBGColor = model.getOverCookBGColor();
                }
            }

            if ((dirtyFlags & 0x43L) != 0) {
                if (model != null) {
                    // read model.probeHasId
                    modelProbeHasId = model.probeHasId;
                }
                // Re-registers slot 1 on each recompute so the listener follows whichever
                // probeHasId object the current model holds; with no model, the slot is cleared.
                updateRegistration(1, modelProbeHasId);

                // Example: probeHasId true gives View.VISIBLE, while false, or no model at all,
                // gives View.INVISIBLE, which hides the number but keeps its space in the layout.
                if (modelProbeHasId != null) {
                    // read model.probeHasId.get()
                    modelProbeHasIdGet = modelProbeHasId.get();
                }
                if((dirtyFlags & 0x43L) != 0) {
                    if(modelProbeHasIdGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read model.probeHasId ? View.VISIBLE : View.INVISIBLE
                modelProbeHasIdVisibility = ((modelProbeHasIdGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }

            if ((dirtyFlags & 0x61L) != 0) {
                if (model != null) {
                    // read model.meaterProbeId
                    modelMeaterProbeId = model.getMeaterProbeId();
                }
            }

            if ((dirtyFlags & 0x45L) != 0) {
                if (model != null) {
                    // read model.connected
                    modelConnected = model.connected;
                }
                // As with slot 1, this keeps the connected listener on the current model's
                // observable.
                updateRegistration(2, modelConnected);

                // connected true tints the number box with primary_color, otherwise with
                // primary_color_faded; getColorFromResource resolves the colour through that box
                // view.
                if (modelConnected != null) {
                    // read model.connected.get()
                    modelConnectedGet = modelConnected.get();
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(modelConnectedGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read model.connected ? @color/primary_color : @color/primary_color_faded
                modelConnectedNumberBoxColor = ((modelConnectedGet) ? (getColorFromResource(slightlyOverCookNumberBox, R.color.primary_color)) : (getColorFromResource(slightlyOverCookNumberBox, R.color.primary_color_faded)));
            }
        }

        // Applying uses the same masks as reading, so one change touches only its own views; for
        // example, 0x20 alone (the probe id text) passes only the 0x61 test.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.overCookMeaterNumber, modelMeaterProbeId);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.overCookMeaterNumber.setVisibility(modelProbeHasIdVisibility);
            this.slightlyOverCookNumberBox.setVisibility(modelProbeHasIdVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ViewBindingAdapter.setBackground(this.overCookbg, modelOverCookBG);
        }
        // setBackgroundTintList exists on View only from API 21; on older SDKs the tint is skipped
        // but the background drawable is still set.
        if ((dirtyFlags & 0x51L) != 0) {
            // backgroundTint needs API 21
            if (getBuildSdkInt() >= 21) {
                this.overCookbg.setBackgroundTintList(Converters.convertColorToColorStateList(modelOverCookBGColor));
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.slightlyOverCookNumberBox.setBackgroundTintList(Converters.convertColorToColorStateList(modelConnectedNumberBoxColor));
            }
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x40 before any
     * pass; every read and write of it happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.probeHasId
        flag 2 (0x4L): model.connected
        flag 3 (0x8L): model.overCookBG
        flag 4 (0x10L): model.overCookBGColor
        flag 5 (0x20L): model.meaterProbeId
        flag 6 (0x40L): null
        flag 7 (0x80L): model.probeHasId ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): model.probeHasId ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): model.connected ? @color/primary_color : @color/primary_color_faded
        flag 10 (0x400L): model.connected ? @color/primary_color : @color/primary_color_faded
    flag mapping end*/
}
