/*
 * Encodes a bit string in DER form as tag 3, a length, a leading byte giving the count of unused
 * trailing bits, then the bits themselves.
 */
package encoding.der;

import java.io.IOException;
import java.io.OutputStream;

public final class BitString extends BitStringBase {

	public BitString(final byte[] array) {
		super(array);
	}

	@Override
	public final void encode(final CipherKeyProvider cipherKeyProvider) throws IOException {
		final byte[] data = super.data;
		final byte[] array = (byte[])((data == null) ? null : ((byte[])data.clone()));
		if (super.padBits > 0) {
			final byte[] array2 = array;
			final int n = array.length - 1;
			// Works on a clone, so the stored bytes keep their unused bits. With padBits 3, a last
			// byte of 0xFF is masked by 255 << 3 to 0xF8.
			array2[n] &= 255 << super.padBits;
		}
		final byte[] array3 = new byte[array.length + 1];
		array3[0] = (byte)super.padBits;
		System.arraycopy(array, 0, array3, 1, array.length);
		cipherKeyProvider.writeTag(3);
		final int length = array3.length;
		cipherKeyProvider.writeLength(length);
		((OutputStream)cipherKeyProvider.stream).write(array3);
	}

	@Override
	public final int getEncodedLength() {
		// Counts the tag byte, the length field, the pad-count byte and the data: 4 data bytes
		// give 1 + 1 + 1 + 4 = 7.
		return Lengths.lengthFieldSize(super.data.length + 1) + 1 + super.data.length + 1;
	}
}
