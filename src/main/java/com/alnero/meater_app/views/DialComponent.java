/*
 * Inflates the dial_component layout into this frame and exposes a single call that builds a
 * not-started probe from an id. That call passes the same probe to the dial view and the mask
 * layer, so the two always show the same probe.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alnero.meater_app.databinding.DialComponentBinding;
import com.alnero.meater_app.protobuf.ProbeCookState;

import model.MeaterProbe;

/**
 * The cooking dial of the setup guide: the dial_component layers (dial and mask) showing a probe
 * that has no cook yet.
 */
public class DialComponent extends FrameLayout {

    private final DialComponentBinding binding;

    public DialComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layers directly to this FrameLayout.
        binding = DialComponentBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Shows the dial for a probe with this probe id (the number a Block or Plus gives its probes;
     * 0 for a probe on its own), in the not-started cook state.
     */
    public void setProbeId(int probeId) {
        // Each call builds a new probe object, so any earlier probe state on the dial is replaced.
        MeaterProbe probe = new MeaterProbe(0, probeId, null);
        probe.setCookState(ProbeCookState.COOK_STATE_NOT_STARTED);
        binding.meaterView.setProbe(probe);
        // The mask angle is computed from the same probe the dial was just given, so the two
        // layers stay in step.
        binding.maskLayerView.calculateAngle(probe);
    }
}
