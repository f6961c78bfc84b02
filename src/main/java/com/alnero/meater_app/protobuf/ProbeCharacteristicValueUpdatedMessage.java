/*
 * Immutable protobuf message that pairs a header with a characteristic identifier and its updated
 * value, both raw bytes, plus a Builder and a nested ProtoAdapter for the wire format. Decoding
 * fills a Builder from tags 1 to 3, keeps any other tag as unknown fields, and then calls build(),
 * which throws if any of the three required fields is absent. Encoding writes the three fields in
 * tag order and then the retained unknown bytes, so a decode and re-encode keeps fields this class
 * does not model. The hash is computed lazily and cached in the inherited hashCode field.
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

public final class ProbeCharacteristicValueUpdatedMessage extends Message<ProbeCharacteristicValueUpdatedMessage, ProbeCharacteristicValueUpdatedMessage.Builder> {
  /**
   * Shared adapter handed to the superclass constructor; all encoding, decoding and redaction of
   * this type goes through it.
   */
  public static final ProtoAdapter<ProbeCharacteristicValueUpdatedMessage> ADAPTER = new ProtoAdapter_ProbeCharacteristicValueUpdatedMessage();

	private static final long serialVersionUID = 0L;

	public static final ByteString DEFAULT_CHARACTERISTICID = ByteString.EMPTY;

	public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

	/**
	 * Tag 1 is required: a decoded payload without it reaches build() with a null header and fails
	 * there.
	 */
	@WireField(
			tag = 1,
			adapter = "com.alnero.meater_app.protobuf.ProbeSimulatorHeader#ADAPTER",
			label = WireField.Label.REQUIRED
	)
	public final ProbeSimulatorHeader header;

	@WireField(
			tag = 2,
			adapter = "com.squareup.wire.ProtoAdapter#BYTES",
			label = WireField.Label.REQUIRED
	)
	public final ByteString characteristicID;

	@WireField(
			tag = 3,
			adapter = "com.squareup.wire.ProtoAdapter#BYTES",
			label = WireField.Label.REQUIRED
	)
	public final ByteString value;

	public ProbeCharacteristicValueUpdatedMessage(ProbeSimulatorHeader header, ByteString characteristicID, ByteString value) {
		// Messages built directly carry no unknown fields, so they encode only tags 1 to 3.
		this(header, characteristicID, value, ByteString.EMPTY);
	}

	public ProbeCharacteristicValueUpdatedMessage(ProbeSimulatorHeader header, ByteString characteristicID, ByteString value, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.header = header;
		this.characteristicID = characteristicID;
		this.value = value;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.header = header;
		builder.characteristicID = characteristicID;
		builder.value = value;
		// Unknown fields are copied as well, so a message rebuilt from this builder encodes the
		// same bytes.
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof ProbeCharacteristicValueUpdatedMessage)) return false;
		ProbeCharacteristicValueUpdatedMessage o = (ProbeCharacteristicValueUpdatedMessage) other;
		// Unknown fields take part in equality, so two messages whose known fields match but whose
		// extra bytes differ are not equal.
		return Internal.equals(unknownFields(), o.unknownFields())
				&& Internal.equals(header, o.header)
				&& Internal.equals(characteristicID, o.characteristicID)
				&& Internal.equals(value, o.value);
	}

	@Override
	public int hashCode() {
		// Zero means the hash is not yet computed; a hash that really comes out as 0 is simply
		// recomputed on each call.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (header != null ? header.hashCode() : 0);
			result = result * 37 + (characteristicID != null ? characteristicID.hashCode() : 0);
			result = result * 37 + (value != null ? value.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (header != null) builder.append(", header=").append(header);
		if (characteristicID != null) builder.append(", characteristicID=").append(characteristicID);
		if (value != null) builder.append(", value=").append(value);
		// Every appended part starts with ", ", so replacing the first two characters puts the
		// class name in their place; with only a header set, ", header=H" becomes
		// "ProbeCharacteristicValueUpdatedMessage{header=H}".
		return builder.replace(0, 2, "ProbeCharacteristicValueUpdatedMessage{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<ProbeCharacteristicValueUpdatedMessage, Builder> {
		public ProbeSimulatorHeader header;

		public ByteString characteristicID;

		public ByteString value;

		public Builder() {
		}

		public Builder header(ProbeSimulatorHeader header) {
			this.header = header;
			return this;
		}

		public Builder characteristicID(ByteString characteristicID) {
			this.characteristicID = characteristicID;
			return this;
		}

		public Builder value(ByteString value) {
			this.value = value;
			return this;
		}

		@Override
		public ProbeCharacteristicValueUpdatedMessage build() {
			// All three fields are checked together, so the thrown message can list every missing
			// field name at once.
			if (header == null
					|| characteristicID == null
					|| value == null) {
				throw Internal.missingRequiredFields(header, "header",
						characteristicID, "characteristicID",
						value, "value");
			}
			return new ProbeCharacteristicValueUpdatedMessage(header, characteristicID, value, buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_ProbeCharacteristicValueUpdatedMessage extends ProtoAdapter<ProbeCharacteristicValueUpdatedMessage> {
		ProtoAdapter_ProbeCharacteristicValueUpdatedMessage() {
			// LENGTH_DELIMITED lets this message be embedded as a nested field in other messages.
			super(FieldEncoding.LENGTH_DELIMITED, ProbeCharacteristicValueUpdatedMessage.class);
		}

		@Override
		public int encodedSize(ProbeCharacteristicValueUpdatedMessage value) {
			// Must stay in step with encode(): same adapters, same tags, and the unknown bytes
			// counted at their raw size.
			return ProbeSimulatorHeader.ADAPTER.encodedSizeWithTag(1, value.header)
					+ ProtoAdapter.BYTES.encodedSizeWithTag(2, value.characteristicID)
					+ ProtoAdapter.BYTES.encodedSizeWithTag(3, value.value)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, ProbeCharacteristicValueUpdatedMessage value) throws IOException {
			ProbeSimulatorHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
			ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.characteristicID);
			ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.value);
			// Unknown fields are appended verbatim after the known ones, in the encoding they were
			// read with.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public ProbeCharacteristicValueUpdatedMessage decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// nextTag() returns -1 at the end of the bounds opened by beginMessage(), not only at
			// the end of the stream.
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					case 1:
						// If a tag repeats, each decode overwrites the builder field, so the last
						// occurrence wins.
						builder.header(ProbeSimulatorHeader.ADAPTER.decode(reader));
						break;
					case 2:
						builder.characteristicID(ProtoAdapter.BYTES.decode(reader));
						break;
					case 3:
						builder.value(ProtoAdapter.BYTES.decode(reader));
						break;
					default:
						// Any other tag is read with the raw adapter for its wire type and kept,
						// not dropped.
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
				}
			}
			// Closes the bounds opened above; the token must be the one beginMessage() returned.
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public ProbeCharacteristicValueUpdatedMessage redact(ProbeCharacteristicValueUpdatedMessage value) {
			Builder builder = value.newBuilder();
			// Only the nested header is redacted; the two byte fields are kept as they are, and
			// unknown fields are dropped.
			if (builder.header != null) builder.header = ProbeSimulatorHeader.ADAPTER.redact(builder.header);
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
