/*
 * Carries a client's subscription request: a required link header and client type, a repeated list
 * of 64-bit probe serial numbers, and four optional strings about the client. The Builder starts
 * with a mutable list, and decode appends each tag-2 value straight into it. The message stores
 * whatever immutableCopyOf returns for that list. Encode always passes the header, the list and
 * the client type through their adapters, and writes each optional string only when it is
 * non-null. A client-type number the enum adapter does not know is kept as an unknown varint
 * instead of aborting the read. build() still rejects the result in that case unless another tag 3
 * supplies a known value.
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
import java.util.List;

import okio.ByteString;

/**
 * A client asks a master for the state of the probes it wants; an empty list means every probe.
 */
public final class SubscriptionMessage extends Message<SubscriptionMessage, SubscriptionMessage.Builder> {
  public static final ProtoAdapter<SubscriptionMessage> ADAPTER = new ProtoAdapter_SubscriptionMessage();

  private static final long serialVersionUID = 0L;

  /**
   * These are the schema's default values. Nothing in this class puts them into null fields, so an
   * absent optional string reads as null here.
   */
  public static final MasterType DEFAULT_CLIENTTYPE = MasterType.MASTER_TYPE_BLOCK;

  public static final String DEFAULT_EMAILADDRESS = "";

  public static final String DEFAULT_DEVICEINFO = "";

  public static final String DEFAULT_APPVERSION = "";

  public static final String DEFAULT_OSVERSION = "";

