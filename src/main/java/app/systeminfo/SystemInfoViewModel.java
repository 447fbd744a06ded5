/*
 * Backs SystemInfoFragment. The constructor builds a SystemVO once from the status returned by the
 * DeviceStatusProvider found through ServiceLocator.getLanguageStore, and createState hands out a
 * fresh ValueHolder whose ScopedContent the fragment reads.
 */
package app.systeminfo;

import android.app.Application;

import app.webdialog.ViewModelBase;

import app.dravevo.DeviceStatusProvider;
import app.dravevo.ServiceLocator;

import app.content.ScopedContent;

import tw.com.dordalor.app.books_ebook_android.model.SystemVO;

public final class SystemInfoViewModel extends ViewModelBase {
    public final SystemVO systemInfo;

    public static final class ValueHolder {
        public final ScopedContent<String> liveValue = new ScopedContent<>();
    }

    public SystemInfoViewModel(Application application) {
        super(application);
        // The cast throws ClassCastException if the returned store is not a DeviceStatusProvider.
        this.systemInfo = SystemVO.fromResponse(((DeviceStatusProvider) ServiceLocator.getLanguageStore(application)).buildStatus());
    }

    @Override
    public final Object createState() {
        return new ValueHolder();
    }
}
