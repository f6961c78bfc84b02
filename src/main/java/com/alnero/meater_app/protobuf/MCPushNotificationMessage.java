/*
 * Wire protobuf message asking for a push notification: probeID and notificationType are required,
 * while the setup, status, master type, probe number and meta fields are optional and may stay
 * null. The Builder collects fields and build() checks only the two required ones; the private
 * adapter writes required fields unconditionally and optional ones only when non-null, and decodes
 * tag by tag into a Builder. Enum numbers with no constant are not lost but moved into the unknown
 * fields, which equals, hashCode and re-encoding all include.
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
 * Asks the cloud to push a notification about a probe to its owner.
 */
public final class MCPushNotificationMessage extends Message<MCPushNotificationMessage, MCPushNotificationMessage.Builder> {
  public static final ProtoAdapter<MCPushNotificationMessage> ADAPTER = new ProtoAdapter_MCPushNotificationMessage();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by build or decode; an unset optional field stays
   * null and is left out of the encoding.
   */
  public static final MCNotificationType DEFAULT_NOTIFICATIONTYPE = MCNotificationType.NOTIFICATION_TYPE_INFO;

  public static final MasterType DEFAULT_MASTERTYPE = MasterType.MASTER_TYPE_BLOCK;

  public static final Integer DEFAULT_PROBENUM = 0;

  public static final Integer DEFAULT_META = 0;

