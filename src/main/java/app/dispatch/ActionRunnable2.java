package app.dispatch;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.X5_2;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

import y4.N0_2;
import y4.Z_2;
import y4.k2;
import y4.l0_2;
import y4.m2_2;
import y4.o2_2;
import y4.z0_2;
import y4.z1_2;

/**
 * Runs one of two actions chosen by actionId. Any id other than 0 takes the default branch.
 */
public final class ActionRunnable2 implements Runnable {
    public final int actionId;
    public final Object target;

    public ActionRunnable2(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                final EpubViewerFragment f = (EpubViewerFragment) target;
                f.colorPopup.title = null;
                f.colorPopup.modeGroup.clearCheck();
                f.colorPopup.setLayoutMode(2);
                // An x offset of button width minus popup width lines up the right edges. For
                // example, a 120 px button and a 300 px popup give −180.
                f.colorPopup.showAsDropDown(f.binding.colorButton, f.binding.colorButton.getMeasuredWidth() - f.colorPopup.getContentView().getMeasuredWidth(), 0);
                break;
            }
            default: {
                k2 this$0 = (k2) target;
                a4.k_2 remoteConfig = this$0.Z;
                final long startTime = this$0.X;
                ((o2_2) remoteConfig.Z).g();
                o2_2 o2 = (o2_2) remoteConfig.Z;
                N0_2 service = o2.a;
                l0_2 l0 = service.i;
                N0_2.k(l0);
                l0.m.a("Application going to the background");
                z0_2 z0 = service.h;
                N0_2.i(z0);
                z0.q.a(true);
                if (!service.g.p()) {
                    m2_2 m2 = o2.e;
                    m2.c.a();
                    m2.a(this$0.Y, false, false);
                }

                X5_2.Y.X.b();
                // When this check holds, the start time is only logged and the "_ab" event is
                // skipped.
                if (service.g.o(null, Z_2.u0)) {
                    l0_2 l02 = service.i;
                    N0_2.k(l02);
                    l02.l.b(Long.valueOf(startTime), "Application backgrounded at: timestamp_millis");
                    return;
                }

                z1_2 p = service.p;
                N0_2.j(p);
                // Records the "_ab" event with the same start time that was captured when this
                // ran.
                p.o(startTime, new Bundle(), "auto", "_ab");
                break;
            }
        }
    }
}
