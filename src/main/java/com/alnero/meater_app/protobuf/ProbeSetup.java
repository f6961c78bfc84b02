/*
 * Holds a probe's cook setup as an immutable Wire message and converts it to and from protobuf
 * bytes. The Builder collects field values, and build() makes the message. The private adapter
 * writes each non-null field under its tag and reads tags back into a Builder. It keeps any tag or
 * enum number it does not know as unknown fields, so a decode followed by an encode preserves
 * them. No field is required, so fields absent from the bytes stay null after decoding.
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
 * The cook setup of a probe. It is also the format stored on the probe itself.
 */
public final class ProbeSetup extends Message<ProbeSetup, ProbeSetup.Builder> {
  /**
   * One shared adapter. The constructors hand it to Message, so every encode of a ProbeSetup goes
   * through ProtoAdapter_ProbeSetup.
   */
  public static final ProtoAdapter<ProbeSetup> ADAPTER = new ProtoAdapter_ProbeSetup();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are for callers to fall back on when a field is null; neither decode nor build
   * fills them in.
   */
  public static final Integer DEFAULT_SETUPSEQNUM = 0;

  public static final Integer DEFAULT_TARGETTEMPERATURE = 0;

  public static final MeatType DEFAULT_MEATTYPE = MeatType.BEEF;

  public static final CutType DEFAULT_CUTTYPE = CutType.WHOLE_DUCK;

  public static final CookType DEFAULT_COOK = CookType.USDA;

  public static final String DEFAULT_COOKNAME = "";

  public static final ProbeCookState DEFAULT_COOKSTATE = ProbeCookState.COOK_STATE_NOT_STARTED;

  public static final Long DEFAULT_COOKID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer setupSeqNum;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer targetTemperature;

  @WireField(
      tag = 3,
      adapter = "com.alnero.meater_app.protobuf.MeatType#ADAPTER"
  )
  public final MeatType meatType;

  @WireField(
      tag = 4,
      adapter = "com.alnero.meater_app.protobuf.CutType#ADAPTER"
  )
  public final CutType cutType;

  @WireField(
      tag = 5,
      adapter = "com.alnero.meater_app.protobuf.CookType#ADAPTER"
  )
  public final CookType cook;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cookName;

  @WireField(
      tag = 7,
      adapter = "com.alnero.meater_app.protobuf.ProbeCookState#ADAPTER"
  )
  public final ProbeCookState cookState;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long cookID;

