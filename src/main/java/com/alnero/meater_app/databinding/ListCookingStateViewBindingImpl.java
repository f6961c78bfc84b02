/*
 * Binds a DialListViewModel to the cooking-state row: the background drawable, the tint of the
 * number box, the probe id text and the visibility of the number views. Pending work is a bit
 * mask: 0x1 the whole model, 0x2 the probeHasId ObservableBoolean, 0x4, 0x8 and 0x10 single model
 * properties, 0x20 invalidateAll. setModel and the two change listeners set bits and schedule a
 * rebind; executeBindings clears the mask and updates only the views whose mask overlaps the
 * pending bits. The model is observed in slot 0 and its probeHasId field in slot 1, re-registered
 * on every visibility pass.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;

public class ListCookingStateViewBindingImpl extends ListCookingStateViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // estimateLabel has no binding expression, so it is located by id and stored at slot 4 of
        // the bindings array.
        sViewsWithIds.put(R.id.estimateLabel, 4);
    }

    public ListCookingStateViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root cookingSateView, 1 cookingBg, 2 cookingNumberBox, 3
        // cookingNumberText, 4 estimateLabel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListCookingStateViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            );
        this.cookingBg.setTag(null);
        this.cookingNumberBox.setTag(null);
        this.cookingNumberText.setTag(null);
        this.cookingSateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the all-ones start value with 0x20 gives a bit that every mask in
                // executeBindings includes, so the first pass writes every bound view.
                mDirtyFlags = 0x20L;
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
        // 9: model variable id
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
        // Registering before storing moves the listener from the old model to the new one; a null
        // model just drops it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true makes the caller request a rebind; false ignores the change.
                return onChangeModel((com.alnero.meater_app.viewmodel.DialListViewModel) object, fieldId);
            case 1 :
                return onChangeModelProbeHasId((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means all properties; the others mark cookingBG, startedBGColor and meaterProbeId
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialListViewModel Model, int fieldId) {
        // Bit 0x1 is in every mask of executeBindings, so a whole-model change refreshes all four
        // bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProbeHasId(android.databinding.ObservableBoolean ModelProbeHasId, int fieldId) {
        // Only a whole-value change of the ObservableBoolean counts; it sets 0x2, which only the
        // 0x23 visibility mask contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMeaterProbeId = null;
        android.graphics.drawable.Drawable modelCookingBG = null;
        boolean modelProbeHasId = false;
        com.alnero.meater_app.viewmodel.DialListViewModel model = mModel;
        int androidxDatabindingViewDataBindingSafeUnboxModelStartedBGColor = 0;
        int viewVISIBLEViewINVISIBLE = 0;
        android.databinding.ObservableBoolean modelProbeHasId1 = null;

        // 0x3f is the union of bits 0x1 through 0x20, so any pending change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is one property bit plus 0x1 and 0x20; for example a meaterProbeId change
            // sets 0x10, which meets only 0x31, so only the text is read and set.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (model != null) {
                        // read model.startedBGColor
                        androidxDatabindingViewDataBindingSafeUnboxModelStartedBGColor = model.getStartedBGColor();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                        if (model != null) {
                            // read model.probeHasId
                            modelProbeHasId1 = model.probeHasId;
                        }
                        // Re-registering on every visibility pass follows a probeHasId field that
                        // was replaced, and a null field clears slot 1.
                        updateRegistration(1, modelProbeHasId1);


                        if (modelProbeHasId1 != null) {
                            // read model.probeHasId.get()
                            modelProbeHasId = modelProbeHasId1.get();
                        }
                if((dirtyFlags & 0x23L) != 0) {
                    if(modelProbeHasId) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        // read model.probeHasId.get() ? View.VISIBLE : View.INVISIBLE
                        viewVISIBLEViewINVISIBLE = ((modelProbeHasId) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x31L) != 0) {

                        if (model != null) {
                            // read model.meaterProbeId
                            modelMeaterProbeId = model.getMeaterProbeId();
                        }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                        if (model != null) {
                            // read model.cookingBG
                            modelCookingBG = model.getCookingBG();
                        }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // A null model passes a null drawable here, which clears the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.cookingBg, modelCookingBG);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // setBackgroundTintList exists only from API 21, so on older devices the started color
            // is not applied.
            if (getBuildSdkInt() >= 21) {
                    this.cookingNumberBox.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxModelStartedBGColor));
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // With no model or no probeHasId the flag stays false, so both number views become
            // INVISIBLE and keep their space.
            this.cookingNumberBox.setVisibility(viewVISIBLEViewINVISIBLE);
            this.cookingNumberText.setVisibility(viewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null model or null id shows as empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cookingNumberText, modelMeaterProbeId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
