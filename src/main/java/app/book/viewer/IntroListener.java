/*
 * Single-method callback that receives a BookIntroFragment, usable as a lambda.
 */
package app.book.viewer;

public interface IntroListener {
    void accept(BookIntroFragment bookIntroFragment);
}
