/*
 * Connects ConnectingToBlockFragment's annotated fields and click handlers to views in its
 * inflated layout, and disconnects them again. The constructor looks up each required view and
 * assigns it to the fragment. It also attaches listeners that forward clicks to onUseSameNetwork
 * and onConfigureButtonClick. unbind clears the same fields and listeners, and it may run only
 * once.
 */
package com.alnero.meater_app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnero.meater_app.R;

public class ConnectingToBlockFragment_ViewBinding implements Unbinder {
  private ConnectingToBlockFragment target;

  /**
   * Holds the configure button so that unbind can detach its listener.
   */
  private View view2131296487;

  /**
   * Holds the use-this-network button so that unbind can detach its listener.
   */
  private View view2131297407;

  @UiThread
  public ConnectingToBlockFragment_ViewBinding(final ConnectingToBlockFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the described field if the id is missing from the
    // layout or the view has the wrong type.
    target.blockImageContainer = Utils.findRequiredViewAsType(source, R.id.block_image_container, "field 'blockImageContainer'", FrameLayout.class);
    target.connectedLayout = Utils.findRequiredViewAsType(source, R.id.connected_layout, "field 'connectedLayout'", LinearLayout.class);
    target.connectingLayout = Utils.findRequiredViewAsType(source, R.id.connecting_to_block_layout, "field 'connectingLayout'", LinearLayout.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.text3, "field 'wifiName'", TextView.class);
    target.label_1 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'label_1'", TextView.class);
    target.label_3 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'label_3'", TextView.class);
    // The button is fetched once as a plain view, so the same reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.useThisNetworkBtn, "field 'useThisNetworkButton' and method 'onUseSameNetwork'");
    target.useThisNetworkButton = Utils.castView(view, R.id.useThisNetworkBtn, "field 'useThisNetworkButton'", TextView.class);
    view2131297407 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseSameNetwork();
      }
    });
    view = Utils.findRequiredView(source, R.id.configure_btn, "method 'onConfigureButtonClick'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigureButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectingToBlockFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockImageContainer = null;
    target.connectedLayout = null;
    target.connectingLayout = null;
    target.wifiName = null;
    target.label_1 = null;
    target.label_3 = null;
    target.useThisNetworkButton = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, so the
    // views no longer keep it reachable.
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
