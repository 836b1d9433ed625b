/*
 * Lets an encoder write exactly one value for one field. The first add passes the value to the
 * sink together with the current fieldDescriptor and nameOmitted, then marks the context used, and
 * any later add throws EncodingException. The sink is cast to StreamEncoder for kind 0 and to
 * ValueWriter otherwise, so the sink given to the constructor must match the kind. fieldDescriptor
 * and nameOmitted are public, are read when add runs, and fieldDescriptor starts out null.
 */
package app.core2;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;
import encoders.ValueSink;
import writers.ValueWriter;

import java.io.IOException;

// kind 0 writes through a StreamEncoder, any other kind through a ValueWriter
public final class FieldEncoderContext implements ValueEncoderContext {
    public FieldDescriptor fieldDescriptor;
    public final int kind;
    /**
     * Set on the first add and never cleared by this class, so each instance accepts a single
     * value.
     */
    public boolean valueWritten;
    public boolean nameOmitted;
    public final ValueSink output;

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        switch (this.kind) {
            case 0:
                // The flag is set before the write, so a write that throws IOException still
                // leaves the context counted as used.
                if (!this.valueWritten) {
                    this.valueWritten = true;
                    FieldDescriptor fieldDescriptor = this.fieldDescriptor;
                    boolean omitName = this.nameOmitted;
                    StreamEncoder streamEncoder = (StreamEncoder) this.output;
                    streamEncoder.addString(fieldDescriptor, str, omitName);
                    return this;
                }
                throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
            default:
                if (!this.valueWritten) {
                    this.valueWritten = true;
                    FieldDescriptor fieldDescriptor2 = this.fieldDescriptor;
                    boolean omitName2 = this.nameOmitted;
                    ValueWriter valueWriter = (ValueWriter) this.output;
                    valueWriter.addString(fieldDescriptor2, str, omitName2);
                    return this;
                }
                throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        switch (this.kind) {
            case 0:
                if (!this.valueWritten) {
                    this.valueWritten = true;
                    FieldDescriptor fieldDescriptor = this.fieldDescriptor;
                    boolean omitName = this.nameOmitted;
                    StreamEncoder streamEncoder = (StreamEncoder) this.output;
                    // A boolean is written through addInt as 1 for true and 0 for false.
                    streamEncoder.addInt(fieldDescriptor, value ? 1 : 0, omitName);
                    return this;
                }
                throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
            default:
                if (!this.valueWritten) {
                    this.valueWritten = true;
                    FieldDescriptor fieldDescriptor2 = this.fieldDescriptor;
                    boolean omitName2 = this.nameOmitted;
                    ValueWriter valueWriter = (ValueWriter) this.output;
                    valueWriter.addInt(fieldDescriptor2, value ? 1 : 0, omitName2);
                    return this;
                }
                throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
    }

    public FieldEncoderContext(ValueSink valueSink, int kind) {
        this.kind = kind;
        this.valueWritten = false;
        this.nameOmitted = false;
        this.output = valueSink;
    }
}
