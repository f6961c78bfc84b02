/*
 * Represents one simulator reading as an immutable Wire message and converts it to and from
 * protobuf bytes. Only probeSerialNum is required: build() throws without it. The other five
 * fields may stay null, and a null field is left out of the encoding. The private adapter writes
 * the serial number unconditionally and every other non-null field in tag order. It decodes tags
 * back into a Builder and keeps unrecognised tags as unknown fields, which are written back last.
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
 * A reading from the probe simulator, received over UDP.
 */
public final class ProbeTestMessage extends Message<ProbeTestMessage, ProbeTestMessage.Builder> {
  public static final ProtoAdapter<ProbeTestMessage> ADAPTER = new ProtoAdapter_ProbeTestMessage();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by this class; optional fields absent from the bytes stay
   * null after decoding.
   */
  public static final Long DEFAULT_PROBESERIALNUM = 0L;

  public static final Integer DEFAULT_PROBEID = 0;

  public static final Integer DEFAULT_BATTERY = 0;

  public static final Integer DEFAULT_SIGNALLEVEL = 0;

  public static final Integer DEFAULT_INTERNALTEMP = 0;

  public static final Integer DEFAULT_AMBIENTTEMP = 0;

  /**
   * Required and UINT64. Java's signed Long holds the unsigned value, so a serial at or above 2^63
   * reads as negative, yet it encodes back to the same bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long probeSerialNum;

  /**
   * Optional UINT32: a null probeId is omitted from the bytes, while 0 is still written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer probeId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer battery;

  /**
   * Signed INT32, so a negative value such as -60 costs 10 varint bytes plus its tag, 11 bytes in
   * all.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer signalLevel;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer internalTemp;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ambientTemp;

  public ProbeTestMessage(Long probeSerialNum, Integer probeId, Integer battery, Integer signalLevel, Integer internalTemp, Integer ambientTemp) {
    this(probeSerialNum, probeId, battery, signalLevel, internalTemp, ambientTemp, ByteString.EMPTY);
  }

  /**
   * build() calls this once probeSerialNum is known to be set, passing the unknown fields gathered
   * during decoding.
   */
  public ProbeTestMessage(Long probeSerialNum, Integer probeId, Integer battery, Integer signalLevel, Integer internalTemp, Integer ambientTemp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.probeSerialNum = probeSerialNum;
    this.probeId = probeId;
    this.battery = battery;
    this.signalLevel = signalLevel;
    this.internalTemp = internalTemp;
    this.ambientTemp = ambientTemp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.probeSerialNum = probeSerialNum;
    builder.probeId = probeId;
    builder.battery = battery;
    builder.signalLevel = signalLevel;
    builder.internalTemp = internalTemp;
    builder.ambientTemp = ambientTemp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProbeTestMessage)) return false;
    ProbeTestMessage o = (ProbeTestMessage) other;
    // Unknown fields are compared too, so two readings with the same values but different extra
    // tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(probeSerialNum, o.probeSerialNum)
        && Internal.equals(probeId, o.probeId)
        && Internal.equals(battery, o.battery)
        && Internal.equals(signalLevel, o.signalLevel)
        && Internal.equals(internalTemp, o.internalTemp)
        && Internal.equals(ambientTemp, o.ambientTemp);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, where 0 means not yet computed, so a reading that hashes
    // to 0 is recomputed on each call. Fields combine as result * 37 plus each hash, with null
    // counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (probeSerialNum != null ? probeSerialNum.hashCode() : 0);
      result = result * 37 + (probeId != null ? probeId.hashCode() : 0);
      result = result * 37 + (battery != null ? battery.hashCode() : 0);
      result = result * 37 + (signalLevel != null ? signalLevel.hashCode() : 0);
      result = result * 37 + (internalTemp != null ? internalTemp.hashCode() : 0);
      result = result * 37 + (ambientTemp != null ? ambientTemp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields appear. The leading ", " of the first one is replaced by the prefix, so
    // a reading with just a serial and a battery value prints as
    // ProbeTestMessage{probeSerialNum=12, battery=90}.
    StringBuilder builder = new StringBuilder();
    if (probeSerialNum != null) builder.append(", probeSerialNum=").append(probeSerialNum);
    if (probeId != null) builder.append(", probeId=").append(probeId);
    if (battery != null) builder.append(", battery=").append(battery);
    if (signalLevel != null) builder.append(", signalLevel=").append(signalLevel);
    if (internalTemp != null) builder.append(", internalTemp=").append(internalTemp);
    if (ambientTemp != null) builder.append(", ambientTemp=").append(ambientTemp);
    return builder.replace(0, 2, "ProbeTestMessage{").append('}').toString();
  }

  /**
   * Fields start null, and only probeSerialNum must be set before build().
   */
  public static final class Builder extends Message.Builder<ProbeTestMessage, Builder> {
    public Long probeSerialNum;

    public Integer probeId;

    public Integer battery;

    public Integer signalLevel;

    public Integer internalTemp;

    public Integer ambientTemp;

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

    public Builder battery(Integer battery) {
      this.battery = battery;
      return this;
    }

    public Builder signalLevel(Integer signalLevel) {
      this.signalLevel = signalLevel;
      return this;
    }

    public Builder internalTemp(Integer internalTemp) {
      this.internalTemp = internalTemp;
      return this;
    }

    public Builder ambientTemp(Integer ambientTemp) {
      this.ambientTemp = ambientTemp;
      return this;
    }

    @Override
    public ProbeTestMessage build() {
      // Only the serial number is checked, and the other fields may stay null. decode reaches this
      // throw when tag 1 is absent from the bytes.
      if (probeSerialNum == null) {
        throw Internal.missingRequiredFields(probeSerialNum, "probeSerialNum");
      }
      return new ProbeTestMessage(probeSerialNum, probeId, battery, signalLevel, internalTemp, ambientTemp, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProbeTestMessage extends ProtoAdapter<ProbeTestMessage> {
    ProtoAdapter_ProbeTestMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, ProbeTestMessage.class);
    }

    @Override
    public int encodedSize(ProbeTestMessage value) {
      // The serial number is counted without a null check, since encode writes it unconditionally
      // too. For example, serial 1 costs 2 bytes, a tag plus a one-byte varint, while a serial of
      // 2^63 or more costs 11. signalLevel -60 costs 11 bytes, because INT32 sign-extends
      // negatives to 10 bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.probeSerialNum)
          + (value.probeId != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.probeId) : 0)
          + (value.battery != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.battery) : 0)
          + (value.signalLevel != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.signalLevel) : 0)
          + (value.internalTemp != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.internalTemp) : 0)
          + (value.ambientTemp != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.ambientTemp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProbeTestMessage value) throws IOException {
      // The serial comes first and is always written. Each optional field follows only when
      // non-null, then the unknown bytes go at the end.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.probeSerialNum);
      if (value.probeId != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.probeId);
      if (value.battery != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.battery);
      if (value.signalLevel != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.signalLevel);
      if (value.internalTemp != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.internalTemp);
      if (value.ambientTemp != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.ambientTemp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProbeTestMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage confine nextTag to this message's bytes, returning -1 at their
      // end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that repeats overwrites the earlier value through its setter, so the last value
          // read wins.
          case 1: builder.probeSerialNum(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.probeId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.battery(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.signalLevel(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.internalTemp(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.ambientTemp(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags other than 1 to 6 are read raw by their wire type and stored, so a re-encode
            // writes them back after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws here if tag 1 never appeared, so bytes without a serial number cannot
      // decode.
      return builder.build();
    }

    @Override
    public ProbeTestMessage redact(ProbeTestMessage value) {
      // Keeps all six readings, drops the unknown fields and rebuilds. The serial check passes
      // because the copied serial was already set.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
