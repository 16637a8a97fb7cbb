package unnamed;

/**
 * View of LoginPresenter: prefills the phone, opens home after login or registration for an
 * unknown number.
 */
public interface LoginView extends Host.Provider, HostService {

    void setPhone(String phone);

    void toIndex();

    void toRegister();
}
