/*
 * Holds one pair of signed 32-bit readings, internal and ambient, both required. Like the other
 * messages it is immutable, copied into a Builder for changes, and checked by build(). The adapter
 * writes both as int32 varints under tags 1 and 2 and reads them back into a Builder. With no
 * nested messages, redaction only drops the unknown bytes.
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
 * One sample of a TemperatureHistory, in X units.
 */
public final class TemperatureRecording extends Message<TemperatureRecording, TemperatureRecording.Builder> {
  public static final ProtoAdapter<TemperatureRecording> ADAPTER = new ProtoAdapter_TemperatureRecording();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_INTERNAL = 0;

  public static final Integer DEFAULT_AMBIENT = 0;

  /**
   * Encoded as protobuf int32. A negative reading therefore takes the full 10-byte varint, while
   * small positive ones take 1 or 2 bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer internal;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer ambient;

  public TemperatureRecording(Integer internal, Integer ambient) {
    this(internal, ambient, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps bytes of tags beyond 1 and 2 so they survive a decode-and-encode round
   * trip.
   */
  public TemperatureRecording(Integer internal, Integer ambient, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.internal = internal;
    this.ambient = ambient;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.internal = internal;
    builder.ambient = ambient;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TemperatureRecording)) return false;
    TemperatureRecording o = (TemperatureRecording) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(internal, o.internal)
        && Internal.equals(ambient, o.ambient);
  }

  @Override
  public int hashCode() {
    // With unknown-bytes hash u, internal 5 and ambient 3, the result is (u * 37 + 5) * 37 + 3 =
    // 1369u + 188, since an Integer hashes to its own value. A result of 0 is not cached and is
    // recomputed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (internal != null ? internal.hashCode() : 0);
      result = result * 37 + (ambient != null ? ambient.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (internal != null) builder.append(", internal=").append(internal);
    if (ambient != null) builder.append(", ambient=").append(ambient);
    // The leading ", " of the first present field is replaced by the class name. With both fields
    // null the output is "TemperatureRecording{}".
    return builder.replace(0, 2, "TemperatureRecording{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TemperatureRecording, Builder> {
    public Integer internal;

    public Integer ambient;

    public Builder() {
    }

    public Builder internal(Integer internal) {
      this.internal = internal;
      return this;
    }

    public Builder ambient(Integer ambient) {
      this.ambient = ambient;
      return this;
    }

    @Override
    public TemperatureRecording build() {
      // Both readings must be present. A builder holding only internal fails with an exception
      // naming ambient.
      if (internal == null
          || ambient == null) {
        throw Internal.missingRequiredFields(internal, "internal",
            ambient, "ambient");
      }
      return new TemperatureRecording(internal, ambient, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TemperatureRecording extends ProtoAdapter<TemperatureRecording> {
    ProtoAdapter_TemperatureRecording() {
      super(FieldEncoding.LENGTH_DELIMITED, TemperatureRecording.class);
    }

    @Override
    public int encodedSize(TemperatureRecording value) {
      // For internal 200 and ambient 25, each one-byte tag plus its varint gives (1 + 2) + (1 + 1)
      // = 5 bytes, before the unknown bytes are added. This total must match what encode writes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.internal)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.ambient)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TemperatureRecording value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.internal);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.ambient);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TemperatureRecording decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag-1 or tag-2 occurrence overwrites the previous value, so the last reading in the
      // bytes wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.internal(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.ambient(ProtoAdapter.INT32.decode(reader)); break;
          // Any other tag is read with the raw adapter for its peeked wire type and kept, rather
          // than rejected.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing the scope opened by beginMessage hands control back to the enclosing history
      // message's reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TemperatureRecording redact(TemperatureRecording value) {
      // Both readings are kept as they are, and only the unknown bytes are cleared before
      // rebuilding.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