  @WireField(
      tag = 1,
      adapter = "com.alnero.meater_app.protobuf.MCProbe#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MCProbe probeID;

  /**
   * Required enum; decode never sets it to a number without a constant, such numbers go to the
   * unknown fields instead.
   */
  @WireField(
      tag = 2,
      adapter = "com.alnero.meater_app.protobuf.MCNotificationType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MCNotificationType notificationType;

  @WireField(
      tag = 3,
      adapter = "com.alnero.meater_app.protobuf.ProbeSetup#ADAPTER"
  )
  public final ProbeSetup setup;

  @WireField(
      tag = 4,
      adapter = "com.alnero.meater_app.protobuf.ProbeStatus#ADAPTER"
  )
  public final ProbeStatus status;

  @WireField(
      tag = 5,
      adapter = "com.alnero.meater_app.protobuf.MasterType#ADAPTER"
  )
  public final MasterType masterType;

  /**
   * UINT32 is an unsigned varint held in a Java Integer, so a wire value above Integer.MAX_VALUE
   * reads back as a negative number.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer probeNum;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer meta;

  public MCPushNotificationMessage(MCProbe probeID, MCNotificationType notificationType, ProbeSetup setup, ProbeStatus status, MasterType masterType, Integer probeNum, Integer meta) {
    this(probeID, notificationType, setup, status, masterType, probeNum, meta, ByteString.EMPTY);
  }

  /**
   * All other constructors and build end here; the unknown bytes are passed to the base class and
   * returned by unknownFields().
   */
  public MCPushNotificationMessage(MCProbe probeID, MCNotificationType notificationType, ProbeSetup setup, ProbeStatus status, MasterType masterType, Integer probeNum, Integer meta, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.probeID = probeID;
    this.notificationType = notificationType;
    this.setup = setup;
    this.status = status;
    this.masterType = masterType;
    this.probeNum = probeNum;
    this.meta = meta;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.probeID = probeID;
    builder.notificationType = notificationType;
    builder.setup = setup;
    builder.status = status;
    builder.masterType = masterType;
    builder.probeNum = probeNum;
    builder.meta = meta;
    // Unknown fields are carried into the builder so that a rebuilt copy still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MCPushNotificationMessage)) return false;
    MCPushNotificationMessage o = (MCPushNotificationMessage) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // unknown bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(probeID, o.probeID)
        && Internal.equals(notificationType, o.notificationType)
        && Internal.equals(setup, o.setup)
        && Internal.equals(status, o.status)
        && Internal.equals(masterType, o.masterType)
        && Internal.equals(probeNum, o.probeNum)
        && Internal.equals(meta, o.meta);
  }

  @Override
  public int hashCode() {
    // Cached after the first call in the inherited field; 0 stands for not computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (probeID != null ? probeID.hashCode() : 0);
      result = result * 37 + (notificationType != null ? notificationType.hashCode() : 0);
      result = result * 37 + (setup != null ? setup.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (masterType != null ? masterType.hashCode() : 0);
      result = result * 37 + (probeNum != null ? probeNum.hashCode() : 0);
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (probeID != null) builder.append(", probeID=").append(probeID);
    if (notificationType != null) builder.append(", notificationType=").append(notificationType);
    if (setup != null) builder.append(", setup=").append(setup);
    if (status != null) builder.append(", status=").append(status);
    if (masterType != null) builder.append(", masterType=").append(masterType);
    if (probeNum != null) builder.append(", probeNum=").append(probeNum);
    if (meta != null) builder.append(", meta=").append(meta);
    // Null fields are left out; the leading ", " of the first present field is replaced by the
    // class name and brace.
    return builder.replace(0, 2, "MCPushNotificationMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MCPushNotificationMessage, Builder> {
    public MCProbe probeID;

    public MCNotificationType notificationType;

    public ProbeSetup setup;

    public ProbeStatus status;

    public MasterType masterType;

    public Integer probeNum;

    public Integer meta;

    public Builder() {
    }

    public Builder probeID(MCProbe probeID) {
      this.probeID = probeID;
      return this;
    }

    public Builder notificationType(MCNotificationType notificationType) {
      this.notificationType = notificationType;
      return this;
    }

    public Builder setup(ProbeSetup setup) {
      this.setup = setup;
      return this;
    }

    public Builder status(ProbeStatus status) {
      this.status = status;
      return this;
    }

    public Builder masterType(MasterType masterType) {
      this.masterType = masterType;
      return this;
    }

    public Builder probeNum(Integer probeNum) {
      this.probeNum = probeNum;
      return this;
    }

    public Builder meta(Integer meta) {
      this.meta = meta;
      return this;
    }

    @Override
    public MCPushNotificationMessage build() {
      // Optional fields are not checked; missing required ones throw with their names listed.
      if (probeID == null
          || notificationType == null) {
        throw Internal.missingRequiredFields(probeID, "probeID",
            notificationType, "notificationType");
      }
      return new MCPushNotificationMessage(probeID, notificationType, setup, status, masterType, probeNum, meta, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MCPushNotificationMessage extends ProtoAdapter<MCPushNotificationMessage> {
    ProtoAdapter_MCPushNotificationMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, MCPushNotificationMessage.class);
    }

    @Override
    public int encodedSize(MCPushNotificationMessage value) {
      // Optional fields add 0 when null, mirroring the null checks in encode; both must change
      // together or the size will not match the bytes written.
      return MCProbe.ADAPTER.encodedSizeWithTag(1, value.probeID)
          + MCNotificationType.ADAPTER.encodedSizeWithTag(2, value.notificationType)
          + (value.setup != null ? ProbeSetup.ADAPTER.encodedSizeWithTag(3, value.setup) : 0)
          + (value.status != null ? ProbeStatus.ADAPTER.encodedSizeWithTag(4, value.status) : 0)
          + (value.masterType != null ? MasterType.ADAPTER.encodedSizeWithTag(5, value.masterType) : 0)
          + (value.probeNum != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.probeNum) : 0)
          + (value.meta != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.meta) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MCPushNotificationMessage value) throws IOException {
      // Required fields are written without a null check; a message made through the Builder or
      // the decoder always has them set.
      MCProbe.ADAPTER.encodeWithTag(writer, 1, value.probeID);
      MCNotificationType.ADAPTER.encodeWithTag(writer, 2, value.notificationType);
      if (value.setup != null) ProbeSetup.ADAPTER.encodeWithTag(writer, 3, value.setup);
      if (value.status != null) ProbeStatus.ADAPTER.encodeWithTag(writer, 4, value.status);
      if (value.masterType != null) MasterType.ADAPTER.encodeWithTag(writer, 5, value.masterType);
      if (value.probeNum != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.probeNum);
      if (value.meta != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.meta);
      // Unknown fields go last, so an unrecognised enum number kept during decode is written after
      // the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MCPushNotificationMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order; a tag repeated on the wire overwrites the earlier value in
      // the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.probeID(MCProbe.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.notificationType(MCNotificationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The number is kept as a varint unknown field and notificationType stays as it was;
              // for example, a lone value 9 leaves it null, so build() below throws because the
              // field is required.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.setup(ProbeSetup.ADAPTER.decode(reader)); break;
          case 4: builder.status(ProbeStatus.ADAPTER.decode(reader)); break;
          case 5: {
            try {
              builder.masterType(MasterType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised master type number leaves masterType null but keeps the number in
              // the unknown fields, and since the field is optional the message still builds.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.probeNum(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.meta(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Enforces the required fields on decoded data, so input lacking tag 1 or tag 2 ends in an
      // exception here.
      return builder.build();
    }

    @Override
    public MCPushNotificationMessage redact(MCPushNotificationMessage value) {
      Builder builder = value.newBuilder();
      // Only the nested message fields are redacted; the enums and the two numbers are kept and
      // unknown fields are dropped.
      if (builder.probeID != null) builder.probeID = MCProbe.ADAPTER.redact(builder.probeID);
      if (builder.setup != null) builder.setup = ProbeSetup.ADAPTER.redact(builder.setup);
      if (builder.status != null) builder.status = ProbeStatus.ADAPTER.redact(builder.status);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
