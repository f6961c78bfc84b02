/*
 * Shows the cloud connection state as a white-tinted icon: a disabled icon when offline, an
 * outline when connected and a six-frame animation while connecting. The animation uses a
 * java.util.Timer that fires every 250 ms on its own thread and only posts message 1 to mHandler.
 * The handler runs animateConnecting on the looper of the thread that created it, which advances
 * the frame and swaps the drawable. Detaching stops the timer and drops queued messages. Attaching
 * again restarts the animation if the state is still connecting.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.alnero.meater_app.R;
import com.alnero.meater_app.protobuf.CloudConnectionState;
import com.alnero.meater_app.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class ContainerCloudConnectionImage extends AppCompatImageView {
    private CloudConnectionState connectionState;
    private Timer animationTimer;
    private int animationFrame;

    public ContainerCloudConnectionImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public ContainerCloudConnectionImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    public ContainerCloudConnectionImage(Context context) {
        super(context);
        setup(context);
    }

    private void setup(Context context){
        setImageResource(R.drawable.cloud_icon_outline);
        setColorFilter(ContextCompat.getColor(context, R.color.white_pure));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // connectionState is cleared first because setConnectionState returns early for an
        // unchanged state; without this the animation would not restart after reattaching.
        if (connectionState == CloudConnectionState.CLOUD_CONNECTION_STATE_CONNECTING && animationTimer == null) {
            connectionState = null;
            setConnectionState(CloudConnectionState.CLOUD_CONNECTION_STATE_CONNECTING);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
        // Drops ticks the timer already queued, so no frame change runs after detaching.
        mHandler.removeMessages(1);
    }

    public void setConnectionState(CloudConnectionState state) {
        // Repeating the current state is ignored, so a running animation is not reset on every
        // update.
        if (state == connectionState) {
            return;
        }
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
        connectionState = state;
        if (state == CloudConnectionState.CLOUD_CONNECTION_STATE_OFFLINE) {
            setImageResource(R.drawable.cloud_disabled_icon);
        } else if(state == CloudConnectionState.CLOUD_CONNECTION_STATE_CONNECTING){
            // Frame 0 is shown immediately; the first tick fires with no delay and moves to frame
            // 1.
            animationFrame = 0;
            setImageResource(R.drawable.ic_cloud_icon_connecting_1);
            animationTimer = new Timer();
            animationTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }, 0, 250);
        } else if (state == CloudConnectionState.CLOUD_CONNECTION_STATE_CONNECTED) {
            setImageResource(R.drawable.cloud_icon_outline);
        }
    }

    private void animateConnecting() {
        // Ticks that arrive after the state has changed are ignored.
        if (connectionState != CloudConnectionState.CLOUD_CONNECTION_STATE_CONNECTING) {
            return;
        }

        // The frame runs 0 to 5 and then wraps to 0, one index per drawable in the array below.
        if (animationFrame < 5) {
            animationFrame++;
        } else {
            animationFrame = 0;
        }

        int[] drawableIds = {R.drawable.ic_cloud_icon_connecting_1, R.drawable.ic_cloud_icon_connecting_2, R.drawable.ic_cloud_icon_connecting_3, R.drawable.ic_cloud_icon_connecting_4, R.drawable.ic_cloud_icon_connecting_5, R.drawable.ic_cloud_icon_connecting_6};
        try {
            // If a frame's drawable is not found, the exception is swallowed and the current frame
            // stays on screen.
            setImageDrawable(Utils.getDrawable(getContext(), drawableIds[animationFrame]));
        } catch (Resources.NotFoundException ignored) {


        }
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            animateConnecting();
        }
    };

}
