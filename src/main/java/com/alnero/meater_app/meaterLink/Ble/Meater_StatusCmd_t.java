/*
 * Packs and unpacks an 11-byte little-endian status command: a key byte at offset 0, a 16-bit crc
 * at 1, a 32-bit size at 3 and a 32-bit addr at 7.
 */
package com.alnero.meater_app.meaterLink.Ble;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class Meater_StatusCmd_t
{
	static final int OTA_CMD_BUFFER_SIZE = 11;

	Meater_ConnectionState_t key;

	int crc;
	
	int size;
	int addr;

	/**
	 * Uses absolute positions, so the caller's position is ignored, but the buffer's byte order is
	 * changed. It needs at least 11 bytes. The crc is sign-extended: 0xFFFF reads as -1.
	 */
	public static Meater_StatusCmd_t fromByteBuffer(ByteBuffer buffer)
	{
		Meater_StatusCmd_t value = new Meater_StatusCmd_t();
		buffer.order(ByteOrder.LITTLE_ENDIAN);

		((Buffer) buffer).position(0);
		value.key = Meater_ConnectionState_t.fromValue(buffer.get());

		((Buffer) buffer).position(1);
		value.crc = buffer.getShort();

		((Buffer) buffer).position(3);
		value.size = buffer.getInt();

		((Buffer) buffer).position(7);
		value.addr = buffer.getInt();
		return value;
	}

	public ByteBuffer toByteBuffer()
	{
		ByteBuffer buffer = ByteBuffer.allocate(11);
		buffer.order(ByteOrder.LITTLE_ENDIAN);

		((Buffer) buffer).position(0);
		// key must be set before calling, since its value is read directly.
		buffer.put((byte) key.value);

		((Buffer) buffer).position(1);
		buffer.putShort((short) crc);

		((Buffer) buffer).position(3);
		buffer.putInt(size);

		((Buffer) buffer).position(7);
		buffer.putInt(addr);

		// The buffer is returned with its position at 11, so the caller must flip or rewind it
		// before reading.
		return buffer;
	}
}
