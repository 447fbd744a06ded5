/*
 * A DER octet string holding a byte array, written as tag 4, the length, then the bytes exactly as
 * stored.
 */
package encoding.der;

import java.io.IOException;
import java.io.OutputStream;

public final class OctetString extends BytesValue {
	public OctetString(final byte[] data) {
		if (data == null) {
			throw new NullPointerException("string cannot be null");
		}
		super.data = data;
	}

	@Override
	public final void encode(final CipherKeyProvider cipherKeyProvider) throws IOException {
		final byte[] data = super.data;
		cipherKeyProvider.writeTag(4);
		cipherKeyProvider.writeLength(data.length);
		((OutputStream)cipherKeyProvider.stream).write(data);
	}

	@Override
	public final int getEncodedLength() {
		// For 200 bytes this gives tag 1 + length field 2 + 200 = 203.
		return Lengths.lengthFieldSize(super.data.length) + 1 + super.data.length;
	}
}
