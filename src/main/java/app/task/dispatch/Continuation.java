package app.task.dispatch;

/**
 * 任務完成後所附加的 Continuation
 * @param <TResult>         前一個任務的成功回傳資料型態
 * @param <TContinuationResult>  這個 Continuation 的執行結果型態
 */
public interface Continuation<TResult, TContinuationResult> {
    /**
     * 提供給客戶任務完成後的工作
     *
     * @param task  前一個任務的狀態
     * @return      這一次任務的回傳資料
     * @throws Exception
     */
    TContinuationResult then(Task<TResult> task) throws Exception;
}
