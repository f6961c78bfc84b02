/*
 * Models a protobuf request message holding a required link header (tag 1) and a required unsigned
 * 64-bit probe serial number (tag 2). Instances are made through the Builder, whose build()
 * refuses to produce a message missing either field. The nested adapter writes tag 1, then tag 2,
 * then any unknown bytes, and decodes by reading tags into a Builder. Unrecognized tags are kept
 * as unknown fields so they survive a decode/encode round trip. newBuilder copies an instance back
 * into a Builder, which redact relies on.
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

public final class TemperatureHistoryRequestMessage extends Message<TemperatureHistoryRequestMessage, TemperatureHistoryRequestMessage.Builder> {
    public static final ProtoAdapter<TemperatureHistoryRequestMessage> ADAPTER = new ProtoAdapter_TemperatureHistoryRequestMessage();
    public static final Long DEFAULT_PROBESERIALNUM = 0L;
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "com.alnero.meater_app.protobuf.MeaterLinkHeader#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final MeaterLinkHeader header;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long probeSerialNum;

    /**
     * Delegates with empty unknown fields, so a message made here encodes to exactly tags 1 and 2.
     */
    public TemperatureHistoryRequestMessage(MeaterLinkHeader header, Long probeSerialNum) {
        this(header, probeSerialNum, ByteString.EMPTY);
    }

    /**
     * Neither constructor checks for null; only Builder.build enforces that both required fields
     * are present.
     */
    public TemperatureHistoryRequestMessage(MeaterLinkHeader header, Long probeSerialNum, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.probeSerialNum = probeSerialNum;
    }

    public TemperatureHistoryRequestMessage.Builder newBuilder() {
        TemperatureHistoryRequestMessage.Builder builder = new TemperatureHistoryRequestMessage.Builder();
        builder.header = this.header;
        builder.probeSerialNum = this.probeSerialNum;
        // Copying the unknown fields keeps bytes from unrecognized tags when a decoded message is
        // modified and re-encoded.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TemperatureHistoryRequestMessage)) {
            return false;
        } else {
            TemperatureHistoryRequestMessage o = (TemperatureHistoryRequestMessage) other;
            // Unknown fields are compared too, so two messages with equal header and serial number
            // but different unknown bytes are not equal.
            return !Internal.equals(this.unknownFields(), o.unknownFields()) ? false : (!Internal.equals(this.header, o.header) ? false : Internal.equals(this.probeSerialNum, o.probeSerialNum));
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed; a hash that
        // truly equals 0 is simply recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Combines as ((u * 37) + h) * 37 + s, e.g. u=1, h=2, s=3 gives (37 + 2) * 37 + 3 =
            // 1446.
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            result = result * 37 + (this.probeSerialNum != null ? this.probeSerialNum.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.header != null) {
            builder.append(", header=").append(this.header);
        }

        if (this.probeSerialNum != null) {
            builder.append(", probeSerialNum=").append(this.probeSerialNum);
        }

        // Swap the leading ", " for the class name prefix
        return builder.replace(0, 2, "TemperatureHistoryRequestMessage{").append('}').toString();
    }

    private static final class ProtoAdapter_TemperatureHistoryRequestMessage extends ProtoAdapter<TemperatureHistoryRequestMessage> {
        ProtoAdapter_TemperatureHistoryRequestMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, TemperatureHistoryRequestMessage.class);
        }

        public int encodedSize(TemperatureHistoryRequestMessage value) {
            // Must stay in step with encode: each tagged field's size plus the raw length of the
            // unknown bytes.
            return MeaterLinkHeader.ADAPTER.encodedSizeWithTag(1, value.header) + UINT64.encodedSizeWithTag(2, value.probeSerialNum) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TemperatureHistoryRequestMessage value) throws IOException {
            MeaterLinkHeader.ADAPTER.encodeWithTag(writer, 1, value.header);
            UINT64.encodeWithTag(writer, 2, value.probeSerialNum);
            // Unknown fields are already tag-prefixed raw bytes, so they are appended unchanged
            // after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public TemperatureHistoryRequestMessage decode(ProtoReader reader) throws IOException {
            TemperatureHistoryRequestMessage.Builder builder = new TemperatureHistoryRequestMessage.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message; endMessage must pair with the
                // token from beginMessage before building, and build throws if either required tag
                // never appeared.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.header(MeaterLinkHeader.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.probeSerialNum(UINT64.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The wire encoding is peeked so the raw value can be read and stored with
                        // its tag for later re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public TemperatureHistoryRequestMessage redact(TemperatureHistoryRequestMessage value) {
            TemperatureHistoryRequestMessage.Builder builder = value.newBuilder();
            // Only the nested header is redacted through its own adapter; the serial number is
            // kept as is, and unknown fields are dropped because their contents cannot be
            // inspected.
            if (builder.header != null) {
                builder.header = MeaterLinkHeader.ADAPTER.redact(builder.header);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TemperatureHistoryRequestMessage, Builder> {
        public MeaterLinkHeader header;
        public Long probeSerialNum;

        public TemperatureHistoryRequestMessage.Builder header(MeaterLinkHeader header) {
            this.header = header;
            return this;
        }

        public TemperatureHistoryRequestMessage.Builder probeSerialNum(Long probeSerialNum) {
            this.probeSerialNum = probeSerialNum;
            return this;
        }

        public TemperatureHistoryRequestMessage build() {
            // Both fields are required; missingRequiredFields reports whichever of the two are
            // null by name.
            if (this.header != null && this.probeSerialNum != null) {
                return new TemperatureHistoryRequestMessage(this.header, this.probeSerialNum, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.header, "header", this.probeSerialNum, "probeSerialNum");
            }
        }
    }
}
