package app.common;

import android.app.Application;

import androidx.databinding.i_2;
import androidx.databinding.k_2;
import androidx.databinding.l_2;
import androidx.lifecycle.b_2;

public class ObservableViewModel extends b_2 implements i_2 {

    public final l_2 propertyRegistry = new l_2();

    public ObservableViewModel(Application application) {
        super(application);
    }

    /**
     * Both overrides cast to k_2, so any other callback type throws ClassCastException.
     */
    @Override
    public void a(i_2.a_2 callback) {
        this.propertyRegistry.a((k_2) callback);
    }

    @Override
    public void c(i_2.a_2 callback) {
        this.propertyRegistry.g((k_2) callback);
    }
}
