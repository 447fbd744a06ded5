/*
 * Lets the application component fill MainApplication's injected fields in one call.
 */
package tw.com.dordalor.app.books_ebook_android;

public interface ApplicationInjector {
    void injectApplication(MainApplication application);
}
