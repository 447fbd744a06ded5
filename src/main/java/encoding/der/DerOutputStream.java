/*
 * A DER output stream whose writeObject converts any element to its DER object, which then writes
 * itself back into this stream.
 */
package encoding.der;

import java.io.IOException;

public final class DerOutputStream extends CipherKeyProvider {
	public DerOutputStream(final Object o) {
		super(o);
	}

	@Override
	public final DerOutputStream getSelf() {
		return this;
	}

	@Override
	public final void writeObject(final Asn1Element asn1Element) {
		try {
			if (asn1Element == null) {
				throw new IOException("null object detected");
			}
			asn1Element.toAsn1Object().toDerObject().encode(this);
		} catch (Throwable thrown) {
			// Checked exceptions, including the IOException for a null element, leave through
			// sneakyThrow unwrapped, even though writeObject declares none.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T)thrown;
	}
}
