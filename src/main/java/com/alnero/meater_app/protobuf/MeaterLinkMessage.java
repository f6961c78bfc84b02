/*
 * Wraps Link payloads of six kinds in one protobuf message and converts it to and from bytes with
 * the Wire library. Each payload is an optional field with its own tag from 1 to 6. The nested
 * adapter passes each present payload to that payload type's ADAPTER for sizing, writing, reading
 * and redaction. Builder.build() does not check how many payloads are set, so none, one or several
 * may be non-null, and a reader has to test each field. Unknown tags are kept as raw bytes and
 * written back after the known fields.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * The envelope of every Link datagram and cloud payload. One of the messages is set.
 */
public final class MeaterLinkMessage extends Message<MeaterLinkMessage, MeaterLinkMessage.Builder> {
  /**
   * Every instance hands this adapter to the Message base, so all envelopes encode through
   * ProtoAdapter_MeaterLinkMessage.
   */
  public static final ProtoAdapter<MeaterLinkMessage> ADAPTER = new ProtoAdapter_MeaterLinkMessage();

  private static final long serialVersionUID = 0L;

  /**
   * Each payload is a nested message written length-delimited under its tag; a null payload
   * produces no bytes at all.
   */
  @WireField(
      tag = 1,
      adapter = "com.alnero.meater_app.protobuf.SubscriptionMessage#ADAPTER"
  )
  public final SubscriptionMessage subscriptionMessage;

  @WireField(
      tag = 2,
      adapter = "com.alnero.meater_app.protobuf.SetupMessage#ADAPTER"
  )
  public final SetupMessage setupMessage;

  @WireField(
      tag = 3,
      adapter = "com.alnero.meater_app.protobuf.MasterMessage#ADAPTER"
  )
  public final MasterMessage masterMessage;

  @WireField(
      tag = 4,
      adapter = "com.alnero.meater_app.protobuf.TemperatureHistoryRequestMessage#ADAPTER"
  )
  public final TemperatureHistoryRequestMessage temperatureHistoryRequestMessage;

  @WireField(
      tag = 5,
      adapter = "com.alnero.meater_app.protobuf.TemperatureHistoryMessage#ADAPTER"
  )
  public final TemperatureHistoryMessage temperatureHistoryMessage;

  @WireField(
      tag = 6,
      adapter = "com.alnero.meater_app.protobuf.BlockFirmwareUpdateMessage#ADAPTER"
  )
  public final BlockFirmwareUpdateMessage blockFirmwareUpdateMessage;

  /**
   * Starts with no unknown fields; pass null for any payload that is absent.
   */
  public MeaterLinkMessage(SubscriptionMessage subscriptionMessage, SetupMessage setupMessage, MasterMessage masterMessage, TemperatureHistoryRequestMessage temperatureHistoryRequestMessage, TemperatureHistoryMessage temperatureHistoryMessage, BlockFirmwareUpdateMessage blockFirmwareUpdateMessage) {
    this(subscriptionMessage, setupMessage, masterMessage, temperatureHistoryRequestMessage, temperatureHistoryMessage, blockFirmwareUpdateMessage, ByteString.EMPTY);
  }

  /**
   * Assigns the arguments as given and performs no check on which payloads are present.
   */
  public MeaterLinkMessage(SubscriptionMessage subscriptionMessage, SetupMessage setupMessage, MasterMessage masterMessage, TemperatureHistoryRequestMessage temperatureHistoryRequestMessage, TemperatureHistoryMessage temperatureHistoryMessage, BlockFirmwareUpdateMessage blockFirmwareUpdateMessage, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.subscriptionMessage = subscriptionMessage;
    this.setupMessage = setupMessage;
    this.masterMessage = masterMessage;
    this.temperatureHistoryRequestMessage = temperatureHistoryRequestMessage;
    this.temperatureHistoryMessage = temperatureHistoryMessage;
    this.blockFirmwareUpdateMessage = blockFirmwareUpdateMessage;
  }

