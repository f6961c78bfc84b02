/*
 * Binds a TemperatureIndicatorModel to the temperature text view. setModel, or setVariable with id
 * 9, stores the model and registers a listener on it in slot 0. Changes the model reports come
 * back through onFieldChange and set dirty bits. executeBindings later reads and clears those bits
 * under the lock, reads getTemperatureText and writes it to textTemperature. Only that text view
 * is updated; the back circle and label are just held.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class ViewTemperatureIndicatorBindingImpl extends ViewTemperatureIndicatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temperatureBackCircle, 1);
        sViewsWithIds.put(R.id.temperatureLabel, 2);
        sViewsWithIds.put(R.id.textTemperature, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewTemperatureIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the three views listed in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewTemperatureIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because the model is the single observable this binding listens to
        // (slot 0).
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (com.alnero.meater_app.views.LetterSpacingTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation uses its own bit (0x4), which the 0x7 mask in executeBindings
                // includes.
                mDirtyFlags = 0x4L;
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
        // Only id 9 is accepted, and its value is cast to the model type, so a value of another
        // type throws ClassCastException. Any other id returns false, meaning the variable is not
        // part of this layout.
        if (9 == variableId) {
            setModel((com.alnero.meater_app.viewmodel.TemperatureIndicatorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alnero.meater_app.viewmodel.TemperatureIndicatorModel Model) {
        // Registration in slot 0 moves the change listener from the previous model to this one, so
        // its changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that property 9 changed, then schedules the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnero.meater_app.viewmodel.TemperatureIndicatorModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.TemperatureIndicatorModel Model, int fieldId) {
        // fieldId 0 marks the model as a whole dirty (bit 0x1), and fieldId 6 marks only its text
        // (bit 0x2). Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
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
        java.lang.String modelTemperatureText = null;
        com.alnero.meater_app.viewmodel.TemperatureIndicatorModel model = mModel;

        // Any of the three bits triggers a re-read. For example, a field-6 change leaves flags at
        // 0x2, and 0x2 & 0x7 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                    // read model.getTemperatureText
                    if (model != null) {
                        modelTemperatureText = model.getTemperatureText();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTemperature, modelTemperatureText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.getTemperatureText()
        flag 2 (0x4L): all bindings invalidated
    flag mapping end*/

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
