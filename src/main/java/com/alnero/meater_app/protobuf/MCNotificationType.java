/*
 * Protobuf enum of the notification kinds that MCPushNotificationMessage carries as its required
 * notificationType field, numbered 0 to 7.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The kind of a push notification posted through the cloud.
 */
public enum MCNotificationType implements WireEnum {
  NOTIFICATION_TYPE_INFO(0),

  NOTIFICATION_TYPE_READY_FOR_RESTING(1),

  NOTIFICATION_TYPE_COOK_READY(2),

  NOTIFICATION_TYPE_SLIGHTLY_OVERCOOKED(3),

  NOTIFICATION_TYPE_OVERCOOK(4),

  NOTIFICATION_TYPE_HIGH_TEMPERATURE_WARNING(5),

  NOTIFICATION_TYPE_CONNECTION_LOST(6),

  NOTIFICATION_TYPE_ALERT(7);

  /**
   * Used by the decoder of MCPushNotificationMessage, which catches the unknown-constant error
   * this adapter raises for a number without a constant and keeps that number as an unknown field.
   */
  public static final ProtoAdapter<MCNotificationType> ADAPTER = ProtoAdapter.newEnumAdapter(MCNotificationType.class);

  private final int value;

  MCNotificationType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MCNotificationType fromValue(int value) {
    switch (value) {
      case 0: return NOTIFICATION_TYPE_INFO;
      case 1: return NOTIFICATION_TYPE_READY_FOR_RESTING;
      case 2: return NOTIFICATION_TYPE_COOK_READY;
      case 3: return NOTIFICATION_TYPE_SLIGHTLY_OVERCOOKED;
      case 4: return NOTIFICATION_TYPE_OVERCOOK;
      case 5: return NOTIFICATION_TYPE_HIGH_TEMPERATURE_WARNING;
      case 6: return NOTIFICATION_TYPE_CONNECTION_LOST;
      case 7: return NOTIFICATION_TYPE_ALERT;
      // For example 8 gives null, which makes the adapter raise that error.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
