/*
 * Immutable protobuf message that reports, for a characteristic identified by raw bytes, whether a
 * value write succeeded, along with a header, a Builder and a nested ProtoAdapter. The adapter's
 * decode() gathers tags 1 to 3 into a Builder and holds any other tag as unknown fields. It then
 * builds, which throws unless the header, identifier and success flag are all set. encode() and
 * encodedSize() handle the same three tags in the same order, followed by the unknown bytes.
 * Equality and the cached hash both include those unknown bytes.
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

public final class ProbeCharacteristicValueWriteStatusMessage extends Message<ProbeCharacteristicValueWriteStatusMessage, ProbeCharacteristicValueWriteStatusMessage.Builder> {
  /**
   * Passed to the superclass constructor; this single instance does all wire conversion and
   * redaction for the type.
   */
  public static final ProtoAdapter<ProbeCharacteristicValueWriteStatusMessage> ADAPTER = new ProtoAdapter_ProbeCharacteristicValueWriteStatusMessage();

  private static final long serialVersionUID = 0L;

  public static final ByteString DEFAULT_CHARACTERISTICID = ByteString.EMPTY;

  /**
   * The flag is a boxed Boolean, so null stands for "not set", apart from true or false.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  @WireField(
      tag = 1,
      adapter = "com.alnero.meater_app.protobuf.ProbeSimulatorHeader#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ProbeSimulatorHeader header;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString characteristicID;

  /**
   * An explicit false counts as set here; only a null success field makes build() fail.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  public ProbeCharacteristicValueWriteStatusMessage(ProbeSimulatorHeader header, ByteString characteristicID, Boolean success) {
    // Convenience form with no unknown fields, for messages created in code rather than decoded.
    this(header, characteristicID, success, ByteString.EMPTY);
  }

  public ProbeCharacteristicValueWriteStatusMessage(ProbeSimulatorHeader header, ByteString characteristicID, Boolean success, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.characteristicID = characteristicID;
    this.success = success;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.characteristicID = characteristicID;
    builder.success = success;
    // Carrying unknown fields into the builder keeps them in any message rebuilt from it.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProbeCharacteristicValueWriteStatusMessage)) return false;
    ProbeCharacteristicValueWriteStatusMessage o = (ProbeCharacteristicValueWriteStatusMessage) other;
    // Equality compares the unknown bytes first, then each known field with null-tolerant
    // comparison.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(characteristicID, o.characteristicID)
        && Internal.equals(success, o.success);
  }

  @Override
  public int hashCode() {
    // The cached value lives in the inherited field; 0 triggers computation, and each known field
    // is folded in with multiplier 37, a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (characteristicID != null ? characteristicID.hashCode() : 0);
      result = result * 37 + (success != null ? success.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (header != null) builder.append(", header=").append(header);
    if (characteristicID != null) builder.append(", characteristicID=").append(characteristicID);
    if (success != null) builder.append(", success=").append(success);
    // Each part begins with ", "; swapping the first two characters for the class name yields, for
    // example, "ProbeCharacteristicValueWriteStatusMessage{header=H, success=true}".
    return builder.replace(0, 2, "ProbeCharacteristicValueWriteStatusMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProbeCharacteristicValueWriteStatusMessage, Builder> {
    public ProbeSimulatorHeader header;

    public ByteString characteristicID;

    public Boolean success;

    public Builder() {
    }

    public Builder header(ProbeSimulatorHeader header) {
      this.header = header;
      return this;
    }

    public Builder characteristicID(ByteString characteristicID) {
      this.characteristicID = characteristicID;
      return this;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public ProbeCharacteristicValueWriteStatusMessage build() {
      // build() is the one place where required fields are enforced; the public constructors
      // accept nulls.
      if (header == null
          || characteristicID == null
          || success == null) {
        throw Internal.missingRequiredFields(header, "header",
            characteristicID, "characteristicID",
            success, "success");
      }
      return new ProbeCharacteristicValueWriteStatusMessage(header, characteristicID, success, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProbeCharacteristicValueWriteStatusMessage extends ProtoAdapter<ProbeCharacteristicValueWriteStatusMessage> {
    ProtoAdapter_ProbeCharacteristicValueWriteStatusMessage() {
      // Declared length-delimited so the whole message can be nested inside another message as a
      // bytes-framed field.
      super(FieldEncoding.LENGTH_DELIMITED, ProbeCharacteristicValueWriteStatusMessage.class);
    }

    @Override
    public int encodedSize(ProbeCharacteristicValueWriteStatusMessage value) {
      // Sizes are summed per tag with the same adapters encode() uses; if the two disagree, length
      // prefixes written by an enclosing message would be wrong.
      return ProbeSimulatorHeader.ADAPTER.encodedSizeWithTag(1, value.header)
          + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.characteristicID)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.success)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProbeCharacteristicValueWriteStatusMessage value) throws IOException {
      ProbeSimulatorHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.characteristicID);
      // Encoded as a varint, so false is written as 0 rather than being left out.
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.success);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProbeCharacteristicValueWriteStatusMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag() reports -1 for the end of this message's bounds.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears more than once replaces the earlier value, so the last one read is
          // kept.
          case 1: builder.header(ProbeSimulatorHeader.ADAPTER.decode(reader)); break;
          case 2: builder.characteristicID(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          // Unrecognised tags are decoded with the raw adapter for their peeked wire type, so they
          // can be written back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be given the token from beginMessage() above to close this message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ProbeCharacteristicValueWriteStatusMessage redact(ProbeCharacteristicValueWriteStatusMessage value) {
      Builder builder = value.newBuilder();
      // Redaction goes into the header only; the identifier and the success flag are copied as
      // they are.
      if (builder.header != null) builder.header = ProbeSimulatorHeader.ADAPTER.redact(builder.header);
      // Unknown fields are dropped during redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
