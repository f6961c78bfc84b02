/*
 * Gives each connection state a wire number, 0 for NETWORK_STATE_NO_CONNECTION, 1 for
 * NETWORK_STATE_WIFI and 2 for NETWORK_STATE_CELLULAR, and converts both ways through ADAPTER,
 * getValue and fromValue.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The network of this device, for the probe event log.
 */
public enum NetworkState implements WireEnum {
  NETWORK_STATE_NO_CONNECTION(0),

  NETWORK_STATE_WIFI(1),

  NETWORK_STATE_CELLULAR(2);

  public static final ProtoAdapter<NetworkState> ADAPTER = ProtoAdapter.newEnumAdapter(NetworkState.class);

  private final int value;

  NetworkState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static NetworkState fromValue(int value) {
    // A number outside 0 to 2, such as 3, returns null, so callers must check the result before
    // using it.
    switch (value) {
      case 0: return NETWORK_STATE_NO_CONNECTION;
      case 1: return NETWORK_STATE_WIFI;
      case 2: return NETWORK_STATE_CELLULAR;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
