/*
 * Uploads every stored action log to the CMS API in batches and deletes each batch once its call
 * resumes. Entries from logDao are split into chunks of 100, decrypted with cipherService, parsed
 * from JSON into ActionLog, and mapped onto request records that share the chunk's device IP. Each
 * chunk waits for logMemberActivity before its entries are deleted by id.
 */
package actionlog

import app.book.model2.ActionLog
import kotlin.coroutines.suspendCoroutine
import logging.CmsSimpleCallback
import tw.com.dordalor.lib_cms_api.request.LogMemberActivityRequestBody

suspend fun ActionLogRepositoryImp.uploadLogList(appVersion: String) {
    // ============ GET LOGS ============

    val logEntries = logStore.logDao.getAll()

    // ============ UPLOAD LOGS ============

    val chunks = logEntries.chunked(size = 100)
    // For example, 250 stored entries give chunks of 100, 100 and 50, which means three requests.
    for (chunk in chunks) {

        //
        // --------- GET IP ----------
        //
        val ip = try {
            // A null ip fails the !! check and, like any other error, yields an empty string; trim
            // drops leading and trailing spaces and control characters.
            deviceInfo.get()
                .network()
                .ip!!
                .trim { it <= ' ' }
        } catch (e: Exception) {
            ""
        }

        //
        // --------- REQUEST --------
        //
        val request = LogMemberActivityRequestBody()
        request.appVersion = appVersion
        request.records = ArrayList(chunk.size)

        for (entry in chunk) {
            //
            // --------- DECRYPT ---------
            //
            val encryptedData = entry.encryptedData
            // A decrypt or parse failure throws out of the loop before deletion, so this chunk and
            // later ones stay stored.
            val decryptedData = cipherService.decryptCipher.doFinal(encryptedData)

            //
            // --------- PARSE -----------
            //
            val json = String(decryptedData, charset = Charsets.UTF_8)
            val actionLog = jsonParser.fromJson(json, ActionLog::class.java)

            //
            // --------- RECORD ----------
            //
            val record = LogMemberActivityRequestBody.Record()
            record.action = actionLog.action
            record.bookFormat = actionLog.bookFormat
            // The record's bookUniId takes the log's bookId.
            record.bookUniId = actionLog.bookId
            record.category = actionLog.category
            record.duration = actionLog.duration
            record.endTime = actionLog.endTime
            record.ip = ip
            record.label = actionLog.label
            record.memberId = actionLog.userId
            record.sessionId = actionLog.sessionId
            record.startTime = actionLog.startTime
            record.version = actionLog.bookVersion

            // ------- ADD RECORD -------
            //
            request.records.add(record)
        }

        //
        // --------- CALL API --------
        //
        suspendCoroutine { cont ->
            val call = cmsApiHolder.cmsApi.logMemberActivity(request)
            // The coroutine continues only when CmsSimpleCallback resumes cont, and the deletion
            // below waits for that.
            call.enqueue(CmsSimpleCallback(cont))
        }

        //
        // -------- DELETE LOGS ------
        //
        logStore.logDao.deleteByIds(chunk.map { it.id!! })
    }

}
