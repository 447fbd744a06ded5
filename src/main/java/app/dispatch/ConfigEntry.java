/*
 * Mutable holder of a key, a value, a count and an enabled flag.
 */
package app.dispatch;

public final class ConfigEntry {
    public String key;
    public String value;
    public int count;
    public boolean enabled;
}
