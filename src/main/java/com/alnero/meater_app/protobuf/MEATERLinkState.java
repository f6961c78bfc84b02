/*
 * Protobuf enum for the Link socket state, with disabled, closed and open numbered 0, 1 and 2;
 * getValue and fromValue convert between constants and wire numbers in both directions.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The state of the Link socket, for the probe event log.
 */
public enum MEATERLinkState implements WireEnum {
  MEATER_LINK_STATE_DISABLED(0),

  MEATER_LINK_STATE_SOCKET_CLOSED(1),

  MEATER_LINK_STATE_SOCKET_OPEN(2);

  /**
   * Reads through fromValue, so an unlisted number such as 3 makes decoding throw
   * EnumConstantNotFoundException.
   */
  public static final ProtoAdapter<MEATERLinkState> ADAPTER = ProtoAdapter.newEnumAdapter(MEATERLinkState.class);

  private final int value;

  MEATERLinkState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MEATERLinkState fromValue(int value) {
    switch (value) {
      case 0: return MEATER_LINK_STATE_DISABLED;
      case 1: return MEATER_LINK_STATE_SOCKET_CLOSED;
      case 2: return MEATER_LINK_STATE_SOCKET_OPEN;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
