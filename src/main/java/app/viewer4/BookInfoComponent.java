package app.viewer4;

/**
 * The injector that Hilt's generated component implements for ViewerBookInfoDialog. It has no members to inject,
 * so the base class only casts the component to it once, on attach.
 */
public interface BookInfoComponent {
}
