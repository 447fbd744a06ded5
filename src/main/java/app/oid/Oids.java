package app.oid;

import encoding.der.ObjectIdentifier;

public interface Oids
{
    /**
     * Dotted-decimal form; interface fields are implicitly public, static and final.
     */
    ObjectIdentifier oid = new ObjectIdentifier("1.2.250.1.223.101.256.1");
}
