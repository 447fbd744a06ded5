/*
 * A DER sequence that encodes tag 48 and a length, followed by each child's DER encoding, and
 * caches the summed child length.
 */
package encoding.der;

import app.fastlogin.FastLoginCallbacks;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public final class DerSequence extends ElementSequence {
	// Negative until the content length has been computed.
	public int cachedContentLength;

	public DerSequence(final FastLoginCallbacks fastLoginCallbacks) {
		super(0);
		this.items = new Vector();
		// Copies the elements into a fresh vector, so later changes to the callbacks' vector do
		// not reach this sequence.
		for (int i = 0; i != ((Vector)fastLoginCallbacks.vector).size(); ++i) {
			this.items.addElement((Asn1Element)((Vector)fastLoginCallbacks.vector).elementAt(i));
		}
		this.cachedContentLength = -1;
	}

	@Override
	public final void encode(final CipherKeyProvider cipherKeyProvider) throws IOException {
		final DerOutputStream self = cipherKeyProvider.getSelf();
		// The content length must be known before anything is written, because the length field
		// precedes the children.
		final int contentLength = this.contentLength();
		cipherKeyProvider.writeTag(48);
		cipherKeyProvider.writeLength(contentLength);
		final Enumeration<Asn1Element> elements = this.items.elements();
		while (elements.hasMoreElements()) {
			self.writeObject(elements.nextElement());
		}
	}

	@Override
	public final int getEncodedLength() {
		final int contentLength = this.contentLength();
		return Lengths.lengthFieldSize(contentLength) + 1 + contentLength;
	}

	public final int contentLength() {
		if (this.cachedContentLength < 0) {
			int n = 0;
			final Enumeration<Asn1Element> elements = this.items.elements();
			while (elements.hasMoreElements()) {
				n += elements.nextElement().toAsn1Object().toDerObject().getEncodedLength();
			}
			// Computed once and never reset, so items added afterward are not counted. For
			// example, two OctetStrings of 3 and 5 bytes give 5 + 7 = 12, and getEncodedLength
			// returns 1 + 1 + 12 = 14.
			this.cachedContentLength = n;
		}
		return this.cachedContentLength;
	}

	public DerSequence() {
	}
}
