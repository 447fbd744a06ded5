package app.text;

/**
 * One modifier of a VariableResolver: when matches() holds, every key of the source map takes
 * replacement(), and a null replacement removes the key.
 */
public interface Modifier
{
    boolean matches();

    String replacement();
}
