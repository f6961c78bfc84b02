/*
 * Immutable protobuf message for one probe, created through Builder and read and written by the
 * nested adapter. Decoding walks tags into a Builder, keeps unrecognised tags and unknown enum
 * numbers as unknown fields, then calls build, which throws when any of the seven required fields
 * (tags 1 to 7) is missing. Encoding writes the required fields, the two optional fields only when
 * set, then the retained unknown bytes, so unknown data survives a decode and re-encode.
 * newBuilder turns a message back into a Builder for changes, and redact uses it to redact the
 * nested setup and status and drop unknown fields.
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
 * One probe in a MasterMessage: its connection, setup and status.
 */
public final class MLProbe extends Message<MLProbe, MLProbe.Builder> {
  /**
   * One shared adapter, passed to every instance through super and also used by MasterMessage for
   * its repeated probes field.
   */
  public static final ProtoAdapter<MLProbe> ADAPTER = new ProtoAdapter_MLProbe();

  private static final long serialVersionUID = 0L;

  /**
   * Absent fields stay null in a message; reading a default means checking for null and falling
   * back to the matching DEFAULT_ constant.
   */
  public static final Long DEFAULT_PROBESERIALNUM = 0L;

  public static final Integer DEFAULT_PROBEID = 0;

  public static final ConnectionState DEFAULT_CONNECTIONSTATE = ConnectionState.CONNECTION_STATE_OFFLINE;

  public static final Integer DEFAULT_BATTERY = 0;

  public static final Integer DEFAULT_SIGNALLEVEL = 0;

  public static final Integer DEFAULT_MEATERPLUSBATTERY = 0;

  public static final Integer DEFAULT_MEATERPLUSPROBESIGNALLEVEL = 0;

  /**
   * Decoded as UINT64 into a signed Long, so serial numbers at or above 2^63 show as negative
   * values; the bits are unchanged and encode back the same.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long probeSerialNum;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer probeId;

  @WireField(
      tag = 3,
      adapter = "com.alnero.meater_app.protobuf.ConnectionState#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ConnectionState connectionState;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer battery;

  /**
   * INT32, so a negative level such as -60 is written as a 10-byte varint after a one-byte key (5
   * << 3 = 40), 11 bytes in all.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer signalLevel;

  @WireField(
      tag = 6,
      adapter = "com.alnero.meater_app.protobuf.ProbeSetup#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ProbeSetup setup;

  @WireField(
      tag = 7,
      adapter = "com.alnero.meater_app.protobuf.ProbeStatus#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ProbeStatus status;

  /**
   * Optional: may be null, and then it is neither counted in encodedSize nor written by encode.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer meaterPlusBattery;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer meaterPlusProbeSignalLevel;

  /**
   * Starts with no unknown fields; unlike Builder.build this does no required-field check, so
   * nulls passed here reach the message.
   */
  public MLProbe(Long probeSerialNum, Integer probeId, ConnectionState connectionState, Integer battery, Integer signalLevel, ProbeSetup setup, ProbeStatus status, Integer meaterPlusBattery, Integer meaterPlusProbeSignalLevel) {
    this(probeSerialNum, probeId, connectionState, battery, signalLevel, setup, status, meaterPlusBattery, meaterPlusProbeSignalLevel, ByteString.EMPTY);
  }

  /**
   * The form used by build, and so by decode, to carry retained unknown fields into the message.
   */
  public MLProbe(Long probeSerialNum, Integer probeId, ConnectionState connectionState, Integer battery, Integer signalLevel, ProbeSetup setup, ProbeStatus status, Integer meaterPlusBattery, Integer meaterPlusProbeSignalLevel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.probeSerialNum = probeSerialNum;
    this.probeId = probeId;
    this.connectionState = connectionState;
    this.battery = battery;
    this.signalLevel = signalLevel;
    this.setup = setup;
    this.status = status;
    this.meaterPlusBattery = meaterPlusBattery;
    this.meaterPlusProbeSignalLevel = meaterPlusProbeSignalLevel;
  }

