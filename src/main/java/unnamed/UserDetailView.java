package unnamed;

/**
 * View of UserDetailPresenter: shows a changed status and closes after a release.
 */
public interface UserDetailView extends Host.Provider, HostService {

    void showStatus(int status);

    void onReleased();
}
