/*
 * Lists the five outcomes stored for a probe's cook setup, each tied to a fixed wire number that
 * equals its declaration ordinal. ADAPTER turns those numbers into constants and back for the
 * messages that carry this state. fromValue is the lookup behind that conversion.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The outcome of reading the cook setup stored on a probe, for the probe event log.
 */
public enum ProbeCookSetupState implements WireEnum {
  PROBE_COOK_SETUP_STATE_NONE(0),

  PROBE_COOK_SETUP_STATE_PROBE_SETUP_INVALID(1),

  PROBE_COOK_SETUP_STATE_SAME(2),

  PROBE_COOK_SETUP_STATE_PROBE_SETUP_NEWER(3),

  PROBE_COOK_SETUP_STATE_PROBE_SETUP_OLDER(4);

  public static final ProtoAdapter<ProbeCookSetupState> ADAPTER = ProtoAdapter.newEnumAdapter(ProbeCookSetupState.class);

  private final int value;

  ProbeCookSetupState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ProbeCookSetupState fromValue(int value) {
    // Any number outside 0 to 4, such as 5 or -1, falls to default and gives null rather than
    // throwing, so callers must check the result.
    switch (value) {
      case 0: return PROBE_COOK_SETUP_STATE_NONE;
      case 1: return PROBE_COOK_SETUP_STATE_PROBE_SETUP_INVALID;
      case 2: return PROBE_COOK_SETUP_STATE_SAME;
      case 3: return PROBE_COOK_SETUP_STATE_PROBE_SETUP_NEWER;
      case 4: return PROBE_COOK_SETUP_STATE_PROBE_SETUP_OLDER;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
