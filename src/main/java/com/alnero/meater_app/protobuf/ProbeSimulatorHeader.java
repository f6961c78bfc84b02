/*
 * Models a message type that declares no fields, so its whole content is the raw unknown data read
 * from the wire. Decoding stores every tag untouched, and encoding writes the same bytes back, so
 * a header round-trips byte for byte. Equality, hashing and size all depend on those bytes alone,
 * and redaction simply empties them.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Header of the probe simulator messages. It declares no fields; whatever it carries is kept as
 * unknown fields.
 */
public final class ProbeSimulatorHeader extends Message<ProbeSimulatorHeader, ProbeSimulatorHeader.Builder> {
  public static final ProtoAdapter<ProbeSimulatorHeader> ADAPTER = new ProtoAdapter_ProbeSimulatorHeader();

  private static final long serialVersionUID = 0L;

  /**
   * An empty header, which encodes to zero bytes of its own.
   */
  public ProbeSimulatorHeader() {
    this(ByteString.EMPTY);
  }

  public ProbeSimulatorHeader(ByteString unknownFields) {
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
    if (!(other instanceof ProbeSimulatorHeader)) return false;
    return unknownFields().equals(((ProbeSimulatorHeader) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Unlike the messages with fields, this does not cache: it hashes the stored bytes on every
    // call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // The builder is empty, so replace(0, 2, ...) clamps its end to length 0 and only inserts the
    // prefix. The result is always ProbeSimulatorHeader{}, whatever unknown fields the header
    // holds.
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "ProbeSimulatorHeader{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProbeSimulatorHeader, Builder> {
    public Builder() {
    }

    @Override
    public ProbeSimulatorHeader build() {
      return new ProbeSimulatorHeader(buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProbeSimulatorHeader extends ProtoAdapter<ProbeSimulatorHeader> {
    ProtoAdapter_ProbeSimulatorHeader() {
      super(FieldEncoding.LENGTH_DELIMITED, ProbeSimulatorHeader.class);
    }

    @Override
    public int encodedSize(ProbeSimulatorHeader value) {
      // The size is just the stored unknown bytes. An empty header therefore has size 0 and, when
      // nested, costs only its tag and a zero length.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProbeSimulatorHeader value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProbeSimulatorHeader decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag falls to default, because the message declares none, and is kept raw under its
      // wire type.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public ProbeSimulatorHeader redact(ProbeSimulatorHeader value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields removes all content, so redact always returns an empty header.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
