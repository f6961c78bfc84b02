/*
 * Defines a protobuf message, built on the Wire library, that holds a temperature history. It has
 * a required uint32 start time, a required uint32 interval and a repeated list of
 * TemperatureRecording values. Instances are immutable: newBuilder copies the fields into a
 * mutable Builder, and build checks the required fields again. The nested adapter writes tags 1, 2
 * and 3, and decodes by looping over tags into a Builder. It keeps unrecognized tags as unknown
 * fields, so they are written back out on the next encode.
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

public final class TemperatureHistory extends Message<TemperatureHistory, TemperatureHistory.Builder> {
    public static final ProtoAdapter<TemperatureHistory> ADAPTER = new ProtoAdapter_TemperatureHistory();
    public static final Integer DEFAULT_STARTTIME = 0;
    public static final Integer DEFAULT_INTERVAL = 0;
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Integer startTime;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Integer interval;
    @WireField(
            adapter = "com.alnero.meater_app.protobuf.TemperatureRecording#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<TemperatureRecording> values;

    /**
     * Creates a message with no unknown fields by passing ByteString.EMPTY.
     */
    public TemperatureHistory(Integer startTime, Integer interval, List<TemperatureRecording> values) {
        this(startTime, interval, values, ByteString.EMPTY);
    }

    public TemperatureHistory(Integer startTime, Integer interval, List<TemperatureRecording> values, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.startTime = startTime;
        this.interval = interval;
        // Stores an immutable copy of the list, so later changes to the caller's list or a
        // builder's list do not reach this message.
        this.values = Internal.immutableCopyOf("values", values);
    }

    public TemperatureHistory.Builder newBuilder() {
        TemperatureHistory.Builder builder = new TemperatureHistory.Builder();
        builder.startTime = this.startTime;
        builder.interval = this.interval;
        // Gives the builder its own mutable copy, so adding to builder.values leaves this instance
        // unchanged.
        builder.values = Internal.copyOf("values", this.values);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TemperatureHistory)) {
            return false;
        } else {
            TemperatureHistory o = (TemperatureHistory) other;
            // Unknown fields take part in equality, so two histories that differ only in preserved
            // unknown tags are not equal.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.startTime, o.startTime) && Internal.equals(this.interval, o.interval) && Internal.equals(this.values, o.values);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A
        // history whose real hash is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.startTime != null ? this.startTime.hashCode() : 0);
            result = result * 37 + (this.interval != null ? this.interval.hashCode() : 0);
            // A null values list adds 1 instead of 0, unlike the two Integer fields.
            result = result * 37 + (this.values != null ? this.values.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.startTime != null) {
            builder.append(", startTime=").append(this.startTime);
        }

        if (this.interval != null) {
            builder.append(", interval=").append(this.interval);
        }

        if (this.values != null) {
            builder.append(", values=").append(this.values);
        }

        // Each present field is prefixed with ", ", and replacing the first two characters fixes
        // the start. For example, ", startTime=5, interval=10" becomes
        // "TemperatureHistory{startTime=5, interval=10}". When every field is null, the replace on
        // an empty buffer simply inserts the prefix, giving "TemperatureHistory{}".
        return builder.replace(0, 2, "TemperatureHistory{").append('}').toString();
    }

    private static final class ProtoAdapter_TemperatureHistory extends ProtoAdapter<TemperatureHistory> {
        ProtoAdapter_TemperatureHistory() {
            super(FieldEncoding.LENGTH_DELIMITED, TemperatureHistory.class);
        }

        public int encodedSize(TemperatureHistory value) {
            // The sum of the three tagged fields plus the raw unknown bytes must match what encode
            // writes, because enclosing messages use this size as the length prefix.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.startTime) + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.interval) + TemperatureRecording.ADAPTER.asRepeated().encodedSizeWithTag(3, value.values) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TemperatureHistory value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.startTime);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.interval);
            if (value.values != null) {
                TemperatureRecording.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.values);
            }

            // Preserved unknown bytes are appended after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public TemperatureHistory decode(ProtoReader reader) throws IOException {
            TemperatureHistory.Builder builder = new TemperatureHistory.Builder();
            // The token from beginMessage must be handed back to endMessage when the message ends.
            long token = reader.beginMessage();

            while (true) {
                int tag;
                FieldEncoding fieldEncoding;
                tag = reader.nextTag();

                // Tag -1 marks the end of this message. build then throws if tag 1 or tag 2 never
                // appeared.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.startTime(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.interval(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        // Each occurrence of tag 3 appends one recording, so the list keeps wire
                        // order, and any duplicates are kept.
                        builder.values.add(TemperatureRecording.ADAPTER.decode(reader));
                        break;
                    default:
                        // Keep fields this version doesn't know so they survive re-encoding
                        fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public TemperatureHistory redact(TemperatureHistory value) {
            TemperatureHistory.Builder builder = value.newBuilder();
            // Each recording is redacted by its own adapter and all unknown fields are dropped.
            // startTime and interval are kept unchanged.
            Internal.redactElements(builder.values, TemperatureRecording.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<TemperatureHistory, TemperatureHistory.Builder> {
        public Integer startTime;
        public Integer interval;
        /**
         * Starts as an empty mutable list, so decode can add recordings directly.
         */
        public List<TemperatureRecording> values = Internal.newMutableList();

        public Builder() {
        }

        public TemperatureHistory.Builder startTime(Integer startTime) {
            this.startTime = startTime;
            return this;
        }

        public TemperatureHistory.Builder interval(Integer interval) {
            this.interval = interval;
            return this;
        }

        /**
         * The list is stored by reference after a null-element check. The copy happens later, in
         * the TemperatureHistory constructor.
         */
        public TemperatureHistory.Builder values(List<TemperatureRecording> values) {
            Internal.checkElementsNotNull(values);
            this.values = values;
            return this;
        }

        public TemperatureHistory build() {
            // Only startTime and interval are required, and values may be empty.
            if (this.startTime != null && this.interval != null) {
                return new TemperatureHistory(this.startTime, this.interval, this.values, this.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.startTime, "startTime", this.interval, "interval");
            }
        }
    }
}
