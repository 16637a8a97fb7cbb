/*
 * parseBoolean makes this a runtime value rather than a compile-time constant inlined into
 * readers.
 */
package unnamed;

public final class FeatureFlags {

    public static final boolean enabled = Boolean.parseBoolean("true");

}