  /**
   * Each occurrence of tag 9 on the wire adds one alarm, so the list keeps the order the alarms
   * were read in. It is empty when none were sent, since the Builder starts with an empty list.
   */
  @WireField(
      tag = 9,
      adapter = "com.alnero.meater_app.protobuf.ProbeAlarm#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ProbeAlarm> probeAlarms;

  public ProbeSetup(Integer setupSeqNum, Integer targetTemperature, MeatType meatType, CutType cutType, CookType cook, String cookName, ProbeCookState cookState, Long cookID, List<ProbeAlarm> probeAlarms) {
    this(setupSeqNum, targetTemperature, meatType, cutType, cook, cookName, cookState, cookID, probeAlarms, ByteString.EMPTY);
  }

  /**
   * build() uses this constructor to attach the unknown fields gathered during decoding; the
   * shorter constructor passes ByteString.EMPTY instead.
   */
  public ProbeSetup(Integer setupSeqNum, Integer targetTemperature, MeatType meatType, CutType cutType, CookType cook, String cookName, ProbeCookState cookState, Long cookID, List<ProbeAlarm> probeAlarms, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.setupSeqNum = setupSeqNum;
    this.targetTemperature = targetTemperature;
    this.meatType = meatType;
    this.cutType = cutType;
    this.cook = cook;
    this.cookName = cookName;
    this.cookState = cookState;
    this.cookID = cookID;
    this.probeAlarms = Internal.immutableCopyOf("probeAlarms", probeAlarms);
  }

  @Override
  public Builder newBuilder() {
    // Carries every field and the unknown bytes into a fresh Builder, so a changed setup can be
    // built while this message stays as it is.
    Builder builder = new Builder();
    builder.setupSeqNum = setupSeqNum;
    builder.targetTemperature = targetTemperature;
    builder.meatType = meatType;
    builder.cutType = cutType;
    builder.cook = cook;
    builder.cookName = cookName;
    builder.cookState = cookState;
    builder.cookID = cookID;
    builder.probeAlarms = Internal.copyOf("probeAlarms", probeAlarms);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProbeSetup)) return false;
    ProbeSetup o = (ProbeSetup) other;
    // Unknown fields take part in equality, so two setups with the same known values but different
    // extra tags from the wire are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(setupSeqNum, o.setupSeqNum)
        && Internal.equals(targetTemperature, o.targetTemperature)
        && Internal.equals(meatType, o.meatType)
        && Internal.equals(cutType, o.cutType)
        && Internal.equals(cook, o.cook)
        && Internal.equals(cookName, o.cookName)
        && Internal.equals(cookState, o.cookState)
        && Internal.equals(cookID, o.cookID)
        && Internal.equals(probeAlarms, o.probeAlarms);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache kept by Message, and 0 means not yet computed, so a setup whose hash
    // really works out to 0 is recomputed on every call. Each step multiplies by 37 and adds the
    // next field's hash, with a null field counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (setupSeqNum != null ? setupSeqNum.hashCode() : 0);
      result = result * 37 + (targetTemperature != null ? targetTemperature.hashCode() : 0);
      result = result * 37 + (meatType != null ? meatType.hashCode() : 0);
      result = result * 37 + (cutType != null ? cutType.hashCode() : 0);
      result = result * 37 + (cook != null ? cook.hashCode() : 0);
      result = result * 37 + (cookName != null ? cookName.hashCode() : 0);
      result = result * 37 + (cookState != null ? cookState.hashCode() : 0);
      result = result * 37 + (cookID != null ? cookID.hashCode() : 0);
      result = result * 37 + (probeAlarms != null ? probeAlarms.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ". replace(0, 2, ...) then swaps the first
    // ", " for the class prefix, giving for example ProbeSetup{setupSeqNum=3, cookName=Roast}.
    // With nothing set, the builder is empty and the result is ProbeSetup{}.
    StringBuilder builder = new StringBuilder();
    if (setupSeqNum != null) builder.append(", setupSeqNum=").append(setupSeqNum);
    if (targetTemperature != null) builder.append(", targetTemperature=").append(targetTemperature);
    if (meatType != null) builder.append(", meatType=").append(meatType);
    if (cutType != null) builder.append(", cutType=").append(cutType);
    if (cook != null) builder.append(", cook=").append(cook);
    if (cookName != null) builder.append(", cookName=").append(cookName);
    if (cookState != null) builder.append(", cookState=").append(cookState);
    if (cookID != null) builder.append(", cookID=").append(cookID);
    // Alarms are shown only when the list has entries, since an empty list is the normal case
    // rather than a missing value.
    if (!probeAlarms.isEmpty()) builder.append(", probeAlarms=").append(probeAlarms);
    return builder.replace(0, 2, "ProbeSetup{").append('}').toString();
  }

  /**
   * Mutable holder for field values. Its fields are public, so newBuilder and decode can set them
   * directly, and each setter returns this for chaining.
   */
  public static final class Builder extends Message.Builder<ProbeSetup, Builder> {
    public Integer setupSeqNum;

    public Integer targetTemperature;

    public MeatType meatType;

    public CutType cutType;

    public CookType cook;

    public String cookName;

    public ProbeCookState cookState;

    public Long cookID;

    public List<ProbeAlarm> probeAlarms;

    public Builder() {
      // Starts with an empty mutable list, because decode adds alarms one at a time through
      // builder.probeAlarms.add.
      probeAlarms = Internal.newMutableList();
    }

    public Builder setupSeqNum(Integer setupSeqNum) {
      this.setupSeqNum = setupSeqNum;
      return this;
    }

    public Builder targetTemperature(Integer targetTemperature) {
      this.targetTemperature = targetTemperature;
      return this;
    }

    public Builder meatType(MeatType meatType) {
      this.meatType = meatType;
      return this;
    }

    public Builder cutType(CutType cutType) {
      this.cutType = cutType;
      return this;
    }

    public Builder cook(CookType cook) {
      this.cook = cook;
      return this;
    }

    public Builder cookName(String cookName) {
      this.cookName = cookName;
      return this;
    }

    public Builder cookState(ProbeCookState cookState) {
      this.cookState = cookState;
      return this;
    }

    public Builder cookID(Long cookID) {
      this.cookID = cookID;
      return this;
    }

