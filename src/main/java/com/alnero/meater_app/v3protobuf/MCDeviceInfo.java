/*
 * Immutable protobuf message holding a device's 64-bit identifier, its product number and its
 * firmware version string. Each field is optional and is null when unset. Instances come from the
 * constructors, from Builder.build, or from ADAPTER.decode, which reads tagged fields into a
 * Builder; newBuilder copies an instance back into a Builder to make changed copies. The adapter
 * writes tags 1 to 3 in order, then any unknown fields kept from decoding, so data it does not
 * recognize survives a decode and re-encode. equals and hashCode cover all three fields and those
 * retained unknown bytes.
 */
package com.alnero.meater_app.v3protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MCDeviceInfo extends Message<MCDeviceInfo, MCDeviceInfo.Builder> {
  public static final ProtoAdapter<MCDeviceInfo> ADAPTER = new ProtoAdapter_MCDeviceInfo();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_DEVICEID = 0L;

  public static final Integer DEFAULT_PRODUCTNUMBER = 0;

  public static final String DEFAULT_FIRMWAREVERSION = "";

  /**
   * Uses fixed64 rather than a varint, so any present id always costs 8 bytes plus a one-byte key.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FIXED64"
  )
  public final Long deviceID;

  /**
   * Encoded as an unsigned varint: values below 128 take one byte and 300 takes two, each plus the
   * key byte.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer productNumber;

  /**
   * the firmware version running on device.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String firmwareVersion;

  public MCDeviceInfo(Long deviceID, Integer productNumber, String firmwareVersion) {
    // Creates the message with no unknown fields.
    this(deviceID, productNumber, firmwareVersion, ByteString.EMPTY);
  }

  public MCDeviceInfo(Long deviceID, Integer productNumber, String firmwareVersion, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.deviceID = deviceID;
    this.productNumber = productNumber;
    this.firmwareVersion = firmwareVersion;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.deviceID = deviceID;
    builder.productNumber = productNumber;
    builder.firmwareVersion = firmwareVersion;
    // Carries unknown fields over so that a rebuilt message re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MCDeviceInfo)) return false;
    MCDeviceInfo o = (MCDeviceInfo) other;
    // Unknown bytes are compared too, so two messages with equal known fields but different
    // retained unknown fields are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(deviceID, o.deviceID)
        && Internal.equals(productNumber, o.productNumber)
        && Internal.equals(firmwareVersion, o.firmwareVersion);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, which works because every field is final.
    // A computed value of exactly 0 looks the same as "not yet computed", so it is recomputed on
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (deviceID != null ? deviceID.hashCode() : 0);
      result = result * 37 + (productNumber != null ? productNumber.hashCode() : 0);
      result = result * 37 + (firmwareVersion != null ? firmwareVersion.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (deviceID != null) builder.append(", deviceID=").append(deviceID);
    if (productNumber != null) builder.append(", productNumber=").append(productNumber);
    if (firmwareVersion != null) builder.append(", firmwareVersion=").append(firmwareVersion);
    // Each present field adds a leading ", ", and replacing the first two characters turns the
    // first separator into the class-name prefix. For example, only productNumber 3 gives
    // MCDeviceInfo{productNumber=3}; with every field null the buffer is empty and the result is
    // MCDeviceInfo{}.
    return builder.replace(0, 2, "MCDeviceInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MCDeviceInfo, Builder> {
    public Long deviceID;

    public Integer productNumber;

    public String firmwareVersion;

    public Builder() {
    }

    public Builder deviceID(Long deviceID) {
      this.deviceID = deviceID;
      return this;
    }

    public Builder productNumber(Integer productNumber) {
      this.productNumber = productNumber;
      return this;
    }

    /**
     * the firmware version running on device.
     */
    public Builder firmwareVersion(String firmwareVersion) {
      this.firmwareVersion = firmwareVersion;
      return this;
    }

    @Override
    public MCDeviceInfo build() {
      return new MCDeviceInfo(deviceID, productNumber, firmwareVersion, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MCDeviceInfo extends ProtoAdapter<MCDeviceInfo> {
    ProtoAdapter_MCDeviceInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MCDeviceInfo.class);
    }

    @Override
    public int encodedSize(MCDeviceInfo value) {
      // Null fields add nothing. Example: deviceID set, productNumber 300 and firmwareVersion
      // "1.2" give 9 + 3 + 5 = 17 bytes, plus the size of any unknown fields.
      return (value.deviceID != null ? FIXED64.encodedSizeWithTag(1, value.deviceID) : 0)
          + (value.productNumber != null ? UINT32.encodedSizeWithTag(2, value.productNumber) : 0)
          + (value.firmwareVersion != null ? STRING.encodedSizeWithTag(3, value.firmwareVersion) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MCDeviceInfo value) throws IOException {
      if (value.deviceID != null) FIXED64.encodeWithTag(writer, 1, value.deviceID);
      if (value.productNumber != null) UINT32.encodeWithTag(writer, 2, value.productNumber);
      if (value.firmwareVersion != null) STRING.encodeWithTag(writer, 3, value.firmwareVersion);
      // Unknown fields go last, after the known tags, as raw bytes that already include their own
      // keys.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MCDeviceInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and the matching endMessage mark the bounds of this message; nextTag returns
      // -1 once the end is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins. A tag that
          // never appears leaves its field null rather than setting the DEFAULT_ constant.
          case 1: builder.deviceID(FIXED64.decode(reader)); break;
          case 2: builder.productNumber(UINT32.decode(reader)); break;
          case 3: builder.firmwareVersion(STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and kept, not
            // skipped, so encode can write them back.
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
    public MCDeviceInfo redact(MCDeviceInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; all three known values are copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
