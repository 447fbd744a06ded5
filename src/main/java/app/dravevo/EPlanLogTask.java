/*
 * Rx Function that turns a list of ids into a Completable posting the download log with the fixed
 * value "S" and the fields held here. Nothing is sent when apply returns; the post happens on each
 * subscription, and subscribeOn(Schedulers.io()) keeps the blocking IP fetch inside
 * EPlanDownloadLogTask off the subscriber's thread.
 */
package app.dravevo;

import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

public final class EPlanLogTask implements io.reactivex.rxjava3.functions.Function {
    public final String action;
    public final String bookVersion;
    public final String deviceId;
    public final String ePlanId;
    public final String item;
    public final ServiceLocator2 repo;
    public final long timestamp;

    public EPlanLogTask(ServiceLocator2 serviceLocator, long timestamp, String action, String bookVersion, String deviceId, String ePlanId, String item) {
        this.repo = serviceLocator;
        this.timestamp = timestamp;
        this.action = action;
        this.bookVersion = bookVersion;
        this.deviceId = deviceId;
        this.ePlanId = ePlanId;
        this.item = item;
    }

    @Override // Function
    public final Object apply(Object bookUniIds) {
        ServiceLocator2 serviceRepo = this.repo;
        // An empty list yields a Completable that completes without posting.
        EPlanDownloadLogTask logTask = new EPlanDownloadLogTask(serviceRepo, (List) bookUniIds, "S", this.timestamp, this.action, this.bookVersion, this.deviceId, this.ePlanId, this.item);
        return new CompletableCreate(logTask).subscribeOn(Schedulers.io());
    }
}
