package app.settings.ui;

import H8.Function0;
import I8.Intrinsics;
import I8.Lambda;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final u8.Lazy ownerLazy;

    public ViewModelStoreProvider(u8.Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke() {
        // Reads the store from the lazily resolved owner. A null store fails the check below
        // instead of reaching the view model lookup.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerLazy.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