  /**
   * Copies every field and the unknown bytes, so changing the returned builder leaves this message
   * as it is, and building it unchanged gives an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.probeSerialNum = probeSerialNum;
    builder.probeId = probeId;
    builder.connectionState = connectionState;
    builder.battery = battery;
    builder.signalLevel = signalLevel;
    builder.setup = setup;
    builder.status = status;
    builder.meaterPlusBattery = meaterPlusBattery;
    builder.meaterPlusProbeSignalLevel = meaterPlusProbeSignalLevel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part, so two probes with the same known values but different unknown bytes
   * are unequal; Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MLProbe)) return false;
    MLProbe o = (MLProbe) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(probeSerialNum, o.probeSerialNum)
        && Internal.equals(probeId, o.probeId)
        && Internal.equals(connectionState, o.connectionState)
        && Internal.equals(battery, o.battery)
        && Internal.equals(signalLevel, o.signalLevel)
        && Internal.equals(setup, o.setup)
        && Internal.equals(status, o.status)
        && Internal.equals(meaterPlusBattery, o.meaterPlusBattery)
        && Internal.equals(meaterPlusProbeSignalLevel, o.meaterPlusProbeSignalLevel);
  }

  /**
   * Cached in Message's hashCode field, with 0 meaning not yet computed; each step multiplies the
   * running result by 37 and adds the next field's hash (0 for null), so field order matters and a
   * hash that works out to 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (probeSerialNum != null ? probeSerialNum.hashCode() : 0);
      result = result * 37 + (probeId != null ? probeId.hashCode() : 0);
      result = result * 37 + (connectionState != null ? connectionState.hashCode() : 0);
      result = result * 37 + (battery != null ? battery.hashCode() : 0);
      result = result * 37 + (signalLevel != null ? signalLevel.hashCode() : 0);
      result = result * 37 + (setup != null ? setup.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (meaterPlusBattery != null ? meaterPlusBattery.hashCode() : 0);
      result = result * 37 + (meaterPlusProbeSignalLevel != null ? meaterPlusProbeSignalLevel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every present field gets a leading ", " and the first two characters are then replaced by the
   * class prefix; with only probeId 3 set this gives "MLProbe{probeId=3}", and with nothing set
   * the empty buffer becomes "MLProbe{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (probeSerialNum != null) builder.append(", probeSerialNum=").append(probeSerialNum);
    if (probeId != null) builder.append(", probeId=").append(probeId);
    if (connectionState != null) builder.append(", connectionState=").append(connectionState);
    if (battery != null) builder.append(", battery=").append(battery);
    if (signalLevel != null) builder.append(", signalLevel=").append(signalLevel);
    if (setup != null) builder.append(", setup=").append(setup);
    if (status != null) builder.append(", status=").append(status);
    if (meaterPlusBattery != null) builder.append(", meaterPlusBattery=").append(meaterPlusBattery);
    if (meaterPlusProbeSignalLevel != null) builder.append(", meaterPlusProbeSignalLevel=").append(meaterPlusProbeSignalLevel);
    return builder.replace(0, 2, "MLProbe{").append('}').toString();
  }

  /**
   * Mutable holder with public fields; the setters only assign and return this for chaining,
   * leaving all validation to build.
   */
  public static final class Builder extends Message.Builder<MLProbe, Builder> {
    public Long probeSerialNum;

    public Integer probeId;

    public ConnectionState connectionState;

    public Integer battery;

    public Integer signalLevel;

    public ProbeSetup setup;

    public ProbeStatus status;

    public Integer meaterPlusBattery;

    public Integer meaterPlusProbeSignalLevel;

    public Builder() {
    }

    public Builder probeSerialNum(Long probeSerialNum) {
      this.probeSerialNum = probeSerialNum;
      return this;
    }

    public Builder probeId(Integer probeId) {
      this.probeId = probeId;
      return this;
    }

    public Builder connectionState(ConnectionState connectionState) {
      this.connectionState = connectionState;
      return this;
    }

    public Builder battery(Integer battery) {
      this.battery = battery;
      return this;
    }

    public Builder signalLevel(Integer signalLevel) {
      this.signalLevel = signalLevel;
      return this;
    }

    public Builder setup(ProbeSetup setup) {
      this.setup = setup;
      return this;
    }

    public Builder status(ProbeStatus status) {
      this.status = status;
      return this;
    }

    public Builder meaterPlusBattery(Integer meaterPlusBattery) {
      this.meaterPlusBattery = meaterPlusBattery;
      return this;
    }

