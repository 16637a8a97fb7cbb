package unnamed;

/**
 * View of TaskDetailPresenter: shows the loaded task.
 */
public interface TaskDetailView extends Host.Provider, HostService {

    void showDetail(TaskDetail detail);
}
