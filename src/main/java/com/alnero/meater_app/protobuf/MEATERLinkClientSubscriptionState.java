/*
 * Protobuf enum for the two Link client subscription events, subscribe as 0 and timeout as 1;
 * getValue is what gets encoded and fromValue is the reverse lookup that the adapter relies on.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * A Link client subscription event, for the probe event log.
 */
public enum MEATERLinkClientSubscriptionState implements WireEnum {
  MEATER_LINK_CLIENT_SUBSCRIPTION_STATE_SUBSCRIBE(0),

  MEATER_LINK_CLIENT_SUBSCRIPTION_STATE_TIMEOUT(1);

  /**
   * The adapter encodes getValue as a varint and decodes via fromValue; a null from fromValue
   * makes decoding throw EnumConstantNotFoundException.
   */
  public static final ProtoAdapter<MEATERLinkClientSubscriptionState> ADAPTER = ProtoAdapter.newEnumAdapter(MEATERLinkClientSubscriptionState.class);

  private final int value;

  MEATERLinkClientSubscriptionState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MEATERLinkClientSubscriptionState fromValue(int value) {
    switch (value) {
      case 0: return MEATER_LINK_CLIENT_SUBSCRIPTION_STATE_SUBSCRIBE;
      case 1: return MEATER_LINK_CLIENT_SUBSCRIPTION_STATE_TIMEOUT;
      // Any number other than 0 or 1 has no constant here.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