    public Builder meaterPlusProbeSignalLevel(Integer meaterPlusProbeSignalLevel) {
      this.meaterPlusProbeSignalLevel = meaterPlusProbeSignalLevel;
      return this;
    }

    /**
     * Only tags 1 to 7 are required; meaterPlusBattery and meaterPlusProbeSignalLevel may stay
     * null. The thrown error names every missing field together, not just the first.
     */
    @Override
    public MLProbe build() {
      if (probeSerialNum == null
          || probeId == null
          || connectionState == null
          || battery == null
          || signalLevel == null
          || setup == null
          || status == null) {
        throw Internal.missingRequiredFields(probeSerialNum, "probeSerialNum",
            probeId, "probeId",
            connectionState, "connectionState",
            battery, "battery",
            signalLevel, "signalLevel",
            setup, "setup",
            status, "status");
      }
      return new MLProbe(probeSerialNum, probeId, connectionState, battery, signalLevel, setup, status, meaterPlusBattery, meaterPlusProbeSignalLevel, buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because a probe is always carried as a nested, length-prefixed message.
   */
  private static final class ProtoAdapter_MLProbe extends ProtoAdapter<MLProbe> {
    ProtoAdapter_MLProbe() {
      super(FieldEncoding.LENGTH_DELIMITED, MLProbe.class);
    }

    /**
     * Must add up to exactly what encode writes: the optional fields add 0 when null, just as
     * encode skips them, and the unknown bytes count at their raw size because they are written as
     * they are.
     */
    @Override
    public int encodedSize(MLProbe value) {
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.probeSerialNum)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.probeId)
          + ConnectionState.ADAPTER.encodedSizeWithTag(3, value.connectionState)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.battery)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.signalLevel)
          + ProbeSetup.ADAPTER.encodedSizeWithTag(6, value.setup)
          + ProbeStatus.ADAPTER.encodedSizeWithTag(7, value.status)
          + (value.meaterPlusBattery != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.meaterPlusBattery) : 0)
          + (value.meaterPlusProbeSignalLevel != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.meaterPlusProbeSignalLevel) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MLProbe value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.probeSerialNum);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.probeId);
      ConnectionState.ADAPTER.encodeWithTag(writer, 3, value.connectionState);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.battery);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.signalLevel);
      ProbeSetup.ADAPTER.encodeWithTag(writer, 6, value.setup);
      ProbeStatus.ADAPTER.encodeWithTag(writer, 7, value.status);
      if (value.meaterPlusBattery != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.meaterPlusBattery);
      if (value.meaterPlusProbeSignalLevel != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.meaterPlusProbeSignalLevel);
      // The unknown bytes are already tag-encoded and go last, so they reappear after the known
      // fields whatever their original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MLProbe decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks the bounds of this nested message; endMessage must get it back after
      // nextTag returns -1 so reading continues in the enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.probeSerialNum(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.probeId(ProtoAdapter.UINT32.decode(reader)); break;
          // A connection state number the enum does not know, say 7, is kept as an unknown VARINT
          // field with value 7 instead of failing here; connectionState then stays null, so build
          // below throws for the missing required field.
          case 3: {
            try {
              builder.connectionState(ConnectionState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.battery(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.signalLevel(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.setup(ProbeSetup.ADAPTER.decode(reader)); break;
          case 7: builder.status(ProbeStatus.ADAPTER.decode(reader)); break;
          case 8: builder.meaterPlusBattery(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.meaterPlusProbeSignalLevel(ProtoAdapter.INT32.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and kept, so fields
          // this class does not declare are preserved and written back out by encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if a required tag never appeared; if a tag appears twice the later value wins,
      // since each setter just assigns.
      return builder.build();
    }

    /**
     * Works on a copy: redacts the nested setup and status through their own adapters and drops
     * the unknown fields, while the scalar and enum fields are kept as they are.
     */
    @Override
    public MLProbe redact(MLProbe value) {
      Builder builder = value.newBuilder();
      if (builder.setup != null) builder.setup = ProbeSetup.ADAPTER.redact(builder.setup);
      if (builder.status != null) builder.status = ProbeStatus.ADAPTER.redact(builder.status);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
