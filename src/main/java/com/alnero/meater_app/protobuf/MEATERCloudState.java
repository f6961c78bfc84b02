/*
 * Protobuf enum for the three cloud connection states, numbered 0 to 2 on the wire; getValue
 * supplies the number to write and fromValue turns a received number back into a constant.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The state of the cloud connection, for the probe event log.
 */
public enum MEATERCloudState implements WireEnum {
  MEATER_CLOUD_STATE_DISABLED(0),

  MEATER_CLOUD_STATE_SOCKET_CLOSED(1),

  MEATER_CLOUD_STATE_SOCKET_OPEN(2);

  /**
   * Decoding through this adapter goes through fromValue, so a number it does not know raises
   * EnumConstantNotFoundException instead of yielding a constant.
   */
  public static final ProtoAdapter<MEATERCloudState> ADAPTER = ProtoAdapter.newEnumAdapter(MEATERCloudState.class);

  private final int value;

  MEATERCloudState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MEATERCloudState fromValue(int value) {
    switch (value) {
      case 0: return MEATER_CLOUD_STATE_DISABLED;
      case 1: return MEATER_CLOUD_STATE_SOCKET_CLOSED;
      case 2: return MEATER_CLOUD_STATE_SOCKET_OPEN;
      // Any number outside 0 to 2, negative ones included, gives null.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
