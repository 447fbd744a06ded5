package app.epub.info;

/**
 * The injector that Hilt's generated component implements for EpubBookInfoFragment. It has no members to inject,
 * so the base class only casts the component to it once, on attach.
 */
public interface EpubComponent {
}
