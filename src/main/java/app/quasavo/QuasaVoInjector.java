package app.quasavo;

/**
 * The injector that Hilt's fragment component implements for QuasaVoFragment (the note list
 * toolbar). The fragment has no injected members, so HiltBaseFragment only casts the component
 * to it once, on attach.
 */
public interface QuasaVoInjector {
}
