/*
 * Defines an immutable Wire protobuf message that holds one required probe identifier string under
 * tag 1. Other messages, such as MCNotificationMessage, nest it as a sub-message. The Builder
 * enforces that the string is set. The private adapter encodes the string and then any retained
 * unknown bytes, and decoding keeps unrecognised tags as unknown fields. Redaction keeps the
 * identifier and drops only the unknown bytes.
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

public final class MCProbe extends Message<MCProbe, MCProbe.Builder> {
    /**
     * The codec shared with any message that nests a probe; MCNotificationMessage calls it to
     * encode, decode and redact its probeID field.
     */
    public static final ProtoAdapter<MCProbe> ADAPTER = new ProtoAdapter_MCProbe();
    public static final String DEFAULT_PROBEID = "";
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String probeID;

    public MCProbe(String probeID) {
        this(probeID, ByteString.EMPTY);
    }

    /**
     * Stores the identifier and the raw unknown bytes without checking either for null.
     */
    public MCProbe(String probeID, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.probeID = probeID;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.probeID = this.probeID;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MCProbe)) {
            return false;
        }
        MCProbe o = (MCProbe) other;
        // Equal only when both the identifier and the unknown bytes match.
        if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.probeID, o.probeID)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int cachedHash = this.hashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        // A single fold step: the unknown-bytes hash times 37 plus the identifier's String hash,
        // with null counting as 0; the result is cached, so a value of 0 is recomputed on each
        // call.
        int result = (unknownFields().hashCode() * 37) + (this.probeID != null ? this.probeID.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.probeID != null) {
            builder.append(", probeID=");
            builder.append(this.probeID);
        }
        // With probeID "A1" the buffer ", probeID=A1" becomes "MCProbe{probeID=A1}"; with no
        // identifier it is empty and yields "MCProbe{}".
        StringBuilder replace = builder.replace(0, 2, "MCProbe{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_MCProbe extends ProtoAdapter<MCProbe> {
        ProtoAdapter_MCProbe() {
            super(FieldEncoding.LENGTH_DELIMITED, MCProbe.class);
        }

        public int encodedSize(MCProbe value) {
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.probeID) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MCProbe value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.probeID);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Tag 1 sets the identifier, and a repeated tag 1 overwrites it; every other tag is stored
         * raw as an unknown field until nextTag returns -1.
         */
        public MCProbe decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.probeID(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        /**
         * Keeps the identifier and drops only the unknown bytes, working on a copy so the input is
         * unchanged.
         */
        public MCProbe redact(MCProbe value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MCProbe, Builder> {
        public String probeID;

        public Builder probeID(String probeID) {
            this.probeID = probeID;
            return this;
        }

        /**
         * A null identifier makes build() throw an exception naming probeID, so a decoded message
         * with no tag 1 fails here.
         */
        public MCProbe build() {
            if (this.probeID != null) {
                return new MCProbe(this.probeID, buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.probeID, "probeID");
        }
    }
}
