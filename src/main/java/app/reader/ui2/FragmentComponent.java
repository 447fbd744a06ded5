package app.reader.ui2;

/**
 * The injector that Hilt's generated component implements for EpubBookmarkActionsFragment. It has no members to inject,
 * so the base class only casts the component to it once, on attach.
 */
public interface FragmentComponent {
}
