package unnamed;

/**
 * An owner whose streams end when it is destroyed (see RxExtensions.bindToLifecycle). Owners are
 * fragments that post their LifecycleEvent on LifecycleBus.
 */
public interface PresenterLifecycle {
}
