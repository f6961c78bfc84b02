/*
 * Binds one device row layout to a MeaterPeripheral and keeps its six tagged views in step with
 * the device. setDevice stores the device, registers it as observed slot 0 and sets dirty bit 0x1,
 * and a field-0 change reported by that device sets the same bit through onFieldChange.
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the lock;
 * if either low bit is set, it reads the device's online state, low-battery state, number,
 * description, image and connection text, then writes them into the views. The dirty flag word is
 * the only shared state, and every access to it is synchronized on the binding.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;

import model.MeaterPeripheral;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class DevicesListRowBindingImpl extends DevicesListRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a layout id to a slot in the array that mapBindings fills. Slots 6 to 10
        // hold views that have ids but no bound values, while slots 0 to 5 are the bound views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.root_view, 6);
        sViewsWithIds.put(R.id.row_container, 7);
        sViewsWithIds.put(R.id.check_mark_icon, 8);
        sViewsWithIds.put(R.id.bottom_wrapper, 9);
        sViewsWithIds.put(R.id.delete_btn, 10);
    }
    /**
     * Starting at -1, with all bits set, makes hasPendingBindings report true until the
     * constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DevicesListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: one slot for each index from 0 to 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DevicesListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only slot 0, the device, is ever
        // registered, in setDevice.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (SwipeLayout) bindings[0]
            );
        this.batteryImage.setTag(null);
        this.connectedText.setTag(null);
        this.connectionImage.setTag(null);
        this.deviceName.setTag(null);
        this.deviceNumber.setTag(null);
        this.swipe.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the row is drawn even before a device is set. With a null
        // device it shows the offline colours, a GONE battery icon and the connect label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. executeBindings tests the mask 0x3, so this bit
                // and the device bit 0x1 both lead to the same full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 28 is accepted; any other id returns false, so the caller learns this
        // layout has no such variable.
        boolean variableSet = true;
        if (28 == variableId) {
            setDevice((MeaterPeripheral) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable MeaterPeripheral Device) {
        // updateRegistration on slot 0 swaps the observed device, so later change notifications
        // from the new device reach onFieldChange as local field 0.
        updateRegistration(0, Device);
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id 28 that setVariable accepts, then schedules a
        // rebind.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDevice((MeaterPeripheral) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the row dirty and returns true; any other field id from the device is
     * ignored.
     */
    private boolean onChangeDevice(MeaterPeripheral Device, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a change that arrives during the
            // bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mDevice is read once per pass. A null device leaves every value at its default: offline,
        // no low battery, a null number and description, and resource ids of 0.
        MeaterPeripheral device = mDevice;
        String deviceNumberString = null;
        String deviceDisplayDescription = null;
        int deviceImageResource = 0;
        int deviceConnectionText = 0;
        int connectionImageTint = 0;
        int deviceNumberTint = 0;
        int connectedTextColor = 0;
        int deviceNameColor = 0;
        int batteryImageVisibility = 0;
        int deviceNumberVisibility = 0;
        boolean hasDeviceNumber = false;

        if ((dirtyFlags & 0x3L) != 0) {
                boolean deviceOnline = false;
                boolean deviceLowBattery = false;
                if (device != null) {
                    deviceOnline = device.isOnline();
                    deviceLowBattery = device.needToShowLowBatteryIcon();
                    deviceNumberString = device.numberStringForDisplay();
                    deviceDisplayDescription = device.getDisplayDescription();
                    deviceImageResource = device.getImageResource();
                    deviceConnectionText = device.getConnectionText();
                }

                // The bits set in these branches only record which side of each choice was taken.
                // Afterwards only the 0x3 mask is tested, so they do not change what is drawn in
                // this pass.
                if((dirtyFlags & 0x3L) != 0) {
                    if(deviceOnline) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(deviceLowBattery) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // offline devices are drawn in faded colours
                connectionImageTint = deviceOnline ? getColorFromResource(connectionImage, R.color.grey_darkest)
                        : getColorFromResource(connectionImage, R.color.grey_medium);
                deviceNumberTint = deviceOnline ? getColorFromResource(deviceNumber, R.color.primary_color)
                        : getColorFromResource(deviceNumber, R.color.primary_color_faded);
                connectedTextColor = deviceOnline ? getColorFromResource(connectedText, R.color.menu_header_foreground)
                        : getColorFromResource(connectedText, R.color.grey_medium);
                deviceNameColor = deviceOnline ? getColorFromResource(deviceName, R.color.menu_header_foreground)
                        : getColorFromResource(deviceName, R.color.grey_medium);
                // A low battery shows the icon; otherwise the icon is GONE, so it takes no space
                // in the row.
                batteryImageVisibility = deviceLowBattery ? View.VISIBLE : View.GONE;
                // Only a null number string falls back to the connect label below; an empty string
                // still counts as a number.
                hasDeviceNumber = deviceNumberString != null;

                if((dirtyFlags & 0x3L) != 0) {
                    if(hasDeviceNumber) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // The number view is always visible, because without a number it shows the connect
                // label instead.
                deviceNumberVisibility = View.VISIBLE;
        }

        String deviceNumberText = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // without a number the label offers to connect instead
                deviceNumberText = hasDeviceNumber ? deviceNumberString
                        : deviceNumber.getResources().getString(R.string.connect_label);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.batteryImage.setVisibility(batteryImageVisibility);
            // The int overload of setText treats deviceConnectionText as a string resource id, not
            // as text.
            this.connectedText.setText(deviceConnectionText);
            this.connectedText.setTextColor(connectedTextColor);
            DataBindingAdapters.setImageResource(this.connectionImage, deviceImageResource);
            TextViewBindingAdapter.setText(this.deviceName, deviceDisplayDescription);
            this.deviceName.setTextColor(deviceNameColor);
            TextViewBindingAdapter.setText(this.deviceNumber, deviceNumberText);
            this.deviceNumber.setVisibility(deviceNumberVisibility);
            // Tint lists need API 21. On older builds the connection icon and number background
            // keep their layout tints, and only the text colours reflect the online state.
            if(getBuildSdkInt() >= 21) {
                this.connectionImage.setImageTintList(Converters.convertColorToColorStateList(connectionImageTint));
                this.deviceNumber.setBackgroundTintList(Converters.convertColorToColorStateList(deviceNumberTint));
            }
        }
    }
}
