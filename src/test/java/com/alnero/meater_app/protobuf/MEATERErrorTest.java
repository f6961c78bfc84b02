/*
 * Checks the Wire message MEATERError. A message with text and an unknown field must come back
 * unchanged after it is encoded and decoded through its ADAPTER. Decoding empty bytes must be
 * refused, because the error text is required.
 */
package com.alnero.meater_app.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.squareup.wire.FieldEncoding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MEATERErrorTest {

    @Test
    public void errorMessageSurvivesTheWireWithItsUnknownFields() throws IOException {
        MEATERError sent = new MEATERError.Builder()
                .errorMessage("probe not found")
                .addUnknownField(7, FieldEncoding.VARINT, 42L)
                .build();

        byte[] bytes = MEATERError.ADAPTER.encode(sent);
        MEATERError received = MEATERError.ADAPTER.decode(bytes);

        assertEquals(sent, received);
        assertEquals("probe not found", received.errorMessage);
        // encodedSize must predict exactly the number of bytes that encode wrote.
        assertEquals(bytes.length, MEATERError.ADAPTER.encodedSize(sent));
    }

    @Test
    public void messageWithoutTheRequiredTextIsRefused() {
        try {
            // Zero bytes decode to a message with no fields set at all; either exception type
            // counts as the refusal.
            MEATERError.ADAPTER.decode(ByteString.EMPTY);
            fail("decoding a message without errorMessage must fail");
        } catch (IllegalStateException | IOException expected) {
            // Wire reports the missing required field.
        }
    }
}
