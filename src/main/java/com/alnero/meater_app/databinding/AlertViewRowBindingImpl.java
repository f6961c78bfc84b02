/*
 * Binds alert_view_row to a UiAlarm and a MeaterProbe, and shows the alarm's name and short
 * description in two text views. The setters store a value, set its bit in mDirtyFlags, notify
 * listeners and request a rebind. executeBindings then reads and clears the flags under the lock
 * and updates the text only when the alarm bit or the invalidate-all bit is set. The probe is
 * stored and observable but no view reads it.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class AlertViewRowBindingImpl extends AlertViewRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot in the bindings array; slot 0 is the root, so the ten ids
        // take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alertContainer, 1);
        sViewsWithIds.put(R.id.alertImage, 2);
        sViewsWithIds.put(R.id.alertName, 3);
        sViewsWithIds.put(R.id.alertValue, 4);
        sViewsWithIds.put(R.id.bottom_wrapper, 5);
        sViewsWithIds.put(R.id.currentlyLabel, 6);
        sViewsWithIds.put(R.id.currentlyLayout, 7);
        sViewsWithIds.put(R.id.currentlyValue, 8);
        sViewsWithIds.put(R.id.deleteButton, 9);
        sViewsWithIds.put(R.id.rootView, 10);
    }

    public AlertViewRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eleven-element array, one slot for the root and one for each of the
        // ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AlertViewRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The SwipeLayout root, at bindings[0], is passed last because it fills the swipe field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (ru.rambler.libs.swipe_layout.SwipeLayout) bindings[0]
            );
        // Clearing the root's tag and then calling setRootTag ties the root view to this binding.
        this.swipe.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; executeBindings tests it through its 0x5 mask, so
                // the text views are refreshed.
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
        // Variable id 29 goes to setAlarm and 50 to setProbe; these are the same ids the setters
        // pass to notifyPropertyChanged.
        if (29 == variableId) {
            setAlarm((com.alnero.meater_app.data.UiAlarm) variable);
        }
        else if (50 == variableId) {
            setProbe((model.MeaterProbe) variable);
        }
        else {
            // Any other id returns false, so the caller can tell that this binding has no variable
            // with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlarm(@Nullable com.alnero.meater_app.data.UiAlarm Alarm) {
        this.mAlarm = Alarm;
        synchronized(this) {
            // Bit 0x1 marks the alarm as changed; the |= keeps any bits already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row lead to a single update.
        super.requestRebind();
    }

    @Override
    public void setProbe(@Nullable model.MeaterProbe Probe) {
        this.mProbe = Probe;
        synchronized(this) {
            // Bit 0x2 marks the probe; no branch in executeBindings tests it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String alarmName = null;
        java.lang.CharSequence alarmShortDescription = null;
        com.alnero.meater_app.data.UiAlarm alarm = mAlarm;

        // The mask 0x5 covers the alarm bit 0x1 and the invalidate-all bit 0x4. After only
        // setProbe the flags are 0x2, and 0x2 & 0x5 is 0, so nothing is updated. After setAlarm
        // they are 0x1, and 0x1 & 0x5 is 0x1, so both texts are set.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null alarm leaves both values null, and both text views are then set to null.
                if (alarm != null) {
                    // read alarm.name
                    alarmName = alarm.getName();
                    // read alarm.shortDescription(context)
                    alarmShortDescription = alarm.shortDescription(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs under the same mask as the read above, so the views are set only from values
            // that were just computed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.alertName, alarmName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.alertValue, alarmShortDescription);
        }
    }
    /* flag mapping
        flag 0 (0x1L): alarm
        flag 1 (0x2L): probe
        flag 2 (0x4L): all bindings invalidated
    flag mapping end*/

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
