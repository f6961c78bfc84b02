/*
 * Defines an immutable Wire protobuf message for a user-facing notification about one probe. It
 * carries a nested MCProbe identifier, an MCNotificationType enum, and a title and body string,
 * and all four are required. The Builder collects the values, and build() rejects any left null.
 * The private adapter encodes the fields in tag order, delegating the probe to MCProbe's adapter
 * as a length-delimited sub-message. Decoding keeps unrecognised tags as unknown bytes, and
 * redaction strips unknown bytes both here and in the nested probe.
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

public final class MCNotificationMessage extends Message<MCNotificationMessage, MCNotificationMessage.Builder> {
    public static final ProtoAdapter<MCNotificationMessage> ADAPTER = new ProtoAdapter_MCNotificationMessage();
    public static final MCNotificationType DEFAULT_NOTIFICATIONTYPE = MCNotificationType.NOTIFICATION_TYPE_INFO;
    public static final String DEFAULT_BODY = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Tags are probeID 1, notificationType 2, title 3, body 4; the constructors take them in that
     * tag order, not in declaration order.
     */
    @WireField(
            tag = 2,
            adapter = "com.alnero.meater_app.protobuf.MCNotificationType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final MCNotificationType notificationType;
    /**
     * A nested message rather than a plain string, so it is encoded and decoded through
     * MCProbe.ADAPTER and compared using MCProbe.equals.
     */
    @WireField(
            tag = 1,
            adapter = "com.alnero.meater_app.protobuf.MCProbe#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final MCProbe probeID;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String body;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String title;

    /**
     * Starts with no unknown bytes and performs no null checks; only Builder.build() enforces the
     * four required fields.
     */
    public MCNotificationMessage(MCProbe probeID, MCNotificationType notificationType, String title, String body) {
        this(probeID, notificationType, title, body, ByteString.EMPTY);
    }

    public MCNotificationMessage(MCProbe probeID, MCNotificationType notificationType, String title, String body, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.probeID = probeID;
        this.notificationType = notificationType;
        this.title = title;
        this.body = body;
    }

    /**
     * Copies the fields and unknown bytes into a new Builder; the nested MCProbe is shared rather
     * than rebuilt, which is harmless because its fields are final.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.probeID = this.probeID;
        builder.notificationType = this.notificationType;
        builder.title = this.title;
        builder.body = this.body;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MCNotificationMessage)) {
            return false;
        }
        MCNotificationMessage o = (MCNotificationMessage) other;
        // Unknown bytes take part in equality, and probeID is compared with MCProbe.equals, which
        // in turn compares that probe's own unknown bytes.
        if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.probeID, o.probeID) && Internal.equals(this.notificationType, o.notificationType) && Internal.equals(this.title, o.title) && Internal.equals(this.body, o.body)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int cachedHash = this.hashCode;
        int bodyHash = 0;
        // A cached value of 0 means not yet computed, so a real hash of 0 is recomputed each time.
        if (cachedHash != 0) {
            return cachedHash;
        }
        // Folds the unknown-bytes hash, probeID, notificationType and title, multiplying by 37
        // after each term; the body hash is then added as the last term, with null counting as 0.
        int result = ((((((unknownFields().hashCode() * 37) + (this.probeID != null ? this.probeID.hashCode() : 0)) * 37) + (this.notificationType != null ? this.notificationType.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37;
        if (this.body != null) {
            bodyHash = this.body.hashCode();
        }
        int result2 = result + bodyHash;
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.probeID != null) {
            builder.append(", probeID=");
            builder.append(this.probeID);
        }
        if (this.notificationType != null) {
            builder.append(", notificationType=");
            builder.append(this.notificationType);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.body != null) {
            builder.append(", body=");
            builder.append(this.body);
        }
        // The leading ", " of the first present field becomes the prefix: a title "Done" alone
        // gives "MCNotificationMessage{title=Done}". The probe prints through its own toString,
        // and the strings are printed without quotes.
        StringBuilder replace = builder.replace(0, 2, "MCNotificationMessage{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_MCNotificationMessage extends ProtoAdapter<MCNotificationMessage> {
        ProtoAdapter_MCNotificationMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, MCNotificationMessage.class);
        }

        public int encodedSize(MCNotificationMessage value) {
            // Has to sum exactly what encode writes, including the nested probe's tagged size and
            // the unknown bytes.
            return MCProbe.ADAPTER.encodedSizeWithTag(1, value.probeID) + MCNotificationType.ADAPTER.encodedSizeWithTag(2, value.notificationType) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.body) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MCNotificationMessage value) throws IOException {
            // Writes tags 1 to 4 in order and then appends the retained unknown bytes.
            MCProbe.ADAPTER.encodeWithTag(writer, 1, value.probeID);
            MCNotificationType.ADAPTER.encodeWithTag(writer, 2, value.notificationType);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.body);
            writer.writeBytes(value.unknownFields());
        }

        public MCNotificationMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs beginMessage with endMessage; nextTag returns -1 at the end of this
            // message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // Decodes the nested probe as a complete MCProbe; a repeated tag 1
                        // replaces any earlier probe.
                        builder.probeID(MCProbe.ADAPTER.decode(reader));
                        break;
                    case 2:
                        try {
                            builder.notificationType(MCNotificationType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 3:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.body(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read raw in their own wire encoding and kept for
                        // re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Redacts a copy by running the nested probe through MCProbe.ADAPTER.redact, which drops
         * that probe's unknown bytes, then drops this message's own unknown bytes; title and body
         * are left as they are.
         */
        public MCNotificationMessage redact(MCNotificationMessage value) {
            Builder builder = value.newBuilder();
            // The check avoids passing null into the nested redact when the instance came from a
            // constructor without a probe.
            if (builder.probeID != null) {
                builder.probeID = MCProbe.ADAPTER.redact(builder.probeID);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MCNotificationMessage, Builder> {
        public String body;
        public MCNotificationType notificationType;
        public MCProbe probeID;
        public String title;

        public Builder probeID(MCProbe probeID) {
            this.probeID = probeID;
            return this;
        }

        public Builder notificationType(MCNotificationType notificationType) {
            this.notificationType = notificationType;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        /**
         * All four fields are required; the thrown exception names each one that is null.
         */
        public MCNotificationMessage build() {
            if (this.probeID == null || this.notificationType == null || this.title == null || this.body == null) {
                throw Internal.missingRequiredFields(this.probeID, "probeID", this.notificationType, "notificationType", this.title, "title", this.body, "body");
            }
            return new MCNotificationMessage(this.probeID, this.notificationType, this.title, this.body, buildUnknownFields());
        }
    }
}
