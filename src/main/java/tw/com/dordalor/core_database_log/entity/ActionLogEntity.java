package tw.com.dordalor.core_database_log.entity;

/**
 * One stored action log: its row id (logId) and the encrypted log data.
 */
public final class ActionLogEntity {
    public Integer id;

    public byte[] encryptedData;

    public ActionLogEntity(Integer id, byte[] encryptedData) {
        this.id = id;
        this.encryptedData = encryptedData;
    }
}
