/*
 * Holds a protobuf message made of a repeated list of MCEstimatorLogRecording values (field tag
 * 1), serialized through the Wire library. The static ADAPTER encodes, decodes and redacts it, and
 * unknown fields found while decoding are kept and written back out. Instances hold an immutable
 * list; changes go through newBuilder(), edits to the mutable Builder list, and build(), which
 * makes a new message.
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

public final class MCEstimatorLogMessage extends Message<MCEstimatorLogMessage, MCEstimatorLogMessage.Builder> {
    public static final ProtoAdapter<MCEstimatorLogMessage> ADAPTER = new ProtoAdapter_MCEstimatorLogMessage();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.alnero.meater_app.protobuf.MCEstimatorLogRecording#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MCEstimatorLogRecording> recordings;

    public MCEstimatorLogMessage(List<MCEstimatorLogRecording> recordings) {
        this(recordings, ByteString.EMPTY);
    }

    public MCEstimatorLogMessage(List<MCEstimatorLogRecording> recordings, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is copied into an immutable one, so later edits to the caller's list or a
        // Builder's list do not reach this message.
        this.recordings = Internal.immutableCopyOf("recordings", recordings);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder its own mutable copy, so editing it leaves this immutable message
        // unchanged.
        builder.recordings = Internal.copyOf("recordings", recordings);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MCEstimatorLogMessage)) return false;
        MCEstimatorLogMessage o = (MCEstimatorLogMessage) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(recordings, o.recordings);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really comes out as 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, an unknown-fields hash h and a list hash r give h * 37 + r.
            result = result * 37 + (recordings != null ? recordings.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (recordings != null) builder.append(", recordings=").append(recordings);
        // Replaces the leading ", " with the class prefix, giving
        // "MCEstimatorLogMessage{recordings=[...]}". With no list the builder is empty, and the
        // result is "MCEstimatorLogMessage{}".
        return builder.replace(0, 2, "MCEstimatorLogMessage{").append('}').toString();
    }

    private static final class ProtoAdapter_MCEstimatorLogMessage extends ProtoAdapter<MCEstimatorLogMessage> {
        ProtoAdapter_MCEstimatorLogMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, MCEstimatorLogMessage.class);
        }

        @Override
        public int encodedSize(MCEstimatorLogMessage value) {
            // Size is the tagged length of every recording plus the raw byte count of the kept
            // unknown fields.
            return MCEstimatorLogRecording.ADAPTER.asRepeated().encodedSizeWithTag(1, value.recordings)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MCEstimatorLogMessage value) throws IOException {
            if (value.recordings != null) MCEstimatorLogRecording.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.recordings);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MCEstimatorLogMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 when the enclosing message ends, which stops the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 occurrence adds one element, so repeated entries keep their wire
                    // order.
                    case 1: builder.recordings.add(MCEstimatorLogRecording.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are read by their wire encoding and kept, so
                        // re-encoding keeps them.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MCEstimatorLogMessage redact(MCEstimatorLogMessage value) {
            Builder builder = value.newBuilder();
            // Each recording is redacted through its own adapter, and the unknown fields are
            // dropped.
            Internal.redactElements(builder.recordings, MCEstimatorLogRecording.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MCEstimatorLogMessage, Builder> {
        public List<MCEstimatorLogRecording> recordings;

        public Builder() {
            recordings = Internal.newMutableList();
        }

        public Builder recordings(List<MCEstimatorLogRecording> recordings) {
            Internal.checkElementsNotNull(recordings);
            // The list is stored as given, not copied; build() makes the immutable copy.
            this.recordings = recordings;
            return this;
        }

        @Override
        public MCEstimatorLogMessage build() {
            return new MCEstimatorLogMessage(recordings, buildUnknownFields());
        }
    }
}
