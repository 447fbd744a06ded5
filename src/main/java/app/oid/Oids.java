/*
 * Exposes one fixed ASN.1 object identifier as a shared interface constant.
 */
package app.oid;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public interface Oids
{
    ASN1ObjectIdentifier oid = new ASN1ObjectIdentifier("1.2.250.1.223.101.256.1");
}
