/*
 * Holds the fixed prefix of a Link message and converts it to and from protobuf bytes with the
 * Wire library. The Builder collects the fields, and build() rejects a header that lacks any of
 * the four required numbers. The nested adapter sizes, writes and reads the five tagged fields.
 * Decoding fills a Builder tag by tag and ends in build(), so bytes read from the wire pass the
 * same required check. Tags this class does not know are kept as raw unknown fields and written
 * back after the known ones.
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
 * Header of every Link message: protocol identifier and version, the sender's message number and
 * device ID.
 */
public final class MeaterLinkHeader extends Message<MeaterLinkHeader, MeaterLinkHeader.Builder> {
  /**
   * Every instance hands this adapter to the Message base, so all headers encode and decode
   * through ProtoAdapter_MeaterLinkHeader.
   */
  public static final ProtoAdapter<MeaterLinkHeader> ADAPTER = new ProtoAdapter_MeaterLinkHeader();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_MEATERLINKIDENTIFIER = 0;

  public static final Integer DEFAULT_VERSIONMAJOR = 0;

  public static final Integer DEFAULT_VERSIONMINOR = 0;

  public static final Integer DEFAULT_MESSAGENUM = 0;

  public static final String DEFAULT_DEVICEID = "";

  /**
   * Tags 1 to 4 are UINT32, and Java has no unsigned int, so a wire value above Integer.MAX_VALUE
   * is held as a negative Integer.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer meaterLinkIdentifier;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer versionMajor;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer versionMinor;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer messageNum;

  /**
   * deviceID is optional: when it is null, encodedSize and encode leave tag 5 out entirely.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deviceID;

  public MeaterLinkHeader(Integer meaterLinkIdentifier, Integer versionMajor, Integer versionMinor, Integer messageNum, String deviceID) {
    this(meaterLinkIdentifier, versionMajor, versionMinor, messageNum, deviceID, ByteString.EMPTY);
  }

  /**
   * Assigns the arguments as given; the required-field check is in Builder.build(), not in this
   * constructor.
   */
  public MeaterLinkHeader(Integer meaterLinkIdentifier, Integer versionMajor, Integer versionMinor, Integer messageNum, String deviceID, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meaterLinkIdentifier = meaterLinkIdentifier;
    this.versionMajor = versionMajor;
    this.versionMinor = versionMinor;
    this.messageNum = messageNum;
    this.deviceID = deviceID;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so a changed copy can be built
   * while this instance stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meaterLinkIdentifier = meaterLinkIdentifier;
    builder.versionMajor = versionMajor;
    builder.versionMinor = versionMinor;
    builder.messageNum = messageNum;
    builder.deviceID = deviceID;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Headers are equal only when all five fields and the kept unknown bytes match, so a decoded
   * header carrying extra unknown tags differs from one built without them.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MeaterLinkHeader)) return false;
    MeaterLinkHeader o = (MeaterLinkHeader) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(meaterLinkIdentifier, o.meaterLinkIdentifier)
        && Internal.equals(versionMajor, o.versionMajor)
        && Internal.equals(versionMinor, o.versionMinor)
        && Internal.equals(messageNum, o.messageNum)
        && Internal.equals(deviceID, o.deviceID);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means not yet computed, so a hash that
    // really is 0 is computed again on every call. Each step multiplies by 37 and adds the next
    // field's hash, and a null field counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meaterLinkIdentifier != null ? meaterLinkIdentifier.hashCode() : 0);
      result = result * 37 + (versionMajor != null ? versionMajor.hashCode() : 0);
      result = result * 37 + (versionMinor != null ? versionMinor.hashCode() : 0);
      result = result * 37 + (messageNum != null ? messageNum.hashCode() : 0);
      result = result * 37 + (deviceID != null ? deviceID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meaterLinkIdentifier != null) builder.append(", meaterLinkIdentifier=").append(meaterLinkIdentifier);
    if (versionMajor != null) builder.append(", versionMajor=").append(versionMajor);
    if (versionMinor != null) builder.append(", versionMinor=").append(versionMinor);
    if (messageNum != null) builder.append(", messageNum=").append(messageNum);
    if (deviceID != null) builder.append(", deviceID=").append(deviceID);
    // Each present field was appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the class name. For example, ", messageNum=7" becomes
    // "MeaterLinkHeader{messageNum=7}". With no field set the buffer is empty and the result is
    // "MeaterLinkHeader{}".
    return builder.replace(0, 2, "MeaterLinkHeader{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MeaterLinkHeader, Builder> {
    public Integer meaterLinkIdentifier;

    public Integer versionMajor;

    public Integer versionMinor;

    public Integer messageNum;

    public String deviceID;

    public Builder() {
    }

    public Builder meaterLinkIdentifier(Integer meaterLinkIdentifier) {
      this.meaterLinkIdentifier = meaterLinkIdentifier;
      return this;
    }

    public Builder versionMajor(Integer versionMajor) {
      this.versionMajor = versionMajor;
      return this;
    }

    public Builder versionMinor(Integer versionMinor) {
      this.versionMinor = versionMinor;
      return this;
    }

    public Builder messageNum(Integer messageNum) {
      this.messageNum = messageNum;
      return this;
    }

    public Builder deviceID(String deviceID) {
      this.deviceID = deviceID;
      return this;
    }

    @Override
    public MeaterLinkHeader build() {
      // All four UINT32 fields must be set. missingRequiredFields builds an exception that names
      // only the null ones, so a header missing just messageNum fails with that name alone.
      if (meaterLinkIdentifier == null
          || versionMajor == null
          || versionMinor == null
          || messageNum == null) {
        throw Internal.missingRequiredFields(meaterLinkIdentifier, "meaterLinkIdentifier",
            versionMajor, "versionMajor",
            versionMinor, "versionMinor",
            messageNum, "messageNum");
      }
      // Unknown fields the Builder collected, for example during decode, are carried into the new
      // header.
      return new MeaterLinkHeader(meaterLinkIdentifier, versionMajor, versionMinor, messageNum, deviceID, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MeaterLinkHeader extends ProtoAdapter<MeaterLinkHeader> {
    ProtoAdapter_MeaterLinkHeader() {
      super(FieldEncoding.LENGTH_DELIMITED, MeaterLinkHeader.class);
    }

    @Override
    public int encodedSize(MeaterLinkHeader value) {
      // The size has to match exactly what encode writes: four tagged varints, the string only
      // when present, and the raw unknown bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.meaterLinkIdentifier)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.versionMajor)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.versionMinor)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.messageNum)
          + (value.deviceID != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.deviceID) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MeaterLinkHeader value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.meaterLinkIdentifier);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.versionMajor);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.versionMinor);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.messageNum);
      if (value.deviceID != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.deviceID);
      // Unknown bytes are appended after the known fields, so a round trip keeps them, possibly at
      // a different position than they arrived.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MeaterLinkHeader decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs, and nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, only the last value is kept, because each setter overwrites
          // the previous one.
          case 1: builder.meaterLinkIdentifier(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.versionMajor(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.versionMinor(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.messageNum(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.deviceID(ProtoAdapter.STRING.decode(reader)); break;
          // An unknown tag is read with the raw adapter for its wire encoding and kept, so it
          // survives re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() applies the required-field check here, so bytes lacking any of tags 1 to 4 make
      // decode throw rather than return a partial header.
      return builder.build();
    }

    @Override
    public MeaterLinkHeader redact(MeaterLinkHeader value) {
      // Redaction only drops the unknown fields; every known field is kept, and build() runs the
      // required check again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
