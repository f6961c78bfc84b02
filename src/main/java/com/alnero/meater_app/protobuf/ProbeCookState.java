/*
 * Names the nine cook states, with wire numbers 0 to 8 that follow declaration order, so a
 * constant's ordinal and getValue always agree. ADAPTER converts between number and constant when
 * a message such as ProbeSetup is read or written.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The state of a cook on a probe, in the order a cook goes through them. Callers compare values
 * and ordinals, so the order matters.
 */
public enum ProbeCookState implements WireEnum {
  COOK_STATE_NOT_STARTED(0),

  COOK_STATE_COOK_CONFIGURED(1),

  COOK_STATE_STARTED(2),

  COOK_STATE_READY_FOR_RESTING(3),

  COOK_STATE_RESTING(4),

  COOK_STATE_SLIGHTLY_UNDERDONE(5),

  COOK_STATE_FINISHED(6),

  COOK_STATE_SLIGHTLY_OVERDONE(7),

  COOK_STATE_OVERCOOK(8);

  public static final ProtoAdapter<ProbeCookState> ADAPTER = ProtoAdapter.newEnumAdapter(ProbeCookState.class);

  private final int value;

  ProbeCookState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ProbeCookState fromValue(int value) {
    // A number outside 0 to 8 returns null. The enum adapter reports that as
    // EnumConstantNotFoundException, which ProbeSetup's decoder catches to keep the number as an
    // unknown field.
    switch (value) {
      case 0: return COOK_STATE_NOT_STARTED;
      case 1: return COOK_STATE_COOK_CONFIGURED;
      case 2: return COOK_STATE_STARTED;
      case 3: return COOK_STATE_READY_FOR_RESTING;
      case 4: return COOK_STATE_RESTING;
      case 5: return COOK_STATE_SLIGHTLY_UNDERDONE;
      case 6: return COOK_STATE_FINISHED;
      case 7: return COOK_STATE_SLIGHTLY_OVERDONE;
      case 8: return COOK_STATE_OVERCOOK;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
