package app.notelist;

/**
 * The injector that Hilt's fragment component implements for NoteListFragment. The fragment has
 * no injected members, so HiltFragment only casts the component to it once, on attach.
 */
public interface NoteListFragmentInjector {
}
