/*
 * Holds one cook's statistics report as an immutable protobuf message built on the Wire library,
 * with seventeen tagged fields, nine of them required (tags 1, 2 and 4 to 10). Values come in
 * through the Builder, whose build() rejects any null required field. They go out through the
 * shared ADAPTER, which sizes, writes, reads and redacts messages field by field in tag order.
 * Decoding runs reader to Builder to build(), so a stream that lacks a required field fails rather
 * than yielding a partial message. Tags this code does not recognise are kept as raw bytes in
 * unknownFields, carried over by newBuilder(), written back by encode and counted in equals and
 * hashCode.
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
 * Instances cannot be changed; to alter a value, call newBuilder(), set the fields and build() a
 * new message.
 */
public final class MCCookStatsMessage extends Message<MCCookStatsMessage, MCCookStatsMessage.Builder> {
  /**
   * The one adapter instance for this type; every constructor hands it to the superclass, so each
   * instance is serialized through ProtoAdapter_MCCookStatsMessage.
   */
  public static final ProtoAdapter<MCCookStatsMessage> ADAPTER = new ProtoAdapter_MCCookStatsMessage();

  /**
   * Java serialization compares this value on read, so changing it makes previously serialized
   * instances unreadable.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies these defaults: a field absent from the input decodes as null,
   * so callers that want the declared default must substitute it themselves.
   */
  public static final MasterType DEFAULT_MASTERTYPE = MasterType.MASTER_TYPE_BLOCK;

  public static final String DEFAULT_EMAILADDRESS = "";

  public static final String DEFAULT_COUNTRYCODE = "";

  public static final String DEFAULT_DEVICEINFO = "";

  public static final Integer DEFAULT_PEAK = 0;

  public static final String DEFAULT_APPVERSION = "";

  public static final String DEFAULT_OSVERSION = "";

  public static final Integer DEFAULT_PROBENUMBER = 0;

  public static final String DEFAULT_PROBEFIRMWAREVERSION = "";

  public static final String DEFAULT_MEATERPLUSFIRMWAREVERSION = "";

  public static final Boolean DEFAULT_SUPPORTS2MBITBLE5CONNECTIONS = false;

  public static final Boolean DEFAULT_SUPPORTSLONGDISTANCEBLECONNECTIONS = false;

  public static final Boolean DEFAULT_SUPPORTSEXTENDEDBLE5ADVERTSING = false;

