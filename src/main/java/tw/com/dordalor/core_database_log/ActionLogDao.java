package tw.com.dordalor.core_database_log;

import java.util.List;

import tw.com.dordalor.core_database_log.entity.ActionLogEntity;

/**
 * Reads and deletes the stored action logs of ActionLogEntity.
 */
public interface ActionLogDao {
    List<ActionLogEntity> getAll();

    long insert(ActionLogEntity entity);

    void deleteByIds(List<Integer> ids);
}
