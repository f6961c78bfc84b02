/*
 * Binds ConnectingToWifiFragment's four annotated fields to views in its inflated layout and
 * clears them in unbind; no click handlers are connected. Each lookup throws if a required id is
 * absent or the view has the wrong type. unbind throws if called after target has been cleared.
 */
package com.alnero.meater_app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnero.meater_app.R;

public class ConnectingToWifiFragment_ViewBinding implements Unbinder {
  private ConnectingToWifiFragment target;

  @UiThread
  public ConnectingToWifiFragment_ViewBinding(ConnectingToWifiFragment target, View source) {
    this.target = target;

    target.blockImageContainer = Utils.findRequiredViewAsType(source, R.id.block_image_container, "field 'blockImageContainer'", FrameLayout.class);
    target.connectedLayout = Utils.findRequiredViewAsType(source, R.id.connected_layout, "field 'connectedLayout'", LinearLayout.class);
    target.connectingToWifiLayout = Utils.findRequiredViewAsType(source, R.id.connecting_to_wifi_layout, "field 'connectingToWifiLayout'", LinearLayout.class);
    target.label_1 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'label_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectingToWifiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its views after unbind.
    target.blockImageContainer = null;
    target.connectedLayout = null;
    target.connectingToWifiLayout = null;
    target.label_1 = null;
  }
}
