/*
 * Bindable view model for a device header that maps a parent device's battery level, signal
 * strength, type and online state to drawables and a label. updateParentContainerViews drives it.
 * Online is set first because setDeviceInfoText reads it to decide on the not-connected suffix,
 * and then battery, signal and text are derived. The icon and text setters each call
 * notifyPropertyChanged for their own bound property, while setOnline only stores the flag.
 */
package com.alnero.meater_app.data;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;

import com.alnero.meater_app.BR;
import com.alnero.meater_app.R;
import com.alnero.meater_app.utils.Utils;

import model.MeaterPeripheral;

public class DeviceHeaderModel extends BaseObservable {

    private Context mContext;
    @Bindable
    private Drawable signalLevelIcons;
    @Bindable
    private Drawable batteryLevelIcons;
    @Bindable
    private String deviceInfoText;
    @Bindable
    private boolean online;
    @Bindable
    private boolean isDebugMode;

    /**
     * This holds the last raw level applied. It starts at 0, so an initial report of 0 returns
     * early in setBatteryLevel and leaves batteryLevelIcons null until a different level arrives.
     */
    private int batteryLevel;
    private int signalLevel;
    private int bleSignalLevel;

    public DeviceHeaderModel(Context context) {
        this.mContext = context;
    }

    @Bindable
    public Drawable getBatteryLevelIcons() {
        return batteryLevelIcons;
    }

    /**
     * Expects a bucket from 0 to 2 for the three lower icons, or a value above 9 (setBatteryLevel
     * passes 102) for the USB power icon. Every other value, including 3 and negatives, selects
     * the fourth-level icon.
     */
    public void setBatteryLevelIcons(int batteryLevel) {
        if (batteryLevel > 9) {
            this.batteryLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_power_usb);
        } else if (batteryLevel == 0) {
            this.batteryLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_battery_level_1);
        } else if (batteryLevel == 1) {
            this.batteryLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_battery_level_2);
        } else if (batteryLevel == 2) {
            this.batteryLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_battery_level_3);
        } else {
            this.batteryLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_battery_level_4);
        }

        notifyPropertyChanged(BR.batteryLevelIcons);
    }

    @Bindable
    public Drawable getSignalLevelIcons() {
        return signalLevelIcons;
    }

    /**
     * For a block, 0 and 1 pick the low and medium wifi icons and anything else picks the high
     * one. Other types compare the raw strength against descending thresholds: -85 is not below
     * -92 or -88 but is below -80, so it gets signal level 2.
     */
    public void setSignalLevelIcons(ProbeParentDevice.ParentDeviceType type, int signalLevel) {
        if (type == ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERBlock) {
            if (signalLevel == 0) {
                this.signalLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_wifi_low);
            } else if (signalLevel == 1) {
                this.signalLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_wifi_medium);
            } else {
                this.signalLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_wifi_high);
            }
        } else {
            if (signalLevel < -92) {
                this.signalLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_signal_level_0);
            } else if (signalLevel < -88) {
                this.signalLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_signal_level_1);
            } else if (signalLevel < -80) {
                this.signalLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_signal_level_2);
            } else if (signalLevel < -70) {
                this.signalLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_signal_level_3);
            } else {
                this.signalLevelIcons = Utils.getDrawable(mContext, R.drawable.ic_signal_level_4);
            }
        }

        notifyPropertyChanged(BR.signalLevelIcons);
    }

    @Bindable
    public String getDeviceInfoText() {
        return deviceInfoText;
    }

    /**
     * A block reads not connected whenever it is offline. Any other device shows the fixed MEATER+
     * label and adds the suffix only when it is offline over Bluetooth.
     */
    public void setDeviceInfoText(ProbeParentDevice device) {
        if (device.getType() == ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERBlock) {
            deviceInfoText = mContext.getResources().getString(R.string.meater_block);
            if (!online) {
                deviceInfoText = deviceInfoText + " " + mContext.getString(R.string.not_connected_label);
            }
        } else {
            deviceInfoText = "MEATER+";
            if (!online && device.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH) {
                deviceInfoText = deviceInfoText + " " + mContext.getString(R.string.not_connected_label);
            }
        }
        notifyPropertyChanged(BR.deviceInfoText);
    }

    @Bindable
    public boolean isOnline() {
        return online;
    }

    /**
     * Does not notify bound views, unlike the other setters here.
     */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSignalLevel(ProbeParentDevice device) {
        this.signalLevel = device.getSignalStrength();
        if (device.getType() == ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERBlock) {
            // Block strength is clamped to 0..2 before an icon is picked, so 5 becomes 2 and -3
            // becomes 0; other types pass the raw value on.
            int iconLevel = Math.min(2, Math.max(0, signalLevel));
            setSignalLevelIcons(device.getType(), iconLevel);
        } else {
            setSignalLevelIcons(device.getType(), signalLevel);
        }
    }

    public int getBleSignalLevel() {
        return bleSignalLevel;
    }

    public void setBleSignalLevel(int bleSignalLevel) {
        this.bleSignalLevel = bleSignalLevel;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLeve) {
        if (this.batteryLevel == batteryLeve) {
            return;
        }
        // 102 is passed through unscaled so that setBatteryLevelIcons picks the USB icon.
        if (batteryLeve == 102) {
            setBatteryLevelIcons(batteryLeve);
        } else {
            // The percent is scaled to a 0..3 bucket and truncated: 60 gives 2.4, so bucket 2; 100
            // gives 4, clamped to 3; 20 gives 0.8, so bucket 0.
            int batteryLevelValue = (int) Math.min(3, Math.max(0, ((float) batteryLeve / 100) * 4));
            setBatteryLevelIcons(batteryLevelValue);
        }
        this.batteryLevel = batteryLeve;
    }

    public void updateParentContainerViews(ProbeParentDevice parentDevice) {
        setOnline(parentDevice.appearsToBeOnline());
        setBatteryLevel(parentDevice.getBatteryLevel());
        setSignalLevel(parentDevice);
        setDeviceInfoText(parentDevice);
    }
}
