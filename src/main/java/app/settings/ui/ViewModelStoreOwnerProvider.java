/*
 * Wraps a FragmentOwnerProvider and casts its result to ViewModelStoreOwner, giving the lazy owner
 * its value. A result that is not an owner fails with ClassCastException.
 */
package app.settings.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public ViewModelStoreOwnerProvider(FragmentOwnerProvider provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner)this.provider.invoke();
    }
}
