package book.ui;

/**
 * The injector that Hilt's fragment component implements for the fragments built on
 * BaseHiltFragment. They have no members to inject, so the fragment only checks that the
 * component is one.
 */
public interface RealConnection {
}
