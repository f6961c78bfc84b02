/*
 * Two-value protobuf enum telling whether a probe reported by a master is offline or connected.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Whether a master reports a probe as connected.
 */
public enum ConnectionState implements WireEnum {
  CONNECTION_STATE_OFFLINE(0),

  CONNECTION_STATE_CONNECTED(1);

  /**
   * Numbers other than 0 and 1 have no constant; fromValue gives null and decoding them through
   * this adapter fails.
   */
  public static final ProtoAdapter<ConnectionState> ADAPTER = ProtoAdapter.newEnumAdapter(ConnectionState.class);

  private final int value;

  ConnectionState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ConnectionState fromValue(int value) {
    switch (value) {
      case 0: return CONNECTION_STATE_OFFLINE;
      case 1: return CONNECTION_STATE_CONNECTED;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