  /**
   *  The type of the master device.
   */
  @WireField(
      adapter = "com.alnero.meater_app.protobuf.MasterType#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final MasterType masterType;

  /**
   *  The ID of the owner's probe.
   */
  @WireField(
      adapter = "com.alnero.meater_app.protobuf.MCProbe#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final MCProbe probeID;

  /**
   *  An optional email address.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String emailAddress;

  /**
   *  A record of the probe setup.
   */
  @WireField(
      adapter = "com.alnero.meater_app.protobuf.ProbeSetup#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 4
  )
  public final ProbeSetup setup;

  /**
   *  A history of temperature statistics recorded during the cook.
   */
  @WireField(
      adapter = "com.alnero.meater_app.protobuf.TemperatureHistory#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 5
  )
  public final TemperatureHistory history;

  /**
   *  The country code of the device that performed the cook.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 6
  )
  public final String countryCode;

  /**
   *  The name of the device that performed the cook.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 7
  )
  public final String deviceInfo;

  /**
   *  The peak amplitude of the BLE signal when the cook statistics were recorded.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 8
  )
  public final Integer peak;

  /**
   *  The version of the MEATER app that performed the cook.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 9
  )
  public final String appVersion;

  /**
   *  The version of the OS the app that performed the cook was running on.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 10
  )
  public final String osVersion;

  /**
   *  The probe number (optional).
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 11
  )
  public final Integer probeNumber;

  /**
   *  The probe firmware version
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 12
  )
  public final String probeFirmwareVersion;

  /**
   *  The meater+ firmware version
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 13
  )
  public final String meaterPlusFirmwareVersion;

  /**
   *  The ID for a child probe, if applicable.
   */
  @WireField(
      adapter = "com.alnero.meater_app.protobuf.MCProbe#ADAPTER",
      tag = 14
  )
  public final MCProbe childProbeID;

  /**
   *  whether or not the device can receive connections on additional 2Mbit connections (BLE5 spec)
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 15
  )
  public final Boolean supports2MbitBLE5Connections;

  /**
   *  Is the long range PHY (coded phy) supported for BLE5
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 16
  )
  public final Boolean supportsLongDistanceBLEConnections;

  /**
   *  Can we receive extended advertising data from sensor.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 17
  )
  public final Boolean supportsExtendedBLE5Advertsing;

  /**
   * Shortcut for a message with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public MCCookStatsMessage(MasterType masterType, MCProbe probeID, String emailAddress, ProbeSetup setup, TemperatureHistory history, String countryCode, String deviceInfo, Integer peak, String appVersion, String osVersion, Integer probeNumber, String probeFirmwareVersion, String meaterPlusFirmwareVersion, MCProbe childProbeID, Boolean supports2MbitBLE5Connections, Boolean supportsLongDistanceBLEConnections, Boolean supportsExtendedBLE5Advertsing) {
    this(masterType, probeID, emailAddress, setup, history, countryCode, deviceInfo, peak, appVersion, osVersion, probeNumber, probeFirmwareVersion, meaterPlusFirmwareVersion, childProbeID, supports2MbitBLE5Connections, supportsLongDistanceBLEConnections, supportsExtendedBLE5Advertsing, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given without checking required fields; only Builder.build() enforces
   * them, so direct callers must supply every required value themselves.
   */
  public MCCookStatsMessage(MasterType masterType, MCProbe probeID, String emailAddress, ProbeSetup setup, TemperatureHistory history, String countryCode, String deviceInfo, Integer peak, String appVersion, String osVersion, Integer probeNumber, String probeFirmwareVersion, String meaterPlusFirmwareVersion, MCProbe childProbeID, Boolean supports2MbitBLE5Connections, Boolean supportsLongDistanceBLEConnections, Boolean supportsExtendedBLE5Advertsing, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.masterType = masterType;
    this.probeID = probeID;
    this.emailAddress = emailAddress;
    this.setup = setup;
    this.history = history;
    this.countryCode = countryCode;
    this.deviceInfo = deviceInfo;
    this.peak = peak;
    this.appVersion = appVersion;
    this.osVersion = osVersion;
    this.probeNumber = probeNumber;
    this.probeFirmwareVersion = probeFirmwareVersion;
    this.meaterPlusFirmwareVersion = meaterPlusFirmwareVersion;
    this.childProbeID = childProbeID;
    this.supports2MbitBLE5Connections = supports2MbitBLE5Connections;
    this.supportsLongDistanceBLEConnections = supportsLongDistanceBLEConnections;
    this.supportsExtendedBLE5Advertsing = supportsExtendedBLE5Advertsing;
  }

  /**
   * Copies all seventeen fields and the unknown-field bytes, so building the returned builder
   * unchanged yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.masterType = masterType;
    builder.probeID = probeID;
    builder.emailAddress = emailAddress;
    builder.setup = setup;
    builder.history = history;
    builder.countryCode = countryCode;
    builder.deviceInfo = deviceInfo;
    builder.peak = peak;
    builder.appVersion = appVersion;
    builder.osVersion = osVersion;
    builder.probeNumber = probeNumber;
    builder.probeFirmwareVersion = probeFirmwareVersion;
    builder.meaterPlusFirmwareVersion = meaterPlusFirmwareVersion;
    builder.childProbeID = childProbeID;
    builder.supports2MbitBLE5Connections = supports2MbitBLE5Connections;
    builder.supportsLongDistanceBLEConnections = supportsLongDistanceBLEConnections;
    builder.supportsExtendedBLE5Advertsing = supportsExtendedBLE5Advertsing;
    // Without this, unknown tags read from the wire would be lost on the next rebuild and
    // re-encode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when all seventeen fields and the raw unknown-field bytes match;
   * two nulls compare equal, so an unset optional field equals another unset one but not one set
   * to its default value.
   */
  @Override
  public boolean equals(Object other) {
    // The identity check skips the walk over every field when a message is compared with itself.
    if (other == this) return true;
    // Also rejects null, since instanceof is false for null.
    if (!(other instanceof MCCookStatsMessage)) return false;
    MCCookStatsMessage o = (MCCookStatsMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(masterType, o.masterType)
        && Internal.equals(probeID, o.probeID)
        && Internal.equals(emailAddress, o.emailAddress)
        && Internal.equals(setup, o.setup)
        && Internal.equals(history, o.history)
        && Internal.equals(countryCode, o.countryCode)
        && Internal.equals(deviceInfo, o.deviceInfo)
        && Internal.equals(peak, o.peak)
        && Internal.equals(appVersion, o.appVersion)
        && Internal.equals(osVersion, o.osVersion)
        && Internal.equals(probeNumber, o.probeNumber)
        && Internal.equals(probeFirmwareVersion, o.probeFirmwareVersion)
        && Internal.equals(meaterPlusFirmwareVersion, o.meaterPlusFirmwareVersion)
        && Internal.equals(childProbeID, o.childProbeID)
        && Internal.equals(supports2MbitBLE5Connections, o.supports2MbitBLE5Connections)
        && Internal.equals(supportsLongDistanceBLEConnections, o.supportsLongDistanceBLEConnections)
        && Internal.equals(supportsExtendedBLE5Advertsing, o.supportsExtendedBLE5Advertsing);
  }

  @Override
  public int hashCode() {
    // hashCode here is the inherited cache field, and zero means not yet computed; a message whose
    // real hash is zero simply recomputes the same value on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running total by 37 before adding the next field, so field order
      // matters and a null field adds 0. For example, with an unknown-field hash u and a
      // masterType hash h, the result after this line is u*37 + h; every later null field
      // multiplies it by 37 again, wrapping on int overflow.
      result = result * 37 + (masterType != null ? masterType.hashCode() : 0);
      result = result * 37 + (probeID != null ? probeID.hashCode() : 0);
      result = result * 37 + (emailAddress != null ? emailAddress.hashCode() : 0);
      result = result * 37 + (setup != null ? setup.hashCode() : 0);
      result = result * 37 + (history != null ? history.hashCode() : 0);
      result = result * 37 + (countryCode != null ? countryCode.hashCode() : 0);
      result = result * 37 + (deviceInfo != null ? deviceInfo.hashCode() : 0);
      result = result * 37 + (peak != null ? peak.hashCode() : 0);
      result = result * 37 + (appVersion != null ? appVersion.hashCode() : 0);
      result = result * 37 + (osVersion != null ? osVersion.hashCode() : 0);
      result = result * 37 + (probeNumber != null ? probeNumber.hashCode() : 0);
      result = result * 37 + (probeFirmwareVersion != null ? probeFirmwareVersion.hashCode() : 0);
      result = result * 37 + (meaterPlusFirmwareVersion != null ? meaterPlusFirmwareVersion.hashCode() : 0);
      result = result * 37 + (childProbeID != null ? childProbeID.hashCode() : 0);
      result = result * 37 + (supports2MbitBLE5Connections != null ? supports2MbitBLE5Connections.hashCode() : 0);
      result = result * 37 + (supportsLongDistanceBLEConnections != null ? supportsLongDistanceBLEConnections.hashCode() : 0);
      result = result * 37 + (supportsExtendedBLE5Advertsing != null ? supportsExtendedBLE5Advertsing.hashCode() : 0);
      // Caching is valid because every field read above is a final reference.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field is appended with a leading ", "; null fields are left out entirely.
    StringBuilder builder = new StringBuilder();
    if (masterType != null) builder.append(", masterType=").append(masterType);
    if (probeID != null) builder.append(", probeID=").append(probeID);
    if (emailAddress != null) builder.append(", emailAddress=").append(emailAddress);
    if (setup != null) builder.append(", setup=").append(setup);
    if (history != null) builder.append(", history=").append(history);
    if (countryCode != null) builder.append(", countryCode=").append(countryCode);
    if (deviceInfo != null) builder.append(", deviceInfo=").append(deviceInfo);
    if (peak != null) builder.append(", peak=").append(peak);
    if (appVersion != null) builder.append(", appVersion=").append(appVersion);
    if (osVersion != null) builder.append(", osVersion=").append(osVersion);
    if (probeNumber != null) builder.append(", probeNumber=").append(probeNumber);
    if (probeFirmwareVersion != null) builder.append(", probeFirmwareVersion=").append(probeFirmwareVersion);
    if (meaterPlusFirmwareVersion != null) builder.append(", meaterPlusFirmwareVersion=").append(meaterPlusFirmwareVersion);
    if (childProbeID != null) builder.append(", childProbeID=").append(childProbeID);
    if (supports2MbitBLE5Connections != null) builder.append(", supports2MbitBLE5Connections=").append(supports2MbitBLE5Connections);
    if (supportsLongDistanceBLEConnections != null) builder.append(", supportsLongDistanceBLEConnections=").append(supportsLongDistanceBLEConnections);
    if (supportsExtendedBLE5Advertsing != null) builder.append(", supportsExtendedBLE5Advertsing=").append(supportsExtendedBLE5Advertsing);
    // Replaces the first two characters, the leading ", " of the first present field, with the
    // class name and a brace. For example, with only peak = 5 set, ", peak=5" becomes
    // "MCCookStatsMessage{peak=5}"; with nothing set the buffer is empty, replace clamps its end
    // to the length, and the result is "MCCookStatsMessage{}".
    return builder.replace(0, 2, "MCCookStatsMessage{").append('}').toString();
  }

  /**
   * Marked LENGTH_DELIMITED because, when nested in another message, this type is written as a
   * length-prefixed block of bytes.
   */
  private static final class ProtoAdapter_MCCookStatsMessage extends ProtoAdapter<MCCookStatsMessage> {
    ProtoAdapter_MCCookStatsMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, MCCookStatsMessage.class);
    }

    /**
     * Must equal the exact byte count that encode() writes, or a length prefix taken from it would
     * not match the body. Required fields are always counted, each optional one only when
     * non-null, and the raw unknown-field bytes are added last, as encode() does.
     */
    @Override
    public int encodedSize(MCCookStatsMessage value) {
      return MasterType.ADAPTER.encodedSizeWithTag(1, value.masterType)
          + MCProbe.ADAPTER.encodedSizeWithTag(2, value.probeID)
          + (value.emailAddress != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.emailAddress) : 0)
          + ProbeSetup.ADAPTER.encodedSizeWithTag(4, value.setup)
          + TemperatureHistory.ADAPTER.encodedSizeWithTag(5, value.history)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.countryCode)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.deviceInfo)
          + ProtoAdapter.INT32.encodedSizeWithTag(8, value.peak)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.appVersion)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.osVersion)
          + (value.probeNumber != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.probeNumber) : 0)
          + (value.probeFirmwareVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.probeFirmwareVersion) : 0)
          + (value.meaterPlusFirmwareVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.meaterPlusFirmwareVersion) : 0)
          + (value.childProbeID != null ? MCProbe.ADAPTER.encodedSizeWithTag(14, value.childProbeID) : 0)
          + (value.supports2MbitBLE5Connections != null ? ProtoAdapter.BOOL.encodedSizeWithTag(15, value.supports2MbitBLE5Connections) : 0)
          + (value.supportsLongDistanceBLEConnections != null ? ProtoAdapter.BOOL.encodedSizeWithTag(16, value.supportsLongDistanceBLEConnections) : 0)
          + (value.supportsExtendedBLE5Advertsing != null ? ProtoAdapter.BOOL.encodedSizeWithTag(17, value.supportsExtendedBLE5Advertsing) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MCCookStatsMessage value) throws IOException {
      // Fields are written in ascending tag order; the required ones (1, 2, 4 to 10) are written
      // without a null check, while optional ones are skipped when null.
      MasterType.ADAPTER.encodeWithTag(writer, 1, value.masterType);
      MCProbe.ADAPTER.encodeWithTag(writer, 2, value.probeID);
      if (value.emailAddress != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.emailAddress);
      ProbeSetup.ADAPTER.encodeWithTag(writer, 4, value.setup);
      TemperatureHistory.ADAPTER.encodeWithTag(writer, 5, value.history);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.countryCode);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.deviceInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 8, value.peak);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.appVersion);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.osVersion);
      if (value.probeNumber != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.probeNumber);
      if (value.probeFirmwareVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.probeFirmwareVersion);
      if (value.meaterPlusFirmwareVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.meaterPlusFirmwareVersion);
      if (value.childProbeID != null) MCProbe.ADAPTER.encodeWithTag(writer, 14, value.childProbeID);
      if (value.supports2MbitBLE5Connections != null) ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.supports2MbitBLE5Connections);
      if (value.supportsLongDistanceBLEConnections != null) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.supportsLongDistanceBLEConnections);
      if (value.supportsExtendedBLE5Advertsing != null) ProtoAdapter.BOOL.encodeWithTag(writer, 17, value.supportsExtendedBLE5Advertsing);
      // The unknown-field bytes already carry their own tags and wire types, so they are appended
      // verbatim after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MCCookStatsMessage decode(ProtoReader reader) throws IOException {
      // Fields go into a fresh builder whose values all start as null; if a tag appears more than
      // once, the later value replaces the earlier one.
      Builder builder = new Builder();
      // The token from beginMessage is handed back to endMessage below, which closes this
      // message's bounds in the reader.
      long token = reader.beginMessage();
      // nextTag() returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number outside the known MasterType constants throws here instead of
              // returning a value.
              builder.masterType(MasterType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is kept as an unknown varint under tag 1 so that it survives a
              // re-encode; masterType itself stays null, so build() below fails unless a later tag
              // 1 holds a known value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Nested message fields are decoded recursively by their own adapters, each within its
          // length-prefixed sub-block.
          case 2: builder.probeID(MCProbe.ADAPTER.decode(reader)); break;
          // A missing tag 3 leaves emailAddress null, while an empty string on the wire stays an
          // empty string, so the two cases remain distinct.
          case 3: builder.emailAddress(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setup(ProbeSetup.ADAPTER.decode(reader)); break;
          case 5: builder.history(TemperatureHistory.ADAPTER.decode(reader)); break;
          case 6: builder.countryCode(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.deviceInfo(ProtoAdapter.STRING.decode(reader)); break;
          // INT32 accepts negative values; protobuf encodes a negative int32 as a ten-byte varint.
          case 8: builder.peak(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.appVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.osVersion(ProtoAdapter.STRING.decode(reader)); break;
          // The value is read as unsigned 32-bit into a signed Integer, so wire values above
          // Integer.MAX_VALUE show up as negative numbers.
          case 11: builder.probeNumber(ProtoAdapter.UINT32.decode(reader)); break;
          case 12: builder.probeFirmwareVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.meaterPlusFirmwareVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.childProbeID(MCProbe.ADAPTER.decode(reader)); break;
          case 15: builder.supports2MbitBLE5Connections(ProtoAdapter.BOOL.decode(reader)); break;
          case 16: builder.supportsLongDistanceBLEConnections(ProtoAdapter.BOOL.decode(reader)); break;
          case 17: builder.supportsExtendedBLE5Advertsing(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognised tag is kept rather than rejected: its wire type is peeked, the value
            // is read with the matching raw adapter, and it is stored so that encode() can write
            // it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() applies the required-field check, so input lacking any of tags 1, 2 or 4 to 10
      // makes decode throw instead of returning.
      return builder.build();
    }

    @Override
    public MCCookStatsMessage redact(MCCookStatsMessage value) {
      // Works on a copy, so the message passed in is left untouched.
      Builder builder = value.newBuilder();
      // Each nested message is replaced by its own adapter's redacted copy. The null checks cover
      // the optional childProbeID and any message built directly through the constructor with
      // nulls. Strings, numbers and booleans carry over unchanged, since none of the annotations
      // here mark a field for redaction.
      if (builder.probeID != null) builder.probeID = MCProbe.ADAPTER.redact(builder.probeID);
      if (builder.setup != null) builder.setup = ProbeSetup.ADAPTER.redact(builder.setup);
      if (builder.history != null) builder.history = TemperatureHistory.ADAPTER.redact(builder.history);
      if (builder.childProbeID != null) builder.childProbeID = MCProbe.ADAPTER.redact(builder.childProbeID);
      // Unknown fields are dropped from the redacted copy, so it no longer equals the original
      // even when no known field changed.
      builder.clearUnknownFields();
      // Goes through build(), so redacting a message that lacks a required field throws.
      return builder.build();
    }
  }

  /**
   * Collects the values for one message; its public fields can be assigned directly or through the
   * chaining setters, and nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<MCCookStatsMessage, Builder> {
    /**
     *  The type of the master device.
     */
    public MasterType masterType;

    /**
     *  The ID of the owner's probe.
     */
    public MCProbe probeID;

    /**
     *  An optional email address.
     */
    public String emailAddress;

    /**
     *  A record of the probe setup.
     */
    public ProbeSetup setup;

    /**
     *  A history of temperature statistics recorded during the cook.
     */
    public TemperatureHistory history;

    /**
     *  The country code of the device that performed the cook.
     */
    public String countryCode;

    /**
     *  The name of the device that performed the cook.
     */
    public String deviceInfo;

    /**
     *  The peak amplitude of the BLE signal when the cook statistics were recorded.
     */
    public Integer peak;

    /**
     *  The version of the MEATER app that performed the cook.
     */
    public String appVersion;

    /**
     *  The version of the OS the app that performed the cook was running on.
     */
    public String osVersion;

    /**
     *  The probe number (optional).
     */
    public Integer probeNumber;

    /**
     *  The probe firmware version
     */
    public String probeFirmwareVersion;

    /**
     *  The meater+ firmware version
     */
    public String meaterPlusFirmwareVersion;

    /**
     *  The ID for a child probe, if applicable.
     */
    public MCProbe childProbeID;

    /**
     *  whether or not the device can receive connections on additional 2Mbit connections (BLE5 spec)
     */
    public Boolean supports2MbitBLE5Connections;

    /**
     *  Is the long range PHY (coded phy) supported for BLE5
     */
    public Boolean supportsLongDistanceBLEConnections;

    /**
     *  Can we receive extended advertising data from sensor.
     */
    public Boolean supportsExtendedBLE5Advertsing;

    /**
     * All fields start null, which build() treats as unset.
     */
    public Builder() {
    }

    /**
     *  The type of the master device.
     */
    public Builder masterType(MasterType masterType) {
      // Overwrites any earlier value; null is accepted here, but build() rejects a null
      // masterType.
      this.masterType = masterType;
      // Returning this lets setter calls be chained.
      return this;
    }

    /**
     *  The ID of the owner's probe.
     */
    public Builder probeID(MCProbe probeID) {
      this.probeID = probeID;
      return this;
    }

    /**
     *  An optional email address.
     */
    public Builder emailAddress(String emailAddress) {
      // Optional: leaving it null omits tag 3 from the encoded output entirely.
      this.emailAddress = emailAddress;
      return this;
    }

    /**
     *  A record of the probe setup.
     */
    public Builder setup(ProbeSetup setup) {
      // Required: build() throws while setup is still null.
      this.setup = setup;
      return this;
    }

    /**
     *  A history of temperature statistics recorded during the cook.
     */
    public Builder history(TemperatureHistory history) {
      this.history = history;
      return this;
    }

    /**
     *  The country code of the device that performed the cook.
     */
    public Builder countryCode(String countryCode) {
      this.countryCode = countryCode;
      return this;
    }

    /**
     *  The name of the device that performed the cook.
     */
    public Builder deviceInfo(String deviceInfo) {
      this.deviceInfo = deviceInfo;
      return this;
    }

    /**
     *  The peak amplitude of the BLE signal when the cook statistics were recorded.
     */
    public Builder peak(Integer peak) {
      // Required; a null peak makes build() throw, while 0 is accepted and encoded.
      this.peak = peak;
      return this;
    }

    /**
     *  The version of the MEATER app that performed the cook.
     */
    public Builder appVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    /**
     *  The version of the OS the app that performed the cook was running on.
     */
    public Builder osVersion(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    /**
     *  The probe number (optional).
     */
    public Builder probeNumber(Integer probeNumber) {
      // Optional; a null value leaves tag 11 out of the output.
      this.probeNumber = probeNumber;
      return this;
    }

    /**
     *  The probe firmware version
     */
    public Builder probeFirmwareVersion(String probeFirmwareVersion) {
      this.probeFirmwareVersion = probeFirmwareVersion;
      return this;
    }

    /**
     *  The meater+ firmware version
     */
    public Builder meaterPlusFirmwareVersion(String meaterPlusFirmwareVersion) {
      this.meaterPlusFirmwareVersion = meaterPlusFirmwareVersion;
      return this;
    }

    /**
     *  The ID for a child probe, if applicable.
     */
    public Builder childProbeID(MCProbe childProbeID) {
      // Optional; null leaves tag 14 out, and redact() only processes it when it is set.
      this.childProbeID = childProbeID;
      return this;
    }

    /**
     *  whether or not the device can receive connections on additional 2Mbit connections (BLE5 spec)
     */
    public Builder supports2MbitBLE5Connections(Boolean supports2MbitBLE5Connections) {
      // Null means the flag is not sent at all, which a reader can tell apart from an explicit
      // false.
      this.supports2MbitBLE5Connections = supports2MbitBLE5Connections;
      return this;
    }

    /**
     *  Is the long range PHY (coded phy) supported for BLE5
     */
    public Builder supportsLongDistanceBLEConnections(Boolean supportsLongDistanceBLEConnections) {
      this.supportsLongDistanceBLEConnections = supportsLongDistanceBLEConnections;
      return this;
    }

    /**
     *  Can we receive extended advertising data from sensor.
     */
    public Builder supportsExtendedBLE5Advertsing(Boolean supportsExtendedBLE5Advertsing) {
      this.supportsExtendedBLE5Advertsing = supportsExtendedBLE5Advertsing;
      return this;
    }

    /**
     * Checks the nine required fields in one test and, if any is null, throws the exception
     * returned by Internal.missingRequiredFields, which names each null one. For example, a
     * builder with everything set except osVersion fails naming only osVersion.
     */
    @Override
    public MCCookStatsMessage build() {
      if (masterType == null
          || probeID == null
          || setup == null
          || history == null
          || countryCode == null
          || deviceInfo == null
          || peak == null
          || appVersion == null
          || osVersion == null) {
        // Arguments come as value and name pairs so that the helper can list just the names whose
        // values are null.
        throw Internal.missingRequiredFields(masterType, "masterType",
            probeID, "probeID",
            setup, "setup",
            history, "history",
            countryCode, "countryCode",
            deviceInfo, "deviceInfo",
            peak, "peak",
            appVersion, "appVersion",
            osVersion, "osVersion");
      }
      // buildUnknownFields() turns the collected unknown fields into a ByteString for the new
      // message; optional fields pass through as they are, nulls included.
      return new MCCookStatsMessage(masterType, probeID, emailAddress, setup, history, countryCode, deviceInfo, peak, appVersion, osVersion, probeNumber, probeFirmwareVersion, meaterPlusFirmwareVersion, childProbeID, supports2MbitBLE5Connections, supportsLongDistanceBLEConnections, supportsExtendedBLE5Advertsing, buildUnknownFields());
    }
  }
}
