/*
 * Wire protobuf message with no required fields, holding an email address, two repeated lists of
 * MCProbe, a byte token, a temperature scale and a language. The constructor stores unmodifiable
 * copies of the lists, while newBuilder and the Builder work on mutable lists that decode appends
 * to, one probe per tag. The private adapter writes each list element under its own tag and keeps
 * enum numbers and tags it does not recognise as unknown fields, so they survive a decode and
 * re-encode.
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
 * The cloud session summary: the probes this device is master or client of, and how to notify
 * it.
 */
public final class MCSubscriptionMessage extends Message<MCSubscriptionMessage, MCSubscriptionMessage.Builder> {
  public static final ProtoAdapter<MCSubscriptionMessage> ADAPTER = new ProtoAdapter_MCSubscriptionMessage();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_EMAILADDRESS = "";

  public static final ByteString DEFAULT_APNSTOKEN = ByteString.EMPTY;

  /**
   * Not applied by the Builder or decoder; an unset scale stays null and is not encoded.
   */
  public static final MCTemperatureScale DEFAULT_TEMPERATURESCALE = MCTemperatureScale.TEMPERATURE_SCALE_CELSIUS;

  public static final String DEFAULT_LANGUAGE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String emailAddress;

  /**
   * Repeated field: each probe is a separate tag-2 entry on the wire, and order is kept.
   */
  @WireField(
      tag = 2,
      adapter = "com.alnero.meater_app.protobuf.MCProbe#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MCProbe> masterProbes;

  @WireField(
      tag = 3,
      adapter = "com.alnero.meater_app.protobuf.MCProbe#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MCProbe> clientProbes;

  /**
   * Raw bytes held as an okio ByteString, written under tag 4 only when set.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString apnsToken;

  @WireField(
      tag = 5,
      adapter = "com.alnero.meater_app.protobuf.MCTemperatureScale#ADAPTER"
  )
  public final MCTemperatureScale temperatureScale;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  public MCSubscriptionMessage(String emailAddress, List<MCProbe> masterProbes, List<MCProbe> clientProbes, ByteString apnsToken, MCTemperatureScale temperatureScale, String language) {
    this(emailAddress, masterProbes, clientProbes, apnsToken, temperatureScale, language, ByteString.EMPTY);
  }

  public MCSubscriptionMessage(String emailAddress, List<MCProbe> masterProbes, List<MCProbe> clientProbes, ByteString apnsToken, MCTemperatureScale temperatureScale, String language, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.emailAddress = emailAddress;
    // The lists are turned into unmodifiable copies, so a message stays fixed even if the caller
    // keeps changing the list it passed.
    this.masterProbes = Internal.immutableCopyOf("masterProbes", masterProbes);
    this.clientProbes = Internal.immutableCopyOf("clientProbes", clientProbes);
    this.apnsToken = apnsToken;
    this.temperatureScale = temperatureScale;
    this.language = language;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.emailAddress = emailAddress;
    // The builder gets mutable copies, so editing it never changes this message.
    builder.masterProbes = Internal.copyOf("masterProbes", masterProbes);
    builder.clientProbes = Internal.copyOf("clientProbes", clientProbes);
    builder.apnsToken = apnsToken;
    builder.temperatureScale = temperatureScale;
    builder.language = language;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MCSubscriptionMessage)) return false;
    MCSubscriptionMessage o = (MCSubscriptionMessage) other;
    // Lists compare element by element in order, so the same probes in a different order make the
    // messages unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(emailAddress, o.emailAddress)
        && Internal.equals(masterProbes, o.masterProbes)
        && Internal.equals(clientProbes, o.clientProbes)
        && Internal.equals(apnsToken, o.apnsToken)
        && Internal.equals(temperatureScale, o.temperatureScale)
        && Internal.equals(language, o.language);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited field; a real hash of 0 is recomputed
    // each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (emailAddress != null ? emailAddress.hashCode() : 0);
      result = result * 37 + (masterProbes != null ? masterProbes.hashCode() : 1);
      result = result * 37 + (clientProbes != null ? clientProbes.hashCode() : 1);
      result = result * 37 + (apnsToken != null ? apnsToken.hashCode() : 0);
      result = result * 37 + (temperatureScale != null ? temperatureScale.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (emailAddress != null) builder.append(", emailAddress=").append(emailAddress);
    // The lists are tested for emptiness rather than null, so an empty list is left out like a
    // null scalar field.
    if (!masterProbes.isEmpty()) builder.append(", masterProbes=").append(masterProbes);
    if (!clientProbes.isEmpty()) builder.append(", clientProbes=").append(clientProbes);
    if (apnsToken != null) builder.append(", apnsToken=").append(apnsToken);
    if (temperatureScale != null) builder.append(", temperatureScale=").append(temperatureScale);
    if (language != null) builder.append(", language=").append(language);
    return builder.replace(0, 2, "MCSubscriptionMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MCSubscriptionMessage, Builder> {
    public String emailAddress;

    public List<MCProbe> masterProbes;

    public List<MCProbe> clientProbes;

    public ByteString apnsToken;

    public MCTemperatureScale temperatureScale;

    public String language;

    /**
     * Starts with empty mutable lists, which decode fills through add without calling the list
     * setters.
     */
    public Builder() {
      masterProbes = Internal.newMutableList();
      clientProbes = Internal.newMutableList();
    }

    public Builder emailAddress(String emailAddress) {
      this.emailAddress = emailAddress;
      return this;
    }

    /**
     * Rejects a list containing null, then stores that very list, so later changes the caller
     * makes to it before build() show up in the message.
     */
    public Builder masterProbes(List<MCProbe> masterProbes) {
      Internal.checkElementsNotNull(masterProbes);
      this.masterProbes = masterProbes;
      return this;
    }

    public Builder clientProbes(List<MCProbe> clientProbes) {
      Internal.checkElementsNotNull(clientProbes);
      this.clientProbes = clientProbes;
      return this;
    }

    public Builder apnsToken(ByteString apnsToken) {
      this.apnsToken = apnsToken;
      return this;
    }

    public Builder temperatureScale(MCTemperatureScale temperatureScale) {
      this.temperatureScale = temperatureScale;
      return this;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    @Override
    public MCSubscriptionMessage build() {
      // No field is required, so an empty builder gives a message with null scalars and two empty
      // lists.
      return new MCSubscriptionMessage(emailAddress, masterProbes, clientProbes, apnsToken, temperatureScale, language, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MCSubscriptionMessage extends ProtoAdapter<MCSubscriptionMessage> {
    ProtoAdapter_MCSubscriptionMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, MCSubscriptionMessage.class);
    }

    @Override
    public int encodedSize(MCSubscriptionMessage value) {
      // An empty list contributes nothing to the size, and with every scalar null the size is just
      // the unknown bytes.
      return (value.emailAddress != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.emailAddress) : 0)
          + MCProbe.ADAPTER.asRepeated().encodedSizeWithTag(2, value.masterProbes)
          + MCProbe.ADAPTER.asRepeated().encodedSizeWithTag(3, value.clientProbes)
          + (value.apnsToken != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.apnsToken) : 0)
          + (value.temperatureScale != null ? MCTemperatureScale.ADAPTER.encodedSizeWithTag(5, value.temperatureScale) : 0)
          + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.language) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MCSubscriptionMessage value) throws IOException {
      if (value.emailAddress != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.emailAddress);
      // The repeated adapter writes one tag-2 field per probe, each length-delimited; an empty
      // list writes nothing.
      MCProbe.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.masterProbes);
      MCProbe.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.clientProbes);
      if (value.apnsToken != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.apnsToken);
      if (value.temperatureScale != null) MCTemperatureScale.ADAPTER.encodeWithTag(writer, 5, value.temperatureScale);
      if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.language);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MCSubscriptionMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.emailAddress(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence adds one probe, so tags arriving as 2, 3, 2 give two master probes and
          // one client probe, in wire order.
          case 2: builder.masterProbes.add(MCProbe.ADAPTER.decode(reader)); break;
          case 3: builder.clientProbes.add(MCProbe.ADAPTER.decode(reader)); break;
          case 4: builder.apnsToken(ProtoAdapter.BYTES.decode(reader)); break;
          case 5: {
            try {
              builder.temperatureScale(MCTemperatureScale.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A scale number with no MCTemperatureScale constant leaves temperatureScale null
              // and is kept as a varint unknown field, to be written back after the known fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are decoded with the raw adapter for their wire type and kept.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Build cannot fail for missing fields here, since the message has no required ones.
      return builder.build();
    }

    @Override
    public MCSubscriptionMessage redact(MCSubscriptionMessage value) {
      Builder builder = value.newBuilder();
      // Each probe in the builder's copied lists is replaced by its redacted form; the email
      // address, token, scale and language are kept, and unknown fields are dropped.
      Internal.redactElements(builder.masterProbes, MCProbe.ADAPTER);
      Internal.redactElements(builder.clientProbes, MCProbe.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
