package unnamed;

/**
 * View of UserInfoPresenter: shows the loaded customer and closes after a save.
 */
public interface UserInfoView extends Host.Provider, HostService {

    void showInfo(CustomerDetail info);

    void onSubmitSuccess();
}
