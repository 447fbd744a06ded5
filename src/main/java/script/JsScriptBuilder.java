package script;

/**
 * Starts a script call for the reader's web view: prefix, first, separator, second, then the
 * trailing separator (EpubWebController.setTextAppearance gives "Viewer.setTextAppearance(id, [red, ").
 */
public final class JsScriptBuilder {

    private JsScriptBuilder() {
    }

    public static StringBuilder builderOf(int first, int second, String prefix, String separator, String trailing) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(trailing);
    }
}
