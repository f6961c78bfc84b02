/*
 * Carries a probe's temperature history from a master: a link header, the probe's 64-bit serial
 * number and a nested history message, all required. Objects are immutable and are changed by
 * copying them into a Builder with newBuilder(), setting fields, and calling build(), which throws
 * if any of the three is null. The private adapter writes tags 1 to 3 and then the kept unknown
 * bytes. Reading collects tags into a Builder, so a payload without all three tags cannot produce
 * an instance. redact passes both nested messages through their own adapters' redact and keeps the
 * serial number.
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
 * A master sends the temperature history of a probe.
 */
public final class TemperatureHistoryMessage extends Message<TemperatureHistoryMessage, TemperatureHistoryMessage.Builder> {
  /**
   * The constructor hands this shared adapter to the base class, which is what lets each instance
   * encode itself.
   */
  public static final ProtoAdapter<TemperatureHistoryMessage> ADAPTER = new ProtoAdapter_TemperatureHistoryMessage();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_PROBESERIALNUM = 0L;

  @WireField(
      tag = 1,
      adapter = "com.alnero.meater_app.protobuf.MeaterLinkHeader#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MeaterLinkHeader header;

  /**
   * The serial number is an unsigned 64-bit varint on the wire but is held in a signed Long.
   * Values at or above 2^63 therefore appear negative in Java.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long probeSerialNum;

  /**
   * The history is nested as its own length-delimited message under tag 3, sized and written by
   * the history type's adapter.
   */
  @WireField(
      tag = 3,
      adapter = "com.alnero.meater_app.protobuf.TemperatureHistory#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TemperatureHistory history;

  public TemperatureHistoryMessage(MeaterLinkHeader header, Long probeSerialNum, TemperatureHistory history) {
    this(header, probeSerialNum, history, ByteString.EMPTY);
  }

  /**
   * Decoding reaches this constructor through build(), which passes the unknown bytes gathered
   * during decode.
   */
  public TemperatureHistoryMessage(MeaterLinkHeader header, Long probeSerialNum, TemperatureHistory history, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.probeSerialNum = probeSerialNum;
    this.history = history;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.probeSerialNum = probeSerialNum;
    builder.history = history;
    // The unknown bytes are carried into the builder so a rebuilt copy still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TemperatureHistoryMessage)) return false;
    TemperatureHistoryMessage o = (TemperatureHistoryMessage) other;
    // Unknown bytes take part in equality, so two messages with the same known fields differ if
    // one kept extra tags the other did not.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(probeSerialNum, o.probeSerialNum)
        && Internal.equals(history, o.history);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 is treated as "not yet computed". The hash is rebuilt as ((u * 37 +
    // header) * 37 + serial) * 37 + history, where u is the unknown bytes' hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (probeSerialNum != null ? probeSerialNum.hashCode() : 0);
      result = result * 37 + (history != null ? history.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (header != null) builder.append(", header=").append(header);
    if (probeSerialNum != null) builder.append(", probeSerialNum=").append(probeSerialNum);
    if (history != null) builder.append(", history=").append(history);
    // With every field null, replace clamps to the empty builder and the output is
    // "TemperatureHistoryMessage{}".
    return builder.replace(0, 2, "TemperatureHistoryMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TemperatureHistoryMessage, Builder> {
    public MeaterLinkHeader header;

    public Long probeSerialNum;

    public TemperatureHistory history;

    public Builder() {
    }

    public Builder header(MeaterLinkHeader header) {
      this.header = header;
      return this;
    }

    public Builder probeSerialNum(Long probeSerialNum) {
      this.probeSerialNum = probeSerialNum;
      return this;
    }

    public Builder history(TemperatureHistory history) {
      this.history = history;
      return this;
    }

    @Override
    public TemperatureHistoryMessage build() {
      // All three fields are required. A decode missing, say, tag 3 ends here with an exception
      // naming history.
      if (header == null
          || probeSerialNum == null
          || history == null) {
        throw Internal.missingRequiredFields(header, "header",
            probeSerialNum, "probeSerialNum",
            history, "history");
      }
      return new TemperatureHistoryMessage(header, probeSerialNum, history, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TemperatureHistoryMessage extends ProtoAdapter<TemperatureHistoryMessage> {
    ProtoAdapter_TemperatureHistoryMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, TemperatureHistoryMessage.class);
    }

    @Override
    public int encodedSize(TemperatureHistoryMessage value) {
      // The sum covers the same three tags plus the unknown bytes that encode writes. A parent
      // relies on it as this message's length prefix.
      return MeaterLinkHeader.ADAPTER.encodedSizeWithTag(1, value.header)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.probeSerialNum)
          + TemperatureHistory.ADAPTER.encodedSizeWithTag(3, value.history)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TemperatureHistoryMessage value) throws IOException {
      MeaterLinkHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.probeSerialNum);
      TemperatureHistory.ADAPTER.encodeWithTag(writer, 3, value.history);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TemperatureHistoryMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags can arrive in any order. A repeated tag overwrites the earlier value, because each
      // setter replaces rather than merges.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.header(MeaterLinkHeader.ADAPTER.decode(reader)); break;
          case 2: builder.probeSerialNum(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.history(TemperatureHistory.ADAPTER.decode(reader)); break;
          // Unknown tags are decoded as raw values of their peeked wire type and added to the
          // builder's unknown fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TemperatureHistoryMessage redact(TemperatureHistoryMessage value) {
      Builder builder = value.newBuilder();
      // Each nested message is redacted by its own adapter. The serial number is copied as it is,
      // and unknown bytes are cleared before build() re-checks the required fields.
      if (builder.header != null) builder.header = MeaterLinkHeader.ADAPTER.redact(builder.header);
      if (builder.history != null) builder.history = TemperatureHistory.ADAPTER.redact(builder.history);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