    public Builder probeAlarms(List<ProbeAlarm> probeAlarms) {
      // Fails on a list containing null elements before storing it. The caller's list itself is
      // stored by reference until build() passes it to the constructor.
      Internal.checkElementsNotNull(probeAlarms);
      this.probeAlarms = probeAlarms;
      return this;
    }

    @Override
    public ProbeSetup build() {
      // No fields are checked here, so an untouched Builder builds a setup with every field null
      // and no alarms.
      return new ProbeSetup(setupSeqNum, targetTemperature, meatType, cutType, cook, cookName, cookState, cookID, probeAlarms, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProbeSetup extends ProtoAdapter<ProbeSetup> {
    ProtoAdapter_ProbeSetup() {
      // LENGTH_DELIMITED because a ProbeSetup nested in another message is written as a
      // length-prefixed run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, ProbeSetup.class);
    }

    @Override
    public int encodedSize(ProbeSetup value) {
      // Must count exactly the bytes encode writes. A null field adds nothing, while a present one
      // costs its tag plus its value. For example, targetTemperature 0 still costs 2 bytes, a tag
      // byte plus a one-byte zero. setupSeqNum 300 costs 3 bytes, a tag plus a two-byte varint. A
      // targetTemperature of -5 costs 11 bytes, because INT32 sign-extends negatives to a 10-byte
      // varint.
      return (value.setupSeqNum != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.setupSeqNum) : 0)
          + (value.targetTemperature != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.targetTemperature) : 0)
          + (value.meatType != null ? MeatType.ADAPTER.encodedSizeWithTag(3, value.meatType) : 0)
          + (value.cutType != null ? CutType.ADAPTER.encodedSizeWithTag(4, value.cutType) : 0)
          + (value.cook != null ? CookType.ADAPTER.encodedSizeWithTag(5, value.cook) : 0)
          + (value.cookName != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.cookName) : 0)
          + (value.cookState != null ? ProbeCookState.ADAPTER.encodedSizeWithTag(7, value.cookState) : 0)
          + (value.cookID != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.cookID) : 0)
          + ProbeAlarm.ADAPTER.asRepeated().encodedSizeWithTag(9, value.probeAlarms)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProbeSetup value) throws IOException {
      // Fields are written in tag order and only when non-null, so a zero value is still sent
      // while a null one is left out. Unknown bytes kept from decoding always go last, which can
      // move them after fields they preceded on the wire.
      if (value.setupSeqNum != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.setupSeqNum);
      if (value.targetTemperature != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.targetTemperature);
      if (value.meatType != null) MeatType.ADAPTER.encodeWithTag(writer, 3, value.meatType);
      if (value.cutType != null) CutType.ADAPTER.encodeWithTag(writer, 4, value.cutType);
      if (value.cook != null) CookType.ADAPTER.encodeWithTag(writer, 5, value.cook);
      if (value.cookName != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cookName);
      if (value.cookState != null) ProbeCookState.ADAPTER.encodeWithTag(writer, 7, value.cookState);
      if (value.cookID != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.cookID);
      ProbeAlarm.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.probeAlarms);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProbeSetup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read, so nextTag returns -1 at the end of this
      // message's bytes rather than at the end of the whole stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice overwrites the earlier value through the setter, so the last
          // occurrence wins.
          case 1: builder.setupSeqNum(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.targetTemperature(ProtoAdapter.INT32.decode(reader)); break;
          case 3: {
            // A number with no enum constant, for example 99 for meatType, is kept as an unknown
            // varint under the same tag instead of failing the decode. Re-encoding then writes 99
            // back out.
            try {
              builder.meatType(MeatType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.cutType(CutType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.cook(CookType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.cookName(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.cookState(ProbeCookState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.cookID(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag 9 entry holds one length-delimited alarm, which is decoded and appended in
          // order.
          case 9: builder.probeAlarms.add(ProbeAlarm.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read raw, using the encoding its wire type announces, and stored as
            // an unknown field. This lets fields this class does not declare survive a round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() checks nothing here, since no field is required, so any well-formed bytes give a
      // ProbeSetup.
      return builder.build();
    }

    @Override
    public ProbeSetup redact(ProbeSetup value) {
      // Starts from a copy of the message, redacts each alarm through ProbeAlarm's adapter, and
      // drops unknown fields. The scalar fields are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.probeAlarms, ProbeAlarm.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