  /**
   * The Builder receives the same payload objects, not copies, plus the unknown bytes, so a
   * derived message can swap one payload and keep the rest.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.subscriptionMessage = subscriptionMessage;
    builder.setupMessage = setupMessage;
    builder.masterMessage = masterMessage;
    builder.temperatureHistoryRequestMessage = temperatureHistoryRequestMessage;
    builder.temperatureHistoryMessage = temperatureHistoryMessage;
    builder.blockFirmwareUpdateMessage = blockFirmwareUpdateMessage;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MeaterLinkMessage)) return false;
    MeaterLinkMessage o = (MeaterLinkMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(subscriptionMessage, o.subscriptionMessage)
        && Internal.equals(setupMessage, o.setupMessage)
        && Internal.equals(masterMessage, o.masterMessage)
        && Internal.equals(temperatureHistoryRequestMessage, o.temperatureHistoryRequestMessage)
        && Internal.equals(temperatureHistoryMessage, o.temperatureHistoryMessage)
        && Internal.equals(blockFirmwareUpdateMessage, o.blockFirmwareUpdateMessage);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means not yet computed. Each payload's own
    // hashCode is folded in by multiplying by 37, and an absent payload adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (subscriptionMessage != null ? subscriptionMessage.hashCode() : 0);
      result = result * 37 + (setupMessage != null ? setupMessage.hashCode() : 0);
      result = result * 37 + (masterMessage != null ? masterMessage.hashCode() : 0);
      result = result * 37 + (temperatureHistoryRequestMessage != null ? temperatureHistoryRequestMessage.hashCode() : 0);
      result = result * 37 + (temperatureHistoryMessage != null ? temperatureHistoryMessage.hashCode() : 0);
      result = result * 37 + (blockFirmwareUpdateMessage != null ? blockFirmwareUpdateMessage.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (subscriptionMessage != null) builder.append(", subscriptionMessage=").append(subscriptionMessage);
    if (setupMessage != null) builder.append(", setupMessage=").append(setupMessage);
    if (masterMessage != null) builder.append(", masterMessage=").append(masterMessage);
    if (temperatureHistoryRequestMessage != null) builder.append(", temperatureHistoryRequestMessage=").append(temperatureHistoryRequestMessage);
    if (temperatureHistoryMessage != null) builder.append(", temperatureHistoryMessage=").append(temperatureHistoryMessage);
    if (blockFirmwareUpdateMessage != null) builder.append(", blockFirmwareUpdateMessage=").append(blockFirmwareUpdateMessage);
    // The leading ", " of the first present field is replaced by the class name. For example, with
    // only masterMessage set the result is "MeaterLinkMessage{masterMessage=" followed by that
    // payload's own toString and "}". With nothing set the result is "MeaterLinkMessage{}".
    return builder.replace(0, 2, "MeaterLinkMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MeaterLinkMessage, Builder> {
    public SubscriptionMessage subscriptionMessage;

    public SetupMessage setupMessage;

    public MasterMessage masterMessage;

    public TemperatureHistoryRequestMessage temperatureHistoryRequestMessage;

    public TemperatureHistoryMessage temperatureHistoryMessage;

    public BlockFirmwareUpdateMessage blockFirmwareUpdateMessage;

    public Builder() {
    }

    public Builder subscriptionMessage(SubscriptionMessage subscriptionMessage) {
      this.subscriptionMessage = subscriptionMessage;
      return this;
    }

    public Builder setupMessage(SetupMessage setupMessage) {
      this.setupMessage = setupMessage;
      return this;
    }

    public Builder masterMessage(MasterMessage masterMessage) {
      this.masterMessage = masterMessage;
      return this;
    }

    public Builder temperatureHistoryRequestMessage(TemperatureHistoryRequestMessage temperatureHistoryRequestMessage) {
      this.temperatureHistoryRequestMessage = temperatureHistoryRequestMessage;
      return this;
    }

    public Builder temperatureHistoryMessage(TemperatureHistoryMessage temperatureHistoryMessage) {
      this.temperatureHistoryMessage = temperatureHistoryMessage;
      return this;
    }

    public Builder blockFirmwareUpdateMessage(BlockFirmwareUpdateMessage blockFirmwareUpdateMessage) {
      this.blockFirmwareUpdateMessage = blockFirmwareUpdateMessage;
      return this;
    }

    @Override
    public MeaterLinkMessage build() {
      // No field is required, so build never throws; it takes the current payload references and
      // the collected unknown fields.
      return new MeaterLinkMessage(subscriptionMessage, setupMessage, masterMessage, temperatureHistoryRequestMessage, temperatureHistoryMessage, blockFirmwareUpdateMessage, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MeaterLinkMessage extends ProtoAdapter<MeaterLinkMessage> {
    ProtoAdapter_MeaterLinkMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, MeaterLinkMessage.class);
    }

    @Override
    public int encodedSize(MeaterLinkMessage value) {
      // Each nested size from encodedSizeWithTag covers the tag, the length prefix and the payload
      // bytes. The sum has to equal exactly what encode writes.
      return (value.subscriptionMessage != null ? SubscriptionMessage.ADAPTER.encodedSizeWithTag(1, value.subscriptionMessage) : 0)
          + (value.setupMessage != null ? SetupMessage.ADAPTER.encodedSizeWithTag(2, value.setupMessage) : 0)
          + (value.masterMessage != null ? MasterMessage.ADAPTER.encodedSizeWithTag(3, value.masterMessage) : 0)
          + (value.temperatureHistoryRequestMessage != null ? TemperatureHistoryRequestMessage.ADAPTER.encodedSizeWithTag(4, value.temperatureHistoryRequestMessage) : 0)
          + (value.temperatureHistoryMessage != null ? TemperatureHistoryMessage.ADAPTER.encodedSizeWithTag(5, value.temperatureHistoryMessage) : 0)
          + (value.blockFirmwareUpdateMessage != null ? BlockFirmwareUpdateMessage.ADAPTER.encodedSizeWithTag(6, value.blockFirmwareUpdateMessage) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MeaterLinkMessage value) throws IOException {
      // Payloads are written in tag order 1 to 6, followed by the unknown bytes. A message holding
      // both setupMessage and masterMessage therefore writes tag 2 before tag 3.
      if (value.subscriptionMessage != null) SubscriptionMessage.ADAPTER.encodeWithTag(writer, 1, value.subscriptionMessage);
      if (value.setupMessage != null) SetupMessage.ADAPTER.encodeWithTag(writer, 2, value.setupMessage);
      if (value.masterMessage != null) MasterMessage.ADAPTER.encodeWithTag(writer, 3, value.masterMessage);
      if (value.temperatureHistoryRequestMessage != null) TemperatureHistoryRequestMessage.ADAPTER.encodeWithTag(writer, 4, value.temperatureHistoryRequestMessage);
      if (value.temperatureHistoryMessage != null) TemperatureHistoryMessage.ADAPTER.encodeWithTag(writer, 5, value.temperatureHistoryMessage);
      if (value.blockFirmwareUpdateMessage != null) BlockFirmwareUpdateMessage.ADAPTER.encodeWithTag(writer, 6, value.blockFirmwareUpdateMessage);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MeaterLinkMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // beginMessage and endMessage share a token, and nextTag returns -1 once the envelope's
      // bytes are exhausted.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case decodes the whole nested message through its type's adapter. If a tag
          // repeats, the later payload replaces the earlier one instead of merging with it.
          case 1: builder.subscriptionMessage(SubscriptionMessage.ADAPTER.decode(reader)); break;
          case 2: builder.setupMessage(SetupMessage.ADAPTER.decode(reader)); break;
          case 3: builder.masterMessage(MasterMessage.ADAPTER.decode(reader)); break;
          case 4: builder.temperatureHistoryRequestMessage(TemperatureHistoryRequestMessage.ADAPTER.decode(reader)); break;
          case 5: builder.temperatureHistoryMessage(TemperatureHistoryMessage.ADAPTER.decode(reader)); break;
          case 6: builder.blockFirmwareUpdateMessage(BlockFirmwareUpdateMessage.ADAPTER.decode(reader)); break;
          // An unknown tag is read with the raw adapter for its wire encoding and stored, so it is
          // written back by encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // With no required fields, an empty input yields a message whose six payloads are all null.
      return builder.build();
    }

    @Override
    public MeaterLinkMessage redact(MeaterLinkMessage value) {
      // Redaction recurses: each present payload is replaced by its own adapter's redacted copy,
      // and after that this envelope's unknown bytes are dropped.
      Builder builder = value.newBuilder();
      if (builder.subscriptionMessage != null) builder.subscriptionMessage = SubscriptionMessage.ADAPTER.redact(builder.subscriptionMessage);
      if (builder.setupMessage != null) builder.setupMessage = SetupMessage.ADAPTER.redact(builder.setupMessage);
      if (builder.masterMessage != null) builder.masterMessage = MasterMessage.ADAPTER.redact(builder.masterMessage);
      if (builder.temperatureHistoryRequestMessage != null) builder.temperatureHistoryRequestMessage = TemperatureHistoryRequestMessage.ADAPTER.redact(builder.temperatureHistoryRequestMessage);
      if (builder.temperatureHistoryMessage != null) builder.temperatureHistoryMessage = TemperatureHistoryMessage.ADAPTER.redact(builder.temperatureHistoryMessage);
      if (builder.blockFirmwareUpdateMessage != null) builder.blockFirmwareUpdateMessage = BlockFirmwareUpdateMessage.ADAPTER.redact(builder.blockFirmwareUpdateMessage);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
