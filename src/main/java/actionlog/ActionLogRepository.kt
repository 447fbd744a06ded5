package actionlog

/**
 * The action log repository as the app, its view models and ActionLogUploadWorker receive it;
 * ActionLogRepositoryImp holds the work.
 */
interface ActionLogRepository
