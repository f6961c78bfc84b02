/*
 * Applies a DialListViewModel's ready state to the list_ready_state_view views: the probe number
 * text and its visibility, the finishedView background and tint, and a number-box tint that
 * depends on connection state. Model changes arrive through setModel or three listener slots
 * (model, model.probeHasId, model.connected), which only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits, re-reads only the values whose masks
 * match, and writes them to the views. invalidateAll at the end of the constructor makes the first
 * pass fill everything.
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
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;
import com.alnero.meater_app.views.FontFitTextView;

public class ListReadyStateViewBindingImpl extends ListReadyStateViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.finishLabel, 4);
    }

    public ListReadyStateViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5-slot array holds the four expression-bound views at indexes 0 to 3 and finishLabel
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListReadyStateViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three listener slots: 0 for the model, 1 for model.probeHasId and 2 for model.connected,
        // the same numbers used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (FontFitTextView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (FontFitTextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            );
        // Clears the tags that mapping used to find these views.
        this.finishNumberBox.setTag(null);
        this.finishedMeaterNumberText.setTag(null);
        this.finishedStateView.setTag(null);
        this.finishedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask checked in executeBindings (0x43, 0x45, 0x49, 0x51, 0x61) contains
                // 0x40, so this forces a complete refresh and discards any bits already pending.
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
        // Only variable id 9 sets the model; setModel reports the same id, and any other id leaves
        // the binding unchanged and returns false.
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
        // Moves listener slot 0 to the new model, or clears it for null, so the old model's
        // property changes no longer mark this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Every mask contains 0x1, so a new model updates all views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; true means the change needs a
        // rebind.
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
        // fieldId 0 marks the whole model dirty. Single properties map to one bit each: 38 to
        // readyBG (0x8), 12 to readyBGColor (0x10), and 37 to the probe id (0x20). Other ids
        // return false. Example: 12 sets 0x10, which only mask 0x51 matches, so the tint is
        // reapplied while the background drawable is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 12) {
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
        // Bit 0x2 falls only in mask 0x43, so only the two visibilities are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnected(ObservableBoolean ModelConnected, int fieldId) {
        // Bit 0x4 falls only in mask 0x45, so only the finishNumberBox tint is recomputed.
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
        // Copying and clearing under the lock keeps changes that land mid-pass; they set new bits
        // and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a null model or observable: tint colour 0, no background, null text, and a
        // false probe-id flag.
        int modelReadyBGColor = 0;
        int modelProbeHasIdVisibility = 0;
        String modelMeaterProbeId = null;
        int modelConnectedNumberBoxColor = 0;
        boolean modelProbeHasIdGet = false;
        boolean modelConnectedGet = false;
        Drawable modelReadyBG = null;
        DialListViewModel model = mModel;
        ObservableBoolean modelProbeHasId = null;
        ObservableBoolean modelConnected = null;

        // Nothing is read from the model unless one of flags 0 to 6 (0x7f) is set.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {
                if (model != null) {
                    // read model.readyBGColor
                    modelReadyBGColor = model.getReadyBGColor();
                }
            }

            if ((dirtyFlags & 0x43L) != 0) {
                if (model != null) {
                    // read model.probeHasId
                    modelProbeHasId = model.probeHasId;
                }
                // Keeps listener slot 1 on the probeHasId of whichever model is current, clearing
                // it when there is no model.
                updateRegistration(1, modelProbeHasId);

                // Example: true shows the number and its box, while false or a missing model makes
                // them View.INVISIBLE, hidden but still taking space.
                if (modelProbeHasId != null) {
                    // read model.probeHasId.get()
                    modelProbeHasIdGet = modelProbeHasId.get();
                }
                if((dirtyFlags & 0x43L) != 0) {
                    if(modelProbeHasIdGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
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
                // Keeps listener slot 2 on the current model's connected observable.
                updateRegistration(2, modelConnected);

                // A connected probe gets primary_color on the number box, otherwise
                // primary_color_faded, resolved through finishNumberBox's resources.
                if (modelConnected != null) {
                    // read model.connected.get()
                    modelConnectedGet = modelConnected.get();
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(modelConnectedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read model.connected ? @color/primary_color : @color/primary_color_faded
                modelConnectedNumberBoxColor = ((modelConnectedGet) ? (getColorFromResource(finishNumberBox, R.color.primary_color)) : (getColorFromResource(finishNumberBox, R.color.primary_color_faded)));
            }

            if ((dirtyFlags & 0x49L) != 0) {
                if (model != null) {
                    // read model.readyBG
                    modelReadyBG = model.getReadyBG();
                }
            }
        }

        // setBackgroundTintList is only on View from API 21, so on older SDKs both tints in this
        // method are skipped while backgrounds, text and visibility still apply.
        if ((dirtyFlags & 0x45L) != 0) {
            // backgroundTint needs API 21
            if (getBuildSdkInt() >= 21) {
                this.finishNumberBox.setBackgroundTintList(Converters.convertColorToColorStateList(modelConnectedNumberBoxColor));
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.finishNumberBox.setVisibility(modelProbeHasIdVisibility);
            this.finishedMeaterNumberText.setVisibility(modelProbeHasIdVisibility);
        }
        // Each view update runs only under the mask of the values it uses; 0x20 alone reaches only
        // this text update.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.finishedMeaterNumberText, modelMeaterProbeId);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ViewBindingAdapter.setBackground(this.finishedView, modelReadyBG);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.finishedView.setBackgroundTintList(Converters.convertColorToColorStateList(modelReadyBGColor));
            }
        }
    }
    /**
     * Initially all ones, but the constructor's invalidateAll sets it to 0x40 before any pass;
     * every access happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.probeHasId
        flag 2 (0x4L): model.connected
        flag 3 (0x8L): model.readyBG
        flag 4 (0x10L): model.readyBGColor
        flag 5 (0x20L): model.meaterProbeId
        flag 6 (0x40L): null
        flag 7 (0x80L): model.connected ? @color/primary_color : @color/primary_color_faded
        flag 8 (0x100L): model.connected ? @color/primary_color : @color/primary_color_faded
        flag 9 (0x200L): model.probeHasId ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): model.probeHasId ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
