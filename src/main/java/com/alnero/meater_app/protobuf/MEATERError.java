/*
 * An immutable protocol buffer message holding one required string, tag 1, plus any fields it did
 * not recognize while decoding. The nested adapter decodes by filling a Builder tag by tag and
 * calling build(), which rejects input lacking the string. It encodes tag 1 and then the kept
 * unknown bytes. Equality, hashing and redaction all take those unknown fields into account.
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
 * A description of an error that has occurred.
 */
public final class MEATERError extends Message<MEATERError, MEATERError.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every constructor passes this adapter to the superclass, and callers use it to encode and
   * decode this type.
   */
  public static final ProtoAdapter<MEATERError> ADAPTER = new ProtoAdapter_MEATERError();

  public static final String DEFAULT_ERRORMESSAGE = "";

  /**
   * A description of the error.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String errorMessage;

  public MEATERError(String errorMessage) {
    // A message built directly carries no unknown fields.
    this(errorMessage, ByteString.EMPTY);
  }

  public MEATERError(String errorMessage, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errorMessage = errorMessage;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errorMessage = errorMessage;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MEATERError)) return false;
    MEATERError o = (MEATERError) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(errorMessage, o.errorMessage);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning it has not been computed yet.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (errorMessage != null ? errorMessage.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (errorMessage != null) builder.append(", errorMessage=").append(errorMessage);
    // Replacing the first two characters turns the leading ", " into the class prefix, so "boom"
    // gives "MEATERError{errorMessage=boom}". A null message gives "MEATERError{}".
    return builder.replace(0, 2, "MEATERError{").append('}').toString();
  }

  /**
   * A description of an error that has occurred.
   */
  public static final class Builder extends Message.Builder<MEATERError, Builder> {
    public String errorMessage;

    /**
     * A description of the error.
     */
    public Builder errorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }

    @Override
    public MEATERError build() {
      // Only null is rejected; an empty string passes this required-field check.
      if (errorMessage == null) {
        throw Internal.missingRequiredFields(errorMessage, "errorMessage");
      }
      return new MEATERError(errorMessage, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MEATERError extends ProtoAdapter<MEATERError> {
    ProtoAdapter_MEATERError() {
      super(FieldEncoding.LENGTH_DELIMITED, MEATERError.class);
    }

    @Override
    public int encodedSize(MEATERError value) {
      // Counts the tag, length prefix and string bytes, plus the raw unknown bytes, matching
      // exactly what encode writes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.errorMessage)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MEATERError value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.errorMessage);
      // Writing the unknown bytes after tag 1 lets a decoded message round-trip fields this class
      // does not know.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MEATERError decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.errorMessage(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read raw according to its wire type and kept, so encoding
            // writes it back out.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if the input never contained tag 1.
      return builder.build();
    }

    @Override
    public MEATERError redact(MEATERError value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; the error message is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
