/*
 * Wire protobuf message with two required fields, a MeaterLinkHeader and a URL string, and
 * immutable once built. The Builder gathers fields and build() refuses to create a message without
 * both; the private adapter encodes them in tag order and decodes by looping over tags into a
 * Builder, so decoding ends in the same check. Tags it does not know are kept as unknown fields
 * and written back after the known ones when encoding.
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
 * Asks a block to update its firmware from the given URL.
 */
public final class BlockFirmwareUpdateMessage extends Message<BlockFirmwareUpdateMessage, BlockFirmwareUpdateMessage.Builder> {
  /**
   * Shared encoder and decoder for this message; each instance hands it to the base class in its
   * constructor.
   */
  public static final ProtoAdapter<BlockFirmwareUpdateMessage> ADAPTER = new ProtoAdapter_BlockFirmwareUpdateMessage();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.alnero.meater_app.protobuf.MeaterLinkHeader#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MeaterLinkHeader header;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String url;

  public BlockFirmwareUpdateMessage(MeaterLinkHeader header, String url) {
    this(header, url, ByteString.EMPTY);
  }

  public BlockFirmwareUpdateMessage(MeaterLinkHeader header, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BlockFirmwareUpdateMessage)) return false;
    BlockFirmwareUpdateMessage o = (BlockFirmwareUpdateMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a hash that
    // really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (header != null) builder.append(", header=").append(header);
    if (url != null) builder.append(", url=").append(url);
    // Each present field adds a leading ", "; replacing the first two characters turns, for
    // example, ", url=x" into "BlockFirmwareUpdateMessage{url=x}".
    return builder.replace(0, 2, "BlockFirmwareUpdateMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BlockFirmwareUpdateMessage, Builder> {
    public MeaterLinkHeader header;

    public String url;

    public Builder() {
    }

    public Builder header(MeaterLinkHeader header) {
      this.header = header;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public BlockFirmwareUpdateMessage build() {
      // Throws with the names of the missing fields, so a message decoded without tag 1 or tag 2
      // fails here too.
      if (header == null
          || url == null) {
        throw Internal.missingRequiredFields(header, "header",
            url, "url");
      }
      return new BlockFirmwareUpdateMessage(header, url, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BlockFirmwareUpdateMessage extends ProtoAdapter<BlockFirmwareUpdateMessage> {
    ProtoAdapter_BlockFirmwareUpdateMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, BlockFirmwareUpdateMessage.class);
    }

    @Override
    public int encodedSize(BlockFirmwareUpdateMessage value) {
      // Counts exactly what encode writes: both required fields with their tags plus the kept
      // unknown bytes.
      return MeaterLinkHeader.ADAPTER.encodedSizeWithTag(1, value.header)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BlockFirmwareUpdateMessage value) throws IOException {
      MeaterLinkHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BlockFirmwareUpdateMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice keeps the later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.header(MeaterLinkHeader.ADAPTER.decode(reader)); break;
          case 2: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type and kept, so
          // re-encoding does not lose them.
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
    public BlockFirmwareUpdateMessage redact(BlockFirmwareUpdateMessage value) {
      Builder builder = value.newBuilder();
      // Only the header goes through redaction; url is kept as it is, and unknown fields are
      // dropped.
      if (builder.header != null) builder.header = MeaterLinkHeader.ADAPTER.redact(builder.header);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
