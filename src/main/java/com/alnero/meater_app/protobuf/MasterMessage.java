/*
 * Immutable protobuf message holding a header, a master type, a list of MLProbe entries and
 * optional battery, Wi-Fi and cloud status, created through Builder and serialised by the nested
 * adapter. Only header and masterType are required; the probes list may be empty and the optional
 * fields null. Decoding appends one MLProbe for each tag-3 entry to the builder's list, so probes
 * keep their wire order, and the constructor then turns that list into the message's immutable
 * list. Encoding writes the fields in tag order and ends with the retained unknown bytes.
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
 * A master reports the probes it is connected to.
 */
public final class MasterMessage extends Message<MasterMessage, MasterMessage.Builder> {
  /**
   * Single adapter instance handed to every MasterMessage through super; it also drives encoding
   * and decoding of the nested probes through MLProbe.ADAPTER.
   */
  public static final ProtoAdapter<MasterMessage> ADAPTER = new ProtoAdapter_MasterMessage();

  private static final long serialVersionUID = 0L;

  /**
   * A message never fills these in: absent optional fields stay null, and a caller that wants the
   * proto default checks for null and uses the matching constant.
   */
  public static final MasterType DEFAULT_MASTERTYPE = MasterType.MASTER_TYPE_BLOCK;

  public static final Integer DEFAULT_MASTERBATTERYLEVEL = 0;

  public static final Integer DEFAULT_WIFISIGNALLEVEL = 0;

  public static final CloudConnectionState DEFAULT_CLOUDCONNECTIONSTATE = CloudConnectionState.CLOUD_CONNECTION_STATE_DISABLED;

