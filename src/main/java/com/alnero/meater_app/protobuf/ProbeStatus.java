/*
 * Carries one set of live probe readings as an immutable Wire message in which all five fields are
 * required. Values are gathered in the Builder, and build() refuses to make a message if any of
 * them is null. The private adapter writes all five fields without checks, in tag order, followed
 * by any unknown bytes. Decoding reads tags into a Builder and then calls build(), so bytes
 * missing any of the five tags fail to decode rather than give a partial status.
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
 * The live readings of a probe; temperatures in X units, times in seconds.
 */
public final class ProbeStatus extends Message<ProbeStatus, ProbeStatus.Builder> {
  public static final ProtoAdapter<ProbeStatus> ADAPTER = new ProtoAdapter_ProbeStatus();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by decode or build. A missing field makes build() throw
   * instead of taking 0.
   */
  public static final Integer DEFAULT_INTERNALTEMPERATURE = 0;

  public static final Integer DEFAULT_AMBIENTTEMPERATURE = 0;

  public static final Integer DEFAULT_PEAKTEMPERATURE = 0;

  public static final Integer DEFAULT_REMAININGTIME = 0;

  public static final Integer DEFAULT_ELAPSEDTIME = 0;

  /**
   * REQUIRED: build() checks this field and the other four before it makes a message.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer internalTemperature;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer ambientTemperature;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer peakTemperature;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer remainingTime;

  /**
   * The only unsigned field. elapsedTime is read and written as UINT32, so a value above
   * Integer.MAX_VALUE shows as negative in Java. The other four fields are signed INT32.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer elapsedTime;

  public ProbeStatus(Integer internalTemperature, Integer ambientTemperature, Integer peakTemperature, Integer remainingTime, Integer elapsedTime) {
    this(internalTemperature, ambientTemperature, peakTemperature, remainingTime, elapsedTime, ByteString.EMPTY);
  }

  /**
   * build() calls this once all five required fields are known to be set, passing along the
   * unknown fields gathered during decoding.
   */
  public ProbeStatus(Integer internalTemperature, Integer ambientTemperature, Integer peakTemperature, Integer remainingTime, Integer elapsedTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.internalTemperature = internalTemperature;
    this.ambientTemperature = ambientTemperature;
    this.peakTemperature = peakTemperature;
    this.remainingTime = remainingTime;
    this.elapsedTime = elapsedTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.internalTemperature = internalTemperature;
    builder.ambientTemperature = ambientTemperature;
    builder.peakTemperature = peakTemperature;
    builder.remainingTime = remainingTime;
    builder.elapsedTime = elapsedTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProbeStatus)) return false;
    ProbeStatus o = (ProbeStatus) other;
    // Unknown fields count toward equality, so identical readings carrying different extra tags
    // are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(internalTemperature, o.internalTemperature)
        && Internal.equals(ambientTemperature, o.ambientTemperature)
        && Internal.equals(peakTemperature, o.peakTemperature)
        && Internal.equals(remainingTime, o.remainingTime)
        && Internal.equals(elapsedTime, o.elapsedTime);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field, where 0 means not yet computed. A status
    // that hashes to 0 is therefore recomputed each call. Fields combine as result * 37 plus each
    // field's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (internalTemperature != null ? internalTemperature.hashCode() : 0);
      result = result * 37 + (ambientTemperature != null ? ambientTemperature.hashCode() : 0);
      result = result * 37 + (peakTemperature != null ? peakTemperature.hashCode() : 0);
      result = result * 37 + (remainingTime != null ? remainingTime.hashCode() : 0);
      result = result * 37 + (elapsedTime != null ? elapsedTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each field is appended with a leading comma and space, then replace(0, 2, ...) swaps the
    // first separator for the prefix. This gives, for example, ProbeStatus{internalTemperature=50,
    // ambientTemperature=80, ...}.
    StringBuilder builder = new StringBuilder();
    if (internalTemperature != null) builder.append(", internalTemperature=").append(internalTemperature);
    if (ambientTemperature != null) builder.append(", ambientTemperature=").append(ambientTemperature);
    if (peakTemperature != null) builder.append(", peakTemperature=").append(peakTemperature);
    if (remainingTime != null) builder.append(", remainingTime=").append(remainingTime);
    if (elapsedTime != null) builder.append(", elapsedTime=").append(elapsedTime);
    return builder.replace(0, 2, "ProbeStatus{").append('}').toString();
  }

  /**
   * Fields start null, and all five must be set before build() succeeds.
   */
  public static final class Builder extends Message.Builder<ProbeStatus, Builder> {
    public Integer internalTemperature;

    public Integer ambientTemperature;

    public Integer peakTemperature;

    public Integer remainingTime;

    public Integer elapsedTime;

    public Builder() {
    }

    public Builder internalTemperature(Integer internalTemperature) {
      this.internalTemperature = internalTemperature;
      return this;
    }

    public Builder ambientTemperature(Integer ambientTemperature) {
      this.ambientTemperature = ambientTemperature;
      return this;
    }

    public Builder peakTemperature(Integer peakTemperature) {
      this.peakTemperature = peakTemperature;
      return this;
    }

    public Builder remainingTime(Integer remainingTime) {
      this.remainingTime = remainingTime;
      return this;
    }

    public Builder elapsedTime(Integer elapsedTime) {
      this.elapsedTime = elapsedTime;
      return this;
    }

    @Override
    public ProbeStatus build() {
      // Throws an error naming each missing field, for example only elapsedTime when the other
      // four were set. decode reaches this same throw when one of the tags was absent from the
      // bytes.
      if (internalTemperature == null
          || ambientTemperature == null
          || peakTemperature == null
          || remainingTime == null
          || elapsedTime == null) {
        throw Internal.missingRequiredFields(internalTemperature, "internalTemperature",
            ambientTemperature, "ambientTemperature",
            peakTemperature, "peakTemperature",
            remainingTime, "remainingTime",
            elapsedTime, "elapsedTime");
      }
      return new ProbeStatus(internalTemperature, ambientTemperature, peakTemperature, remainingTime, elapsedTime, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProbeStatus extends ProtoAdapter<ProbeStatus> {
    ProtoAdapter_ProbeStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, ProbeStatus.class);
    }

    @Override
    public int encodedSize(ProbeStatus value) {
      // There are no null checks, because encode writes all five fields as well, and the sizes
      // must match encode exactly. For example, internalTemperature 300 costs 3 bytes, a tag byte
      // plus a two-byte varint. A remainingTime of -1 costs 11 bytes, because INT32 sign-extends
      // negatives to a 10-byte varint. elapsedTime 3600 as UINT32 costs 3 bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.internalTemperature)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.ambientTemperature)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.peakTemperature)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.remainingTime)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.elapsedTime)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProbeStatus value) throws IOException {
      // Writes all five fields in tag order. Any unknown bytes follow them, so re-encoding always
      // places unknown data after the known fields.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.internalTemperature);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.ambientTemperature);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.peakTemperature);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.remainingTime);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.elapsedTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProbeStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage limit nextTag to this message's bytes, with -1 marking their
      // end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that repeats overwrites the earlier value, so the last reading read wins.
          case 1: builder.internalTemperature(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.ambientTemperature(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.peakTemperature(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.remainingTime(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.elapsedTime(ProtoAdapter.UINT32.decode(reader)); break;
          // Unrecognised tags are read raw by their wire type and kept, so encode can write them
          // back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws from build() if any of the five tags never appeared in the bytes.
      return builder.build();
    }

    @Override
    public ProbeStatus redact(ProbeStatus value) {
      // Copies the five readings, drops the unknown fields and rebuilds. The required check passes
      // because the copied values were all set when this status was built.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
