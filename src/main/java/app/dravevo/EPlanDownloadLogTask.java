/*
 * Posts one download-log request per subscription, holding one record per id in the list. It first
 * fetches the device's IP synchronously through the locator's storage call, then copies the shared
 * fields into each record and enqueues the post, whose SimpleResponseCallback2 ends the
 * Completable. Because the IP fetch blocks, subscribe needs a background thread; EPlanLogTask and
 * SearchLogTask subscribe it on Schedulers.io().
 */
package app.dravevo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.cms.DateCryptoUtils;
import io.reactivex.rxjava3.core.CompletableEmitter;
import tw.com.dordalor.lib_cms_api.request.EPlanDownloadLogRequestBody;

public final class EPlanDownloadLogTask implements io.reactivex.rxjava3.core.CompletableOnSubscribe {
    public final String action;
    public final String appVersion;
    public final String bookVersion;
    public final String deviceId;
    public final List ePlanIds;
    public final String id;
    public final String item;
    public final ServiceLocator2 repo;
    public final long timestamp;

    public EPlanDownloadLogTask(ServiceLocator2 serviceLocator, List ePlanIds, String action, long timestamp, String appVersion, String bookVersion, String deviceId, String item, String id) {
        this.repo = serviceLocator;
        this.ePlanIds = ePlanIds;
        this.action = action;
        this.timestamp = timestamp;
        this.appVersion = appVersion;
        this.bookVersion = bookVersion;
        this.deviceId = deviceId;
        this.item = item;
        this.id = id;
    }

    @Override // CompletableOnSubscribe
    public final void subscribe(CompletableEmitter callback) {
        ServiceLocator2 serviceLocator = this.repo;
        List<String> bookUniIds = this.ePlanIds;
        // No ids means no request: the callback gets onComplete and nothing is posted.
        if (bookUniIds.isEmpty()) {
            callback.onComplete();
            return;
        }
        // Any failure while fetching the address, such as a network error or a null body, is
        // swallowed and leaves ip empty, so the log is still sent.
        String ip = "";
        try {
            String address = (String) serviceLocator.storage.get().execute().body();
            Objects.requireNonNull(address);
            ip = address.trim();
        } catch (Exception ignored) {
        }
        String sdkVersion = DateCryptoUtils.sdkVersion;
        // One record per id, all sharing action, time, versions, device, item and id, with only
        // ePlanId differing; three ids give a body of three records.
        ArrayList<EPlanDownloadLogRequestBody.Record> listRequest = new ArrayList<>(bookUniIds.size());
        for (String ePlanId : bookUniIds) {
            EPlanDownloadLogRequestBody.Record record = new EPlanDownloadLogRequestBody.Record();
            record.action = this.action;
            long timestamp = this.timestamp;
            record.actionTime = DateCryptoUtils.dateTimeFormat.format(Long.valueOf(timestamp));
            record.appVersion = this.appVersion;
            record.bookVersion = this.bookVersion;
            record.deviceId = this.deviceId;
            record.ePlanId = ePlanId;
            record.id = this.id;
            record.ip = ip;
            record.item = this.item;
            record.osType = "android";
            record.osVersion = sdkVersion;
            listRequest.add(record);
        }
        EPlanDownloadLogRequestBody requestBody = new EPlanDownloadLogRequestBody();
        requestBody.records = listRequest;
        // The emitter completes or fails only through this callback, once the enqueued call
        // returns.
        SimpleResponseCallback2 callbackNotifier = new SimpleResponseCallback2(callback);
        serviceLocator.settings.postEPlanDownloadLog(requestBody).enqueue(callbackNotifier);
    }
}
