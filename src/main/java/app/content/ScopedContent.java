package app.content;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.WeakHashMap;

/**
 * Weak keys let a discarded view-model store or fragment leave the cache without an explicit
 * clear.
 */
public final class ScopedContent<Content> {
    public final WeakHashMap<Object, Boolean> cache = new WeakHashMap<>();
    public final ContentHolder holder = new ContentHolder();

    public final class ContentHolder {
        public Content content;

        public ContentHolder() {
        }
    }

    public final Content getContentForOwner(ViewModelStoreOwner viewModelStoreOwner) {
        return getContentForKey(viewModelStoreOwner.getViewModelStore());
    }

    public final Content getContentForFragment(Fragment fragment) {
        return getContentForKey(fragment.getView());
    }

    /**
     * One-shot read for a screen: a fragment is keyed by its view (a new view gets the content
     * again), another view-model store owner by its store, anything else by itself.
     */
    public final Content consume(Object owner) {
        if (owner instanceof Fragment) {
            return getContentForFragment((Fragment) owner);
        }
        if (owner instanceof ViewModelStoreOwner) {
            return getContentForOwner((ViewModelStoreOwner) owner);
        }
        return getContentForKey(owner);
    }

    /** consume, under the name the media viewer's fragment reads each changed field by. */
    public final Content consumeChange(Object owner) {
        return consume(owner);
    }

    /** consume, under the name the home screen reads its sections and recently-read row by. */
    public final Content take(Object owner) {
        return consume(owner);
    }

    /** consume, under the name the bookshelf list fragment reads its one-shot events by. */
    public final Content getContentIfNotHandled(Object owner) {
        return consume(owner);
    }

    /** consume, under the name the bookshelf list fragment reads each changed view value by. */
    public final Content getContentIfChanged(Object owner) {
        return consume(owner);
    }

    /** The current content, under the name the media viewer's click handlers read it by. */
    public final Content getValue() {
        return getContent();
    }

    /** The latest content, handed to the owner once as consume does (a newer one is handed out again). */
    public final Content consumeLatest(Object owner) {
        return consume(owner);
    }

    /** Reads the current content for view state, without taking it from the owner's one-shot reads. */
    public final Content peek(Object owner) {
        return getContent();
    }

    /** The current content, without an owner. */
    public final Content peek() {
        return getContent();
    }

    /** One-shot read for a screen, as consume, under the name other screens call it by. */
    public final Content valueFor(Object owner) {
        return consume(owner);
    }

    /** One-shot read for a screen, as consume (the bookcase home screen's name for it). */
    public final Content poll(Object owner) {
        return consume(owner);
    }

    /** One-shot read for a fragment's view, as getContentForFragment. */
    public final Content peekContentForFragment(Fragment fragment) {
        return getContentForFragment(fragment);
    }

    /** The current content, without an owner, as getContent. */
    public final Content peekContent() {
        return getContent();
    }

    // Hands out the content once per key; later calls with the same key get null until the content is replaced
    public final Content getContentForKey(Object key) {
        Boolean served = this.cache.get(key);
        // A missing entry counts as not yet served.
        if (served == null ? false : served.booleanValue()) {
            return null;
        }
        this.cache.put(key, Boolean.TRUE);
        return getContent();
    }

    public final Content getContent() {
        return this.holder.content;
    }

    // Observers call this from their completion callbacks; it hands the content out as setContent does.
    public final void post(Content obj) {
        setContent(obj);
    }

    /** setContent, under the name the main screen's title click uses. */
    public final void emit(Content obj) {
        setContent(obj);
    }

    /** setContent, under the name the dispatch and background callbacks use. */
    public final void set(Content obj) {
        setContent(obj);
    }

    /** setContent, under the name the open-book and navigation observers use. */
    public final void setValue(Content obj) {
        setContent(obj);
    }

    /** setContent, under the name the media viewer's callbacks use. */
    public final void accept(Content obj) {
        setContent(obj);
    }

    public final void setContent(Content obj) {
        // Clearing first means every key receives the new content once more.
        this.cache.clear();
        this.holder.content = obj;
    }
}