  @WireField(
      tag = 1,
      adapter = "com.alnero.meater_app.protobuf.MeaterLinkHeader#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MeaterLinkHeader header;

  /**
   * The REPEATED label means each serial number travels as its own tag-2 entry, in list order.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> desiredProbes;

  /**
   * The client type is required and is read through the enum adapter. decode handles numbers that
   * adapter cannot map separately.
   */
  @WireField(
      tag = 3,
      adapter = "com.alnero.meater_app.protobuf.MasterType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MasterType clientType;

  /**
   * This field has no label, so it is optional: build() accepts null here, and both encode and
   * encodedSize skip a null value.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String emailAddress;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deviceInfo;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appVersion;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String osVersion;

  /**
   * Uses empty unknown fields, for messages built directly in code rather than decoded.
   */
  public SubscriptionMessage(MeaterLinkHeader header, List<Long> desiredProbes, MasterType clientType, String emailAddress, String deviceInfo, String appVersion, String osVersion) {
    this(header, desiredProbes, clientType, emailAddress, deviceInfo, appVersion, osVersion, ByteString.EMPTY);
  }

  public SubscriptionMessage(MeaterLinkHeader header, List<Long> desiredProbes, MasterType clientType, String emailAddress, String deviceInfo, String appVersion, String osVersion, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.desiredProbes = Internal.immutableCopyOf("desiredProbes", desiredProbes);
    this.clientType = clientType;
    this.emailAddress = emailAddress;
    this.deviceInfo = deviceInfo;
    this.appVersion = appVersion;
    this.osVersion = osVersion;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    // The builder gets its list through copyOf rather than holding the message's own reference.
    // Code that edits the builder's list therefore works on a separate list.
    builder.desiredProbes = Internal.copyOf("desiredProbes", desiredProbes);
    builder.clientType = clientType;
    builder.emailAddress = emailAddress;
    builder.deviceInfo = deviceInfo;
    builder.appVersion = appVersion;
    builder.osVersion = osVersion;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubscriptionMessage)) return false;
    SubscriptionMessage o = (SubscriptionMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(desiredProbes, o.desiredProbes)
        && Internal.equals(clientType, o.clientType)
        && Internal.equals(emailAddress, o.emailAddress)
        && Internal.equals(deviceInfo, o.deviceInfo)
        && Internal.equals(appVersion, o.appVersion)
        && Internal.equals(osVersion, o.osVersion);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Each field adds to the running hash as result * 37 + fieldHash. A null list contributes 1
      // here, whereas the other null fields contribute 0.
      result = result * 37 + (desiredProbes != null ? desiredProbes.hashCode() : 1);
      result = result * 37 + (clientType != null ? clientType.hashCode() : 0);
      result = result * 37 + (emailAddress != null ? emailAddress.hashCode() : 0);
      result = result * 37 + (deviceInfo != null ? deviceInfo.hashCode() : 0);
      result = result * 37 + (appVersion != null ? appVersion.hashCode() : 0);
      result = result * 37 + (osVersion != null ? osVersion.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (header != null) builder.append(", header=").append(header);
    // The probe list is left out of the text when it is empty. A string field appears whenever it
    // is non-null, even when it holds no characters.
    if (!desiredProbes.isEmpty()) builder.append(", desiredProbes=").append(desiredProbes);
    if (clientType != null) builder.append(", clientType=").append(clientType);
    if (emailAddress != null) builder.append(", emailAddress=").append(emailAddress);
    if (deviceInfo != null) builder.append(", deviceInfo=").append(deviceInfo);
    if (appVersion != null) builder.append(", appVersion=").append(appVersion);
    if (osVersion != null) builder.append(", osVersion=").append(osVersion);
    return builder.replace(0, 2, "SubscriptionMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubscriptionMessage, Builder> {
    public MeaterLinkHeader header;

    /**
     * This field is public and mutable because decode appends to it directly rather than going
     * through the setter.
     */
    public List<Long> desiredProbes;

    public MasterType clientType;

    public String emailAddress;

    public String deviceInfo;

    public String appVersion;

    public String osVersion;

    public Builder() {
      // Starting with a fresh mutable list means decode's case 2 can append without a null check.
      // It also means build() with no probes set produces an empty list.
      desiredProbes = Internal.newMutableList();
    }

    public Builder header(MeaterLinkHeader header) {
      this.header = header;
      return this;
    }

    /**
     * The setter rejects lists that contain null elements. It stores the caller's list itself, so
     * changes the caller makes to that list before build() show up in the built message.
     */
    public Builder desiredProbes(List<Long> desiredProbes) {
      Internal.checkElementsNotNull(desiredProbes);
      this.desiredProbes = desiredProbes;
      return this;
    }

    public Builder clientType(MasterType clientType) {
      this.clientType = clientType;
      return this;
    }

    public Builder emailAddress(String emailAddress) {
      this.emailAddress = emailAddress;
      return this;
    }

    public Builder deviceInfo(String deviceInfo) {
      this.deviceInfo = deviceInfo;
      return this;
    }

    public Builder appVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public Builder osVersion(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    @Override
    public SubscriptionMessage build() {
      // Only the header and client type are enforced. An empty probe list and null strings pass,
      // as the schema's labels allow.
      if (header == null
          || clientType == null) {
        throw Internal.missingRequiredFields(header, "header",
            clientType, "clientType");
      }
      return new SubscriptionMessage(header, desiredProbes, clientType, emailAddress, deviceInfo, appVersion, osVersion, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubscriptionMessage extends ProtoAdapter<SubscriptionMessage> {
    ProtoAdapter_SubscriptionMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, SubscriptionMessage.class);
    }

    @Override
    public int encodedSize(SubscriptionMessage value) {
      // Each optional string adds 0 when null, matching the same null guards in encode. The two
      // must stay aligned, or the length prefix a parent writes will not match the bytes that
      // follow it.
      return MeaterLinkHeader.ADAPTER.encodedSizeWithTag(1, value.header)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(2, value.desiredProbes)
          + MasterType.ADAPTER.encodedSizeWithTag(3, value.clientType)
          + (value.emailAddress != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.emailAddress) : 0)
          + (value.deviceInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.deviceInfo) : 0)
          + (value.appVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.appVersion) : 0)
          + (value.osVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.osVersion) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubscriptionMessage value) throws IOException {
      MeaterLinkHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      // asRepeated writes one tag-2 entry per element in list order, and an empty list writes
      // nothing.
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 2, value.desiredProbes);
      MasterType.ADAPTER.encodeWithTag(writer, 3, value.clientType);
      if (value.emailAddress != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.emailAddress);
      if (value.deviceInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.deviceInfo);
      if (value.appVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.appVersion);
      if (value.osVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.osVersion);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubscriptionMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.header(MeaterLinkHeader.ADAPTER.decode(reader)); break;
          // Each tag-2 occurrence appends one value. Wire order becomes list order, and duplicate
          // serial numbers are kept.
          case 2: builder.desiredProbes.add(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: {
            // An unknown enum number throws EnumConstantNotFoundException. Catching it keeps the
            // rest of the message readable.
            try {
              builder.clientType(MasterType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unmapped number is stored under tag 3 as a varint, so re-encoding writes it
              // back. clientType stays null, however, and build() will reject the message unless a
              // later tag 3 decodes to a known value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.emailAddress(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.deviceInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.appVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.osVersion(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its peeked wire type and kept as an
          // unknown field.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage consumes the token from beginMessage so an enclosing reader continues after
      // this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubscriptionMessage redact(SubscriptionMessage value) {
      // Only the header goes through a redact call. The probe list, client type and the four
      // strings are carried over unchanged, and unknown bytes are dropped.
      Builder builder = value.newBuilder();
      if (builder.header != null) builder.header = MeaterLinkHeader.ADAPTER.redact(builder.header);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
