/*
 * Wraps a protobuf message that declares no fields, so everything it decodes is kept as
 * unknown-field bytes and written back unchanged. The Wire adapter below does the decoding and
 * encoding, and the Builder collects the unknown fields. Equality, hashing and redaction all work
 * on those bytes alone.
 */
package com.alnero.meater_app.v3protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The cook setup of an estimator configuration proposal. It declares no fields; whatever it
 * carries is kept as unknown fields.
 */
public final class CookSetup extends Message<CookSetup, CookSetup.Builder> {
  /**
   * The single codec that both constructors hand to the Message base class, so every instance
   * encodes through it.
   */
  public static final ProtoAdapter<CookSetup> ADAPTER = new ProtoAdapter_CookSetup();

  private static final long serialVersionUID = 0L;

  public CookSetup() {
    this(ByteString.EMPTY);
  }

  public CookSetup(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CookSetup)) return false;
    // With no declared fields, two instances are equal exactly when their unknown-field bytes
    // match, and the hash below follows the same rule.
    return unknownFields().equals(((CookSetup) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The StringBuilder starts empty, so replace only inserts the prefix and the result is always
    // "CookSetup{}"; the carried bytes never appear in it.
    return builder.replace(0, 2, "CookSetup{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CookSetup, Builder> {
    public Builder() {
    }

    @Override
    public CookSetup build() {
      return new CookSetup(buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CookSetup extends ProtoAdapter<CookSetup> {
    ProtoAdapter_CookSetup() {
      super(FieldEncoding.LENGTH_DELIMITED, CookSetup.class);
    }

    @Override
    public int encodedSize(CookSetup value) {
      // The unknown fields already hold their own tags and lengths, so the encoded size is simply
      // their byte count.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CookSetup value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CookSetup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, and every tag falls to the default branch
      // because none is declared.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Each value is read raw by its wire encoding so that addUnknownField can re-emit it
            // byte for byte.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this message's scope in the
      // reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CookSetup redact(CookSetup value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves nothing, so a redacted CookSetup is always empty.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
