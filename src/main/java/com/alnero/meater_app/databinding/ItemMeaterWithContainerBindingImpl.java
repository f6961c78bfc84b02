/*
 * Writes a DeviceHeaderModel into the container row: the battery and signal drawables go to two
 * image views and the device info text to the status label. Setting the model or receiving one of
 * its property changes ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the bits under the instance lock, reads only the properties whose bits are set,
 * and updates only the matching views.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.DeviceHeaderModel;
import com.alnero.meater_app.views.ContainerCloudConnectionImage;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class ItemMeaterWithContainerBindingImpl extends ItemMeaterWithContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseLayoutContainer, 4);
        sViewsWithIds.put(R.id.cloudImage, 5);
        sViewsWithIds.put(R.id.firmWareUpdate, 6);
    }
    /**
     * 0x1 is the model as a whole; 0x2, 0x4 and 0x8 are deviceInfoText, signalLevelIcons and
     * batteryLevelIcons; 0x10 is full invalidation. Starting at -1 makes hasPendingBindings true
     * before the first bind.
     */
    private long mDirtyFlags = -1;

    public ItemMeaterWithContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0-3 are the tagged views, and 4-6 are the views found through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemMeaterWithContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, the DeviceHeaderModel in slot 0.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[4], (ImageView) bindings[3], (ContainerCloudConnectionImage) bindings[5], (ImageView) bindings[6], (TextView) bindings[1], (SwipeLayout) bindings[0], (ImageView) bindings[2]);
        this.batteryImage.setTag(null);
        this.notConnectedTextView.setTag(null);
        this.swipe.setTag(null);
        this.wifiImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in all three masks, so a full invalidation re-reads every property.
            mDirtyFlags = 0x10L;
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
        // 19 is the probeParentDevice id; it is also the id sent through notifyPropertyChanged
        // when the model is set.
        if (19 == variableId) {
            setProbeParentDevice((DeviceHeaderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProbeParentDevice(@Nullable DeviceHeaderModel ProbeParentDevice) {
        // Observing the model as local field 0 routes its property changes back through
        // onFieldChange.
        updateRegistration(0, ProbeParentDevice);
        this.mProbeParentDevice = ProbeParentDevice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProbeParentDevice((DeviceHeaderModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProbeParentDevice(DeviceHeaderModel ProbeParentDevice, int fieldId) {
        // Field id 0 means all properties changed; ids 15, 65 and 55 mark one property each, and
        // any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock that the setters use means a change arriving mid-pass
            // sets bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String probeParentDeviceDeviceInfoText = null;
        Drawable probeParentDeviceBatteryLevelIcons = null;
        com.alnero.meater_app.data.DeviceHeaderModel probeParentDevice = mProbeParentDevice;
        Drawable probeParentDeviceSignalLevelIcons = null;

        // 0x1f is the union of the three masks below.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a battery change (field id 55) sets 0x8, and 0x8 & 0x19 is nonzero while
            // 0x13 and 0x15 miss it, so only the battery image is refreshed.
            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null model each value stays null, and that null is what the adapter
                    // writes into the view.
                    if (probeParentDevice != null) {
                        // read probeParentDevice.batteryLevelIcons
                        probeParentDeviceBatteryLevelIcons = probeParentDevice.getBatteryLevelIcons();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (probeParentDevice != null) {
                        // read probeParentDevice.deviceInfoText
                        probeParentDeviceDeviceInfoText = probeParentDevice.getDeviceInfoText();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (probeParentDevice != null) {
                        // read probeParentDevice.signalLevelIcons
                        probeParentDeviceSignalLevelIcons = probeParentDevice.getSignalLevelIcons();
                    }
            }
        }
        // The same mask as the read, so the battery drawable is set only when it was recomputed in
        // this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.batteryImage, probeParentDeviceBatteryLevelIcons);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.notConnectedTextView, probeParentDeviceDeviceInfoText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.wifiImage, probeParentDeviceSignalLevelIcons);
        }
    }
}
