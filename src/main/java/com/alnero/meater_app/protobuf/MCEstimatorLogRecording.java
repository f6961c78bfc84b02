/*
 * Defines an immutable Wire protobuf message for one estimator log sample: five required int32
 * values plus a required ProbeCookState enum. Values are gathered in the nested Builder, and
 * build() refuses to create an instance while any of the six is null. The private adapter writes
 * the fields in tag order and reads them back tag by tag into a Builder. Tags it does not
 * recognise are kept as raw unknown-field bytes, so they survive decoding and re-encoding.
 * newBuilder() copies an instance back into a Builder for edits, and redact() returns a copy
 * without the unknown bytes.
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

public final class MCEstimatorLogRecording extends Message<MCEstimatorLogRecording, MCEstimatorLogRecording.Builder> {
    /**
     * The single codec for this type; every constructor hands it to Message, and it is what turns
     * instances into bytes and back.
     */
    public static final ProtoAdapter<MCEstimatorLogRecording> ADAPTER = new ProtoAdapter_MCEstimatorLogRecording();
    public static final ProbeCookState DEFAULT_COOKSTATE = ProbeCookState.COOK_STATE_NOT_STARTED;
    public static final Integer DEFAULT_AMBIENT = 0;
    public static final Integer DEFAULT_ELAPSEDTIME = 0;
    public static final Integer DEFAULT_INTERNAL = 0;
    public static final Integer DEFAULT_TARGET = 0;
    public static final Integer DEFAULT_TIMEREMAININGESTIMATE = 0;
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but the tag in each annotation fixes the encoding:
     * elapsedTime 1, timeRemainingEstimate 2, internal 3, ambient 4, target 5, cookState 6, the
     * same order as the constructor parameters.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer ambient;
    @WireField(
            tag = 6,
            adapter = "com.alnero.meater_app.protobuf.ProbeCookState#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ProbeCookState cookState;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer elapsedTime;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer internal;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer target;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer timeRemainingEstimate;

    /**
     * Starts with no unknown bytes and checks nothing for null; only Builder.build() enforces the
     * required fields.
     */
    public MCEstimatorLogRecording(Integer elapsedTime, Integer timeRemainingEstimate, Integer internal, Integer ambient, Integer target, ProbeCookState cookState) {
        this(elapsedTime, timeRemainingEstimate, internal, ambient, target, cookState, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not model, so that re-encoding
     * writes them back out unchanged.
     */
    public MCEstimatorLogRecording(Integer elapsedTime, Integer timeRemainingEstimate, Integer internal, Integer ambient, Integer target, ProbeCookState cookState, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.elapsedTime = elapsedTime;
        this.timeRemainingEstimate = timeRemainingEstimate;
        this.internal = internal;
        this.ambient = ambient;
        this.target = target;
        this.cookState = cookState;
    }

    /**
     * Copies all six fields and the unknown bytes into a fresh Builder; because the fields are
     * final, changing the builder never alters this instance.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.elapsedTime = this.elapsedTime;
        builder.timeRemainingEstimate = this.timeRemainingEstimate;
        builder.internal = this.internal;
        builder.ambient = this.ambient;
        builder.target = this.target;
        builder.cookState = this.cookState;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MCEstimatorLogRecording)) {
            return false;
        }
        MCEstimatorLogRecording o = (MCEstimatorLogRecording) other;
        // Unknown bytes count toward equality, so two recordings with the same six values but
        // different unrecognised extras are not equal.
        if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.elapsedTime, o.elapsedTime) && Internal.equals(this.timeRemainingEstimate, o.timeRemainingEstimate) && Internal.equals(this.internal, o.internal) && Internal.equals(this.ambient, o.ambient) && Internal.equals(this.target, o.target) && Internal.equals(this.cookState, o.cookState)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Message caches the hash in its hashCode field, with 0 meaning not yet computed; a hash
        // that genuinely comes out as 0 is therefore recomputed on every call.
        int cachedHash = this.hashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        int cookStateHash = 0;
        // Each step multiplies the running value by 37 and adds the next field's hash in tag
        // order, with null counting as 0; for example, an unknown-bytes hash u and elapsedTime 5
        // give u*37 + 5, since an Integer hashes to its own value.
        int result = (unknownFields().hashCode() * 37) + (this.elapsedTime != null ? this.elapsedTime.hashCode() : 0);
        int hashCode = (result * 37) + (this.timeRemainingEstimate != null ? this.timeRemainingEstimate.hashCode() : 0);
        int hashCode2 = (hashCode * 37) + (this.internal != null ? this.internal.hashCode() : 0);
        int hashCode3 = (hashCode2 * 37) + (this.ambient != null ? this.ambient.hashCode() : 0);
        int result2 = (hashCode3 * 37) + (this.target != null ? this.target.hashCode() : 0);
        if (this.cookState != null) {
            cookStateHash = this.cookState.hashCode();
        }
        this.hashCode = (result2 * 37) + cookStateHash;
        return this.hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.elapsedTime != null) {
            builder.append(", elapsedTime=");
            builder.append(this.elapsedTime);
        }
        if (this.timeRemainingEstimate != null) {
            builder.append(", timeRemainingEstimate=");
            builder.append(this.timeRemainingEstimate);
        }
        if (this.internal != null) {
            builder.append(", internal=");
            builder.append(this.internal);
        }
        if (this.ambient != null) {
            builder.append(", ambient=");
            builder.append(this.ambient);
        }
        if (this.target != null) {
            builder.append(", target=");
            builder.append(this.target);
        }
        if (this.cookState != null) {
            builder.append(", cookState=");
            builder.append(this.cookState);
        }
        // Each present field was appended with a leading ", ", so replacing the first two
        // characters swaps that separator for the prefix: ", elapsedTime=5, target=70" becomes
        // "MCEstimatorLogRecording{elapsedTime=5, target=70}". With no fields set the buffer is
        // empty, so the result is "MCEstimatorLogRecording{}".
        StringBuilder replace = builder.replace(0, 2, "MCEstimatorLogRecording{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_MCEstimatorLogRecording extends ProtoAdapter<MCEstimatorLogRecording> {
        ProtoAdapter_MCEstimatorLogRecording() {
            // LENGTH_DELIMITED tells the writer to emit this message with a length prefix when it
            // is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, MCEstimatorLogRecording.class);
        }

        public int encodedSize(MCEstimatorLogRecording value) {
            // Must add up exactly the parts that encode writes (tags 1 to 6 plus the unknown
            // bytes); if one method changes, the other must change with it.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.elapsedTime) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.timeRemainingEstimate) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.internal) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.ambient) + ProtoAdapter.INT32.encodedSizeWithTag(5, value.target) + ProbeCookState.ADAPTER.encodedSizeWithTag(6, value.cookState) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MCEstimatorLogRecording value) throws IOException {
            // Known fields go out in ascending tag order, and the retained unknown bytes are
            // appended after them exactly as stored.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.elapsedTime);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.timeRemainingEstimate);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.internal);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ambient);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.target);
            ProbeCookState.ADAPTER.encodeWithTag(writer, 6, value.cookState);
            writer.writeBytes(value.unknownFields());
        }

        public MCEstimatorLogRecording decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage to close this message's
            // scope; nextTag returns -1 once the message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Tags may arrive in any order, and a repeated tag overwrites the builder value,
                // so the last occurrence wins.
                switch (tag) {
                    case 1:
                        builder.elapsedTime(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.timeRemainingEstimate(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.internal(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.ambient(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.target(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        try {
                            builder.cookState(ProbeCookState.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    default:
                        // Any other tag is read as raw data in whatever wire encoding it carries
                        // and stored among the unknown fields, so it is kept through a decode and
                        // encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Works on a copy and drops only the unknown bytes; all six known fields are kept, because
         * none is annotated for redaction and none is a nested message.
         */
        public MCEstimatorLogRecording redact(MCEstimatorLogRecording value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector with public fields; each setter returns this so that calls can be chained
     * before build().
     */
    public static final class Builder extends Message.Builder<MCEstimatorLogRecording, Builder> {
        public Integer ambient;
        public ProbeCookState cookState;
        public Integer elapsedTime;
        public Integer internal;
        public Integer target;
        public Integer timeRemainingEstimate;

        public Builder ambient(Integer ambient) {
            this.ambient = ambient;
            return this;
        }

        public Builder cookState(ProbeCookState cookState) {
            this.cookState = cookState;
            return this;
        }

        public Builder elapsedTime(Integer elapsedTime) {
            this.elapsedTime = elapsedTime;
            return this;
        }

        public Builder internal(Integer internal) {
            this.internal = internal;
            return this;
        }

        public Builder target(Integer target) {
            this.target = target;
            return this;
        }

        public Builder timeRemainingEstimate(Integer timeRemainingEstimate) {
            this.timeRemainingEstimate = timeRemainingEstimate;
            return this;
        }

        public MCEstimatorLogRecording build() {
            // All six fields are required; if any is null, the exception built by
            // missingRequiredFields names each field left unset.
            if (this.elapsedTime == null || this.timeRemainingEstimate == null || this.internal == null || this.ambient == null || this.target == null || this.cookState == null) {
                throw Internal.missingRequiredFields(this.elapsedTime, "elapsedTime", this.timeRemainingEstimate, "timeRemainingEstimate", this.internal, "internal", this.ambient, "ambient", this.target, "target", this.cookState, "cookState");
            }
            return new MCEstimatorLogRecording(this.elapsedTime, this.timeRemainingEstimate, this.internal, this.ambient, this.target, this.cookState, buildUnknownFields());
        }
    }
}
