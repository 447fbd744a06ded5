/*
 * A base for ordered ASN.1 element collections kept in a Vector. It provides element-wise
 * equality, order-sensitive hashing, snapshot iteration and conversion to a DerSequence.
 */
package encoding.der;

import app.util2.ArrayUtils;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public abstract class ElementSequence extends Asn1Object implements Iterable {
	public Vector items;

	public ElementSequence() {
		this.items = new Vector();
	}

	@Override
	public final boolean asn1Equals(final Asn1Object asn1Object) {
		if (asn1Object instanceof ElementSequence) {
			final ElementSequence elementSequence = (ElementSequence)asn1Object;
			// Sequences of different sizes never match. Otherwise elements are compared pairwise,
			// in order, after each is converted to its Asn1Object.
			if (this.items.size() != elementSequence.items.size()) {
				return false;
			}
			final Enumeration<Asn1Element> elements = this.items.elements();
			final Enumeration<Asn1Element> elements2 = elementSequence.items.elements();
			while (elements.hasMoreElements()) {
				final Asn1Object d = elements.nextElement().toAsn1Object();
				final Asn1Object d2 = elements2.nextElement().toAsn1Object();
				if (d != d2 && !d.equals(d2)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		final Enumeration<Asn1Element> elements = this.items.elements();
		int n = this.items.size();
		while (elements.hasMoreElements()) {
			// Starts from the size and folds in each element's hash as n * 17 XOR hash, so element
			// order changes the result.
			n = (n * 17 ^ elements.nextElement().hashCode());
		}
		return n;
	}

	@Override
	public final Iterator<Asn1Element> iterator() {
		// Copies the items into an array first, so the iterator does not see later changes to
		// items.
		final Asn1Element[] array = new Asn1Element[this.items.size()];
		for (int i = 0; i != this.items.size(); ++i) {
			array[i] = (Asn1Element)this.items.elementAt(i);
		}
		return new ArrayUtils.ArrayIterator<Asn1Element>(array);
	}

	@Override
	public final Asn1Object toDerObject() {
		final DerSequence derSequence = new DerSequence();
		derSequence.cachedContentLength = -1;
		// The DER form shares this vector rather than copying it, so changes made through either
		// object show in both. Its cache starts at -1, so the length is computed on first use.
		derSequence.items = this.items;
		return derSequence;
	}

	@Override
	public final String toString() {
		return this.items.toString();
	}

	// Leaves the vector unset; the subclass fills it itself.
	public ElementSequence(final int unused) {
	}
}