  @WireField(
      tag = 1,
      adapter = "com.alnero.meater_app.protobuf.MeaterLinkHeader#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MeaterLinkHeader header;

  @WireField(
      tag = 2,
      adapter = "com.alnero.meater_app.protobuf.MasterType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MasterType masterType;

  /**
   * Repeated field: each element travels as its own tag-3 entry, and an empty list means the
   * master reports no probes.
   */
  @WireField(
      tag = 3,
      adapter = "com.alnero.meater_app.protobuf.MLProbe#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MLProbe> probes;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer masterBatteryLevel;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer wifiSignalLevel;

  @WireField(
      tag = 6,
      adapter = "com.alnero.meater_app.protobuf.CloudConnectionState#ADAPTER"
  )
  public final CloudConnectionState cloudConnectionState;

  public MasterMessage(MeaterLinkHeader header, MasterType masterType, List<MLProbe> probes, Integer masterBatteryLevel, Integer wifiSignalLevel, CloudConnectionState cloudConnectionState) {
    this(header, masterType, probes, masterBatteryLevel, wifiSignalLevel, cloudConnectionState, ByteString.EMPTY);
  }

  /**
   * probes passes through Internal.immutableCopyOf, so the message's list cannot be changed
   * through it, even when the builder's list is edited after build.
   */
  public MasterMessage(MeaterLinkHeader header, MasterType masterType, List<MLProbe> probes, Integer masterBatteryLevel, Integer wifiSignalLevel, CloudConnectionState cloudConnectionState, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.masterType = masterType;
    this.probes = Internal.immutableCopyOf("probes", probes);
    this.masterBatteryLevel = masterBatteryLevel;
    this.wifiSignalLevel = wifiSignalLevel;
    this.cloudConnectionState = cloudConnectionState;
  }

  /**
   * probes goes through Internal.copyOf into a mutable list, so adding to or removing from the
   * builder's list does not touch this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.masterType = masterType;
    builder.probes = Internal.copyOf("probes", probes);
    builder.masterBatteryLevel = masterBatteryLevel;
    builder.wifiSignalLevel = wifiSignalLevel;
    builder.cloudConnectionState = cloudConnectionState;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * probes compare as lists, element by element in order, so the same probes in a different order
   * make the messages unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MasterMessage)) return false;
    MasterMessage o = (MasterMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(masterType, o.masterType)
        && Internal.equals(probes, o.probes)
        && Internal.equals(masterBatteryLevel, o.masterBatteryLevel)
        && Internal.equals(wifiSignalLevel, o.wifiSignalLevel)
        && Internal.equals(cloudConnectionState, o.cloudConnectionState);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (masterType != null ? masterType.hashCode() : 0);
      // probes adds its list hash, or 1 for null, where the other fields add 0 for null.
      result = result * 37 + (probes != null ? probes.hashCode() : 1);
      result = result * 37 + (masterBatteryLevel != null ? masterBatteryLevel.hashCode() : 0);
      result = result * 37 + (wifiSignalLevel != null ? wifiSignalLevel.hashCode() : 0);
      result = result * 37 + (cloudConnectionState != null ? cloudConnectionState.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (header != null) builder.append(", header=").append(header);
    if (masterType != null) builder.append(", masterType=").append(masterType);
    // An empty probes list is left out of the text, just as null fields are.
    if (!probes.isEmpty()) builder.append(", probes=").append(probes);
    if (masterBatteryLevel != null) builder.append(", masterBatteryLevel=").append(masterBatteryLevel);
    if (wifiSignalLevel != null) builder.append(", wifiSignalLevel=").append(wifiSignalLevel);
    if (cloudConnectionState != null) builder.append(", cloudConnectionState=").append(cloudConnectionState);
    return builder.replace(0, 2, "MasterMessage{").append('}').toString();
  }

  /**
   * Mutable holder; setters assign and return this, and only build checks the required fields.
   */
  public static final class Builder extends Message.Builder<MasterMessage, Builder> {
    public MeaterLinkHeader header;

    public MasterType masterType;

    public List<MLProbe> probes;

    public Integer masterBatteryLevel;

    public Integer wifiSignalLevel;

    public CloudConnectionState cloudConnectionState;

    /**
     * Starts with a mutable empty list so decode can append probes one at a time with probes.add.
     */
    public Builder() {
      probes = Internal.newMutableList();
    }

    public Builder header(MeaterLinkHeader header) {
      this.header = header;
      return this;
    }

    public Builder masterType(MasterType masterType) {
      this.masterType = masterType;
      return this;
    }

    /**
     * Rejects null elements up front, then keeps the given list itself, so later changes the
     * caller makes to it show up in this builder until build copies it.
     */
    public Builder probes(List<MLProbe> probes) {
      Internal.checkElementsNotNull(probes);
      this.probes = probes;
      return this;
    }

    public Builder masterBatteryLevel(Integer masterBatteryLevel) {
      this.masterBatteryLevel = masterBatteryLevel;
      return this;
    }

    public Builder wifiSignalLevel(Integer wifiSignalLevel) {
      this.wifiSignalLevel = wifiSignalLevel;
      return this;
    }

    public Builder cloudConnectionState(CloudConnectionState cloudConnectionState) {
      this.cloudConnectionState = cloudConnectionState;
      return this;
    }

    /**
     * Only header and masterType are checked; an empty probes list and null optional fields are
     * accepted.
     */
    @Override
    public MasterMessage build() {
      if (header == null
          || masterType == null) {
        throw Internal.missingRequiredFields(header, "header",
            masterType, "masterType");
      }
      return new MasterMessage(header, masterType, probes, masterBatteryLevel, wifiSignalLevel, cloudConnectionState, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MasterMessage extends ProtoAdapter<MasterMessage> {
    ProtoAdapter_MasterMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, MasterMessage.class);
    }

    /**
     * The repeated adapter sums, for each probe, its tag, length prefix and body, giving 0 for an
     * empty list; this must match what encode writes byte for byte.
     */
    @Override
    public int encodedSize(MasterMessage value) {
      return MeaterLinkHeader.ADAPTER.encodedSizeWithTag(1, value.header)
          + MasterType.ADAPTER.encodedSizeWithTag(2, value.masterType)
          + MLProbe.ADAPTER.asRepeated().encodedSizeWithTag(3, value.probes)
          + (value.masterBatteryLevel != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.masterBatteryLevel) : 0)
          + (value.wifiSignalLevel != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.wifiSignalLevel) : 0)
          + (value.cloudConnectionState != null ? CloudConnectionState.ADAPTER.encodedSizeWithTag(6, value.cloudConnectionState) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MasterMessage value) throws IOException {
      MeaterLinkHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
      MasterType.ADAPTER.encodeWithTag(writer, 2, value.masterType);
      // Each probe is written as its own length-delimited tag-3 entry, in list order.
      MLProbe.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.probes);
      if (value.masterBatteryLevel != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.masterBatteryLevel);
      if (value.wifiSignalLevel != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.wifiSignalLevel);
      if (value.cloudConnectionState != null) CloudConnectionState.ADAPTER.encodeWithTag(writer, 6, value.cloudConnectionState);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MasterMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.header(MeaterLinkHeader.ADAPTER.decode(reader)); break;
          // An unknown MasterType number is kept as an unknown VARINT field and masterType stays
          // null, so build throws unless a later tag-2 entry supplies a known value.
          case 2: {
            try {
              builder.masterType(MasterType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-3 entry decodes one nested MLProbe and appends it; a probe missing one of its
          // own required fields throws from MLProbe's build and ends this whole decode.
          case 3: builder.probes.add(MLProbe.ADAPTER.decode(reader)); break;
          case 4: builder.masterBatteryLevel(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.wifiSignalLevel(ProtoAdapter.INT32.decode(reader)); break;
          // Optional enum: an unknown number is kept as an unknown field and cloudConnectionState
          // stays null, which build accepts.
          case 6: {
            try {
              builder.cloudConnectionState(CloudConnectionState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Tags this class does not declare are read by their wire encoding and kept, so encode
          // writes them back after the known fields.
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

    /**
     * Redacts the header and every probe; redactElements replaces each element in the builder's
     * list, which newBuilder made as a fresh mutable copy, so the original message keeps its own
     * probes. masterType and the optional scalar and enum fields pass through unchanged, and
     * unknown fields are dropped.
     */
    @Override
    public MasterMessage redact(MasterMessage value) {
      Builder builder = value.newBuilder();
      if (builder.header != null) builder.header = MeaterLinkHeader.ADAPTER.redact(builder.header);
      Internal.redactElements(builder.probes, MLProbe.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
