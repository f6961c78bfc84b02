/*
 * Immutable protobuf message that describes a device and its parent device by type number and
 * firmware version, along with a nested CookSetup, an email address string and an app version
 * string. Every field is optional and null when unset. A Builder collects values field by field,
 * and build freezes them together with any unknown fields; newBuilder does the reverse to make
 * edited copies. ADAPTER sizes, writes and reads tags 1 to 7 in order, hands tag 5 to
 * CookSetup.ADAPTER for the nested message, and keeps unrecognized tags so they are written back
 * after the known ones.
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

public final class MCEstimatorConfigurationProposal extends Message<MCEstimatorConfigurationProposal, MCEstimatorConfigurationProposal.Builder> {
  public static final ProtoAdapter<MCEstimatorConfigurationProposal> ADAPTER = new ProtoAdapter_MCEstimatorConfigurationProposal();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_DEVICETYPE = 0;

  public static final String DEFAULT_DEVICEFIRMWAREVERSION = "";

  public static final Integer DEFAULT_PARENTDEVICETYPE = 0;

  public static final String DEFAULT_PARENTDEVICEFIRMWAREVERSION = "";

  public static final String DEFAULT_EMAILADDRESS = "";

  public static final String DEFAULT_APPVERSION = "";

  /**
   * which device is this config for?
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer deviceType;

  /**
   * what firmware version is it?
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deviceFirmwareVersion;

  /**
   * what is the parent/base of the device?
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer parentDeviceType;

  /**
   * what firmware version is it?
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String parentDeviceFirmwareVersion;

  /**
   * Nested message written length-delimited through CookSetup.ADAPTER. It is null when tag 5 is
   * absent and is the one known field that redact transforms.
   */
  @WireField(
      tag = 5,
      adapter = "com.alnero.meater_app.v3protobuf.CookSetup#ADAPTER"
  )
  public final CookSetup setup;

  /**
   * Stored and encoded as a plain UTF-8 string under tag 6.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String emailAddress;

  /**
   * what is the app version?
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appVersion;

  public MCEstimatorConfigurationProposal(Integer deviceType, String deviceFirmwareVersion, Integer parentDeviceType, String parentDeviceFirmwareVersion, CookSetup setup, String emailAddress, String appVersion) {
    // Delegates with empty unknown fields, so a message built this way carries nothing beyond the
    // seven known fields.
    this(deviceType, deviceFirmwareVersion, parentDeviceType, parentDeviceFirmwareVersion, setup, emailAddress, appVersion, ByteString.EMPTY);
  }

  public MCEstimatorConfigurationProposal(Integer deviceType, String deviceFirmwareVersion, Integer parentDeviceType, String parentDeviceFirmwareVersion, CookSetup setup, String emailAddress, String appVersion, ByteString unknownFields) {
    // No argument is checked, so any field may be null, which means absent on the wire.
    super(ADAPTER, unknownFields);
    this.deviceType = deviceType;
    this.deviceFirmwareVersion = deviceFirmwareVersion;
    this.parentDeviceType = parentDeviceType;
    this.parentDeviceFirmwareVersion = parentDeviceFirmwareVersion;
    this.setup = setup;
    this.emailAddress = emailAddress;
    this.appVersion = appVersion;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.deviceType = deviceType;
    builder.deviceFirmwareVersion = deviceFirmwareVersion;
    builder.parentDeviceType = parentDeviceType;
    builder.parentDeviceFirmwareVersion = parentDeviceFirmwareVersion;
    builder.setup = setup;
    builder.emailAddress = emailAddress;
    builder.appVersion = appVersion;
    // Copies retained unknown fields so that a round trip through a Builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MCEstimatorConfigurationProposal)) return false;
    MCEstimatorConfigurationProposal o = (MCEstimatorConfigurationProposal) other;
    // Compares field by field, using CookSetup's own equals for setup, and includes the retained
    // unknown bytes; a null field equals only another null.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(deviceType, o.deviceType)
        && Internal.equals(deviceFirmwareVersion, o.deviceFirmwareVersion)
        && Internal.equals(parentDeviceType, o.parentDeviceType)
        && Internal.equals(parentDeviceFirmwareVersion, o.parentDeviceFirmwareVersion)
        && Internal.equals(setup, o.setup)
        && Internal.equals(emailAddress, o.emailAddress)
        && Internal.equals(appVersion, o.appVersion);
  }

  @Override
  public int hashCode() {
    // Computed lazily and cached in the inherited hashCode field. The multiplier 37 folds in each
    // field in declaration order, with null counted as 0. A result of exactly 0 is recomputed on
    // every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (deviceType != null ? deviceType.hashCode() : 0);
      result = result * 37 + (deviceFirmwareVersion != null ? deviceFirmwareVersion.hashCode() : 0);
      result = result * 37 + (parentDeviceType != null ? parentDeviceType.hashCode() : 0);
      result = result * 37 + (parentDeviceFirmwareVersion != null ? parentDeviceFirmwareVersion.hashCode() : 0);
      result = result * 37 + (setup != null ? setup.hashCode() : 0);
      result = result * 37 + (emailAddress != null ? emailAddress.hashCode() : 0);
      result = result * 37 + (appVersion != null ? appVersion.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (deviceType != null) builder.append(", deviceType=").append(deviceType);
    if (deviceFirmwareVersion != null) builder.append(", deviceFirmwareVersion=").append(deviceFirmwareVersion);
    if (parentDeviceType != null) builder.append(", parentDeviceType=").append(parentDeviceType);
    if (parentDeviceFirmwareVersion != null) builder.append(", parentDeviceFirmwareVersion=").append(parentDeviceFirmwareVersion);
    if (setup != null) builder.append(", setup=").append(setup);
    // The email address is printed in full whenever it is present.
    if (emailAddress != null) builder.append(", emailAddress=").append(emailAddress);
    if (appVersion != null) builder.append(", appVersion=").append(appVersion);
    // Replaces the first ", " with the class name and an opening brace. For example, only
    // appVersion "2" gives MCEstimatorConfigurationProposal{appVersion=2}, and with all fields
    // null the empty buffer gives MCEstimatorConfigurationProposal{}.
    return builder.replace(0, 2, "MCEstimatorConfigurationProposal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MCEstimatorConfigurationProposal, Builder> {
    public Integer deviceType;

    public String deviceFirmwareVersion;

    public Integer parentDeviceType;

    public String parentDeviceFirmwareVersion;

    public CookSetup setup;

    public String emailAddress;

    public String appVersion;

    public Builder() {
    }

    /**
     * which device is this config for?
     */
    public Builder deviceType(Integer deviceType) {
      this.deviceType = deviceType;
      return this;
    }

    /**
     * what firmware version is it?
     */
    public Builder deviceFirmwareVersion(String deviceFirmwareVersion) {
      this.deviceFirmwareVersion = deviceFirmwareVersion;
      return this;
    }

    /**
     * what is the parent/base of the device?
     */
    public Builder parentDeviceType(Integer parentDeviceType) {
      this.parentDeviceType = parentDeviceType;
      return this;
    }

    /**
     * what firmware version is it?
     */
    public Builder parentDeviceFirmwareVersion(String parentDeviceFirmwareVersion) {
      this.parentDeviceFirmwareVersion = parentDeviceFirmwareVersion;
      return this;
    }

    public Builder setup(CookSetup setup) {
      this.setup = setup;
      return this;
    }

    public Builder emailAddress(String emailAddress) {
      this.emailAddress = emailAddress;
      return this;
    }

    /**
     * what is the app version?
     */
    public Builder appVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    @Override
    public MCEstimatorConfigurationProposal build() {
      // Unknown fields gathered by addUnknownField during decode, or copied in by newBuilder, are
      // frozen into the new message here.
      return new MCEstimatorConfigurationProposal(deviceType, deviceFirmwareVersion, parentDeviceType, parentDeviceFirmwareVersion, setup, emailAddress, appVersion, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MCEstimatorConfigurationProposal extends ProtoAdapter<MCEstimatorConfigurationProposal> {
    ProtoAdapter_MCEstimatorConfigurationProposal() {
      super(FieldEncoding.LENGTH_DELIMITED, MCEstimatorConfigurationProposal.class);
    }

    @Override
    public int encodedSize(MCEstimatorConfigurationProposal value) {
      // Adds up the tagged size of each present field. Tag 5 contributes a key byte, a varint
      // length and the nested size reported by CookSetup.ADAPTER. Example: deviceType 2 alone
      // gives 1 + 1 = 2 bytes.
      return (value.deviceType != null ? UINT32.encodedSizeWithTag(1, value.deviceType) : 0)
          + (value.deviceFirmwareVersion != null ? STRING.encodedSizeWithTag(2, value.deviceFirmwareVersion) : 0)
          + (value.parentDeviceType != null ? UINT32.encodedSizeWithTag(3, value.parentDeviceType) : 0)
          + (value.parentDeviceFirmwareVersion != null ? STRING.encodedSizeWithTag(4, value.parentDeviceFirmwareVersion) : 0)
          + (value.setup != null ? CookSetup.ADAPTER.encodedSizeWithTag(5, value.setup) : 0)
          + (value.emailAddress != null ? STRING.encodedSizeWithTag(6, value.emailAddress) : 0)
          + (value.appVersion != null ? STRING.encodedSizeWithTag(7, value.appVersion) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MCEstimatorConfigurationProposal value) throws IOException {
      if (value.deviceType != null) UINT32.encodeWithTag(writer, 1, value.deviceType);
      if (value.deviceFirmwareVersion != null) STRING.encodeWithTag(writer, 2, value.deviceFirmwareVersion);
      if (value.parentDeviceType != null) UINT32.encodeWithTag(writer, 3, value.parentDeviceType);
      if (value.parentDeviceFirmwareVersion != null) STRING.encodeWithTag(writer, 4, value.parentDeviceFirmwareVersion);
      // Writes the key, then the length prefix, then the nested message bytes.
      if (value.setup != null) CookSetup.ADAPTER.encodeWithTag(writer, 5, value.setup);
      if (value.emailAddress != null) STRING.encodeWithTag(writer, 6, value.emailAddress);
      if (value.appVersion != null) STRING.encodeWithTag(writer, 7, value.appVersion);
      // Retained unknown fields always follow the known tags, so the output tag order can differ
      // from the order in which they were received.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MCEstimatorConfigurationProposal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Paired with endMessage below; decoding setup at tag 5 opens and closes its own nested
      // message inside this one.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later occurrence of a tag overwrites the earlier one. This includes tag 5, where a
          // second nested setup replaces the first instead of merging with it.
          case 1: builder.deviceType(UINT32.decode(reader)); break;
          case 2: builder.deviceFirmwareVersion(STRING.decode(reader)); break;
          case 3: builder.parentDeviceType(UINT32.decode(reader)); break;
          case 4: builder.parentDeviceFirmwareVersion(STRING.decode(reader)); break;
          case 5: builder.setup(CookSetup.ADAPTER.decode(reader)); break;
          case 6: builder.emailAddress(STRING.decode(reader)); break;
          case 7: builder.appVersion(STRING.decode(reader)); break;
          default: {
            // Tags above 7 are kept along with their wire type, so re-encoding reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Absent tags leave builder fields null, so the DEFAULT_ constants are not applied.
      return builder.build();
    }

    @Override
    public MCEstimatorConfigurationProposal redact(MCEstimatorConfigurationProposal value) {
      Builder builder = value.newBuilder();
      // Replaces the nested setup with its redacted copy from CookSetup.ADAPTER; the other known
      // fields, including emailAddress, are copied as they are.
      if (builder.setup != null) builder.setup = CookSetup.ADAPTER.redact(builder.setup);
      // Unknown fields are dropped, so a redacted message re-encodes only tags 1 to 7.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
