/*
 * Carries a client's proposed setup for one probe: a link header, the probe's 64-bit serial number
 * and a nested setup message, all three required. Instances are immutable, and changes go through
 * newBuilder(), which copies every field and the kept unknown bytes into a Builder. The Builder's
 * build() rejects any missing field. The nested adapter turns messages into protobuf bytes and
 * back: encode writes tags 1, 2 and 3 followed by the kept unknown bytes. Decode fills a Builder
 * tag by tag and ends with the same build() check, so a payload that lacks any of the three tags
 * fails to parse.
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
 * A client proposes a new cook setup for a probe to its master.
 */
public final class SetupMessage extends Message<SetupMessage, SetupMessage.Builder> {
  /**
   * This single adapter instance is handed to every constructor's super call, so each message
   * carries the means to size, write and read itself.
   */
  public static final ProtoAdapter<SetupMessage> ADAPTER = new ProtoAdapter_SetupMessage();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_PROBESERIALNUM = 0L;

  /**
   * These tag numbers must match the ones used in the adapter's encode and decode. They identify
   * the field on the wire, so renumbering one would break exchange with peers that use the current
   * numbers.
   */
  @WireField(
      tag = 1,
      adapter = "com.alnero.meater_app.protobuf.MeaterLinkHeader#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MeaterLinkHeader header;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long probeSerialNum;

  @WireField(
      tag = 3,
      adapter = "com.alnero.meater_app.protobuf.ProbeSetup#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ProbeSetup setup;

  public SetupMessage(MeaterLinkHeader header, Long probeSerialNum, ProbeSetup setup) {
    this(header, probeSerialNum, setup, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not recognise. Keeping them lets a
   * decode-then-encode round trip write them back unchanged.
   */
  public SetupMessage(MeaterLinkHeader header, Long probeSerialNum, ProbeSetup setup, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.probeSerialNum = probeSerialNum;
    this.setup = setup;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.probeSerialNum = probeSerialNum;
    builder.setup = setup;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetupMessage)) return false;
    SetupMessage o = (SetupMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(probeSerialNum, o.probeSerialNum)
        && Internal.equals(setup, o.setup);
  }

  @Override
  public int hashCode() {
    // The base class's hashCode field caches the result, and 0 means "not computed yet". A hash
    // that really works out to 0 is therefore recomputed on every call. Fields are folded in
    // declaration order with multiplier 37, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (probeSerialNum != null ? probeSerialNum.hashCode() : 0);
      result = result * 37 + (setup != null ? setup.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (header != null) builder.append(", header=").append(header);
    if (probeSerialNum != null) builder.append(", probeSerialNum=").append(probeSerialNum);
    if (setup != null) builder.append(", setup=").append(setup);
    // Each present field was appended with a leading ", ", and replace swaps those first two
    // characters for the class name and brace. If every field is null the builder is empty,
    // replace clamps its end to length 0, and the result is "SetupMessage{}".
    return builder.replace(0, 2, "SetupMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetupMessage, Builder> {
    public MeaterLinkHeader header;

    public Long probeSerialNum;

    public ProbeSetup setup;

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

    public Builder setup(ProbeSetup setup) {
      this.setup = setup;
      return this;
    }

    @Override
    public SetupMessage build() {
      // All three fields are checked together, so one exception can name every missing field. For
      // example, a builder holding only a header fails naming both probeSerialNum and setup.
      if (header == null
          || probeSerialNum == null
          || setup == null) {
        throw Internal.missingRequiredFields(header, "header",
            probeSerialNum, "probeSerialNum",
            setup, "setup");
      }
      return new SetupMessage(header, probeSerialNum, setup, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetupMessage extends ProtoAdapter<SetupMessage> {
    ProtoAdapter_SetupMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, SetupMessage.class);
    }

    @Override
    public int encodedSize(SetupMessage value) {
      // The total must equal exactly the bytes encode writes, covering the same fields plus the
      // kept unknown bytes. A parent message writes this number as the length prefix in front of
      // those bytes.
      return MeaterLinkHeader.ADAPTER.encodedSizeWithTag(1, value.header)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.probeSerialNum)
          + ProbeSetup.ADAPTER.encodedSizeWithTag(3, value.setup)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetupMessage value) throws IOException {
      MeaterLinkHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.probeSerialNum);
      ProbeSetup.ADAPTER.encodeWithTag(writer, 3, value.setup);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetupMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are used up. If a tag appears
      // twice, the setter overwrites, so the later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.header(MeaterLinkHeader.ADAPTER.decode(reader)); break;
          case 2: builder.probeSerialNum(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.setup(ProbeSetup.ADAPTER.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type and stored, so
          // re-encoding writes it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Passing the token from beginMessage closes this message's scope, so a parent reader
      // resumes right after these bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetupMessage redact(SetupMessage value) {
      Builder builder = value.newBuilder();
      // Nested messages are replaced by their own redacted forms and unknown bytes are dropped,
      // while probeSerialNum is kept as it is. build() still runs, so the redacted copy must keep
      // all three fields non-null.
      if (builder.header != null) builder.header = MeaterLinkHeader.ADAPTER.redact(builder.header);
      if (builder.setup != null) builder.setup = ProbeSetup.ADAPTER.redact(builder.setup);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
