/*
 * Deprecated interface extending y_2 with one method, Z, that returns a z_2.
 */
package androidx.lifecycle;

@Deprecated
public interface A_2 extends y_2 {
    z_2 Z();
}
