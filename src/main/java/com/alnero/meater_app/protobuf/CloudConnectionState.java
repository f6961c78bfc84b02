/*
 * Gives the four stages of a master device's cloud link, from disabled through connecting to
 * connected, fixed protobuf numbers.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The cloud connection of a master device.
 */
public enum CloudConnectionState implements WireEnum {
  CLOUD_CONNECTION_STATE_DISABLED(0),

  CLOUD_CONNECTION_STATE_OFFLINE(1),

  CLOUD_CONNECTION_STATE_CONNECTING(2),

  CLOUD_CONNECTION_STATE_CONNECTED(3);

  /**
   * The adapter writes getValue as a varint and reads numbers back through fromValue, so both must
   * stay in step with the constants.
   */
  public static final ProtoAdapter<CloudConnectionState> ADAPTER = ProtoAdapter.newEnumAdapter(CloudConnectionState.class);

  private final int value;

  CloudConnectionState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CloudConnectionState fromValue(int value) {
    switch (value) {
      case 0: return CLOUD_CONNECTION_STATE_DISABLED;
      case 1: return CLOUD_CONNECTION_STATE_OFFLINE;
      case 2: return CLOUD_CONNECTION_STATE_CONNECTING;
      case 3: return CLOUD_CONNECTION_STATE_CONNECTED;
      // A number such as 4 has no constant and gives null.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
