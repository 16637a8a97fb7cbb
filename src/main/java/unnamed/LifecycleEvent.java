/*
 * Pairs a fragment with its lifecycle step. Helpers match the owner by identity and compare the
 * type.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * A fragment's lifecycle step, posted on LifecycleBus.
 */
public final class LifecycleEvent {

    public enum Type {
        /**
         * onDestroy ends EventBus subscriptions and bindToLifecycle streams.
         */
        onCreate, onDestroy
    }

    private final Fragment owner;
    private final Type type;

    public LifecycleEvent(Fragment owner, Type type) {
        this.owner = owner;
        this.type = type;
    }

    public Fragment getOwner() {
        return owner;
    }

    public Type getType() {
        return type;
    }
}
