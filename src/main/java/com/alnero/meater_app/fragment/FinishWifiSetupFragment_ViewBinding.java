/*
 * Binds FinishWifiSetupFragment's four annotated views from its inflated layout and clears them in
 * unbind; no listeners are attached. Each required lookup throws if an id is missing or the view
 * has the wrong type. unbind throws on a second call, because target is nulled on the first.
 */
package com.alnero.meater_app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnero.meater_app.R;

public class FinishWifiSetupFragment_ViewBinding implements Unbinder {
  private FinishWifiSetupFragment target;

  @UiThread
  public FinishWifiSetupFragment_ViewBinding(FinishWifiSetupFragment target, View source) {
    this.target = target;

    target.blockImageContainer = Utils.findRequiredViewAsType(source, R.id.block_image_container, "field 'blockImageContainer'", FrameLayout.class);
    target.blockImage = Utils.findRequiredViewAsType(source, R.id.block_image, "field 'blockImage'", ImageView.class);
    target.connectedLayout = Utils.findRequiredViewAsType(source, R.id.connected_layout, "field 'connectedLayout'", LinearLayout.class);
    target.connectingLayout = Utils.findRequiredViewAsType(source, R.id.connecting_to_block_layout, "field 'connectingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishWifiSetupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds these views after unbind.
    target.blockImageContainer = null;
    target.blockImage = null;
    target.connectedLayout = null;
    target.connectingLayout = null;
  }
}
