/*
 * Carries one alarm's type, state, numeric limit and name, and converts it to and from protobuf
 * bytes with the Wire library. All four fields are optional, so Builder.build() accepts any mix of
 * nulls, and the adapter skips null fields when sizing and writing. Decoding fills a Builder tag
 * by tag. Enum numbers that AlarmType or AlarmState cannot map are stored as unknown varint fields
 * instead of failing. Unknown tags are kept the same way, so both are written back on encode.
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
 * One alarm of a cook setup.
 */
public final class ProbeAlarm extends Message<ProbeAlarm, ProbeAlarm.Builder> {
  public static final ProtoAdapter<ProbeAlarm> ADAPTER = new ProtoAdapter_ProbeAlarm();

  private static final long serialVersionUID = 0L;

  public static final AlarmType DEFAULT_TYPE = AlarmType.ALARM_TYPE_MIN_AMBIENT;

  public static final AlarmState DEFAULT_STATE = AlarmState.ALARM_STATE_NOT_READY;

  public static final Integer DEFAULT_LIMIT = 0;

  public static final String DEFAULT_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.alnero.meater_app.protobuf.AlarmType#ADAPTER"
  )
  public final AlarmType type;

  @WireField(
      tag = 2,
      adapter = "com.alnero.meater_app.protobuf.AlarmState#ADAPTER"
  )
  public final AlarmState state;

  /**
   * limit is INT32, so negative values are allowed; a negative int32 takes ten varint bytes on the
   * wire.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer limit;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * Starts with no unknown fields; any argument may be null.
   */
  public ProbeAlarm(AlarmType type, AlarmState state, Integer limit, String name) {
    this(type, state, limit, name, ByteString.EMPTY);
  }

  /**
   * Assigns the arguments as given, with no check on any field.
   */
  public ProbeAlarm(AlarmType type, AlarmState state, Integer limit, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.state = state;
    this.limit = limit;
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    // Copies all four fields and the unknown bytes, including any unmapped enum numbers kept by
    // decode, into a fresh Builder.
    Builder builder = new Builder();
    builder.type = type;
    builder.state = state;
    builder.limit = limit;
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProbeAlarm)) return false;
    ProbeAlarm o = (ProbeAlarm) other;
    // The unknown bytes take part in equality, so an alarm decoded with an unmapped state number
    // differs from one whose state is simply null.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(state, o.state)
        && Internal.equals(limit, o.limit)
        && Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means not yet computed. Each field's hash
    // is folded in by multiplying by 37, and null counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (state != null) builder.append(", state=").append(state);
    if (limit != null) builder.append(", limit=").append(limit);
    if (name != null) builder.append(", name=").append(name);
    // For example, with only limit 60 set, ", limit=60" becomes "ProbeAlarm{limit=60}"; with no
    // field set the result is "ProbeAlarm{}".
    return builder.replace(0, 2, "ProbeAlarm{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProbeAlarm, Builder> {
    public AlarmType type;

    public AlarmState state;

    public Integer limit;

    public String name;

    public Builder() {
    }

    public Builder type(AlarmType type) {
      this.type = type;
      return this;
    }

    public Builder state(AlarmState state) {
      this.state = state;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public ProbeAlarm build() {
      // No field is required, so build never throws; unknown fields collected in the Builder are
      // carried into the new alarm.
      return new ProbeAlarm(type, state, limit, name, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProbeAlarm extends ProtoAdapter<ProbeAlarm> {
    ProtoAdapter_ProbeAlarm() {
      super(FieldEncoding.LENGTH_DELIMITED, ProbeAlarm.class);
    }

    @Override
    public int encodedSize(ProbeAlarm value) {
      // Must add up to exactly the bytes encode writes: each non-null field with its tag, plus the
      // raw unknown bytes.
      return (value.type != null ? AlarmType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.state != null ? AlarmState.ADAPTER.encodedSizeWithTag(2, value.state) : 0)
          + (value.limit != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.limit) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProbeAlarm value) throws IOException {
      // Fields are written in tag order 1 to 4 and unknown bytes last. An unmapped type number
      // kept by decode therefore comes out after name, still under tag 1.
      if (value.type != null) AlarmType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.state != null) AlarmState.ADAPTER.encodeWithTag(writer, 2, value.state);
      if (value.limit != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.limit);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProbeAlarm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When the number has no AlarmType constant, the adapter throws
          // EnumConstantNotFoundException carrying the raw number. Storing that number as an
          // unknown VARINT field under tag 1 leaves type null but keeps the number for
          // re-encoding. For example, an unrecognised 9 gives type == null and unknownFields
          // holding tag 1 with value 9.
          case 1: {
            try {
              builder.type(AlarmType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // The same fallback applies to state: an unmapped AlarmState number is kept under tag 2,
          // and state stays null.
          case 2: {
            try {
              builder.state(AlarmState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.limit(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and stored with the
          // unknown fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage closes this alarm's bytes, so reading continues correctly when
      // the alarm sits inside a larger message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ProbeAlarm redact(ProbeAlarm value) {
      // Redaction keeps all four fields, including name, and drops only the unknown bytes, which
      // also discards any unmapped enum numbers kept by decode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
