package app.epub.controller;

/**
 * The injector that Hilt's generated component implements for Epub3ControllerFragment. It has no members to inject,
 * so the base class only casts the component to it once, on attach.
 */
public interface Epub3ControllerFragment_GeneratedInjector {
}
