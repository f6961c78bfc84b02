/*
 * Binds a dial layout to one probe object. The constructor maps the layout's views into a
 * nine-slot array, passes them to the superclass, clears their mapping tags and schedules a first
 * pass. setDevice stores the probe and sets bit 0x1 of the dirty mask, while invalidateAll sets
 * bit 0x2, and both request a rebind. executeBindings then copies and clears the mask under the
 * instance lock; if either bit was set, it passes the current probe to two adapter methods that
 * update the arc mask and the target arrow. No observable field is tracked, so changes inside the
 * probe only reach the views through another setDevice or invalidateAll.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

public class ViewDialTestBindingImpl extends ViewDialTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id take fixed slots 3 to 8, and slots 0 to 2 are filled by mapBindings
        // without this table. A new entry needs slot 9 or higher, and the count passed to
        // mapBindings must grow to cover it.
        sViewsWithIds.put(R.id.ambientArrow, 3);
        sViewsWithIds.put(R.id.internalArrow, 4);
        sViewsWithIds.put(R.id.alert1, 5);
        sViewsWithIds.put(R.id.alert2, 6);
        sViewsWithIds.put(R.id.alert3, 7);
        sViewsWithIds.put(R.id.alert4, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewDialTestBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers indices 0 to 8, matching the highest slot in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewDialTestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for change callbacks. The casts follow the
        // superclass parameter order rather than slot order, so slot 5 is passed first and the arc
        // mask from slot 1 is sixth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.alnero.meater_app.views.MeaterArcMask) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // Only the three views outside the id table have their tag reset after mapping.
        this.innerRing.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.targetArrow.setTag(null);
        setRootTag(root);
        // The first pass runs even while the probe is still null, so both adapters must accept a
        // null device.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops the initial all-ones mask to 0x2, which still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only variable id 28 is accepted; any other id changes nothing and returns false.
        if (28 == variableId) {
            setDevice((model.MeaterProbe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable model.MeaterProbe Device) {
        this.mDevice = Device;
        synchronized(this) {
            // Example: a clear mask becomes 0x1 here, and 0x1 & 0x3 is nonzero, so the next pass
            // runs both adapters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing inside the lock means a setDevice arriving during the pass sets
        // a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so both adapters see the same probe, even if it changes
        // concurrently.
        model.MeaterProbe device = mDevice;
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapters.updateMeaterArcAlpha(this.innerRing, device);
            DataBindingAdapters.updateTargetArrow(this.targetArrow, device);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
