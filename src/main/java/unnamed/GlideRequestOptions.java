/*
 * Glide request options in which each inherited option method has a typed twin returning
 * GlideRequestOptions. The overridden base methods forward to the twins. Each twin calls the
 * superclass version and casts its result, which relies on that version returning this object or
 * one of the same class.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * request options whose option methods return this type
 */
public final class GlideRequestOptions extends RequestOptions {
    @Override
    public final RequestOptions placeholder(int input) {
        // There is no loop: placeholder calls placeholderOption, which calls super.placeholder,
        // the base implementation rather than this override.
        return placeholderOption(input);
    }

    @Override
    public final RequestOptions priority(Priority priority) {
        return priorityOption(priority);
    }

    @Override
    public final RequestOptions apply(RequestOptions options) {
        return applyOption(options);
    }

    @Override
    public final RequestOptions error(int resourceId) {
        return errorOption(resourceId);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheOption(strategy);
    }

    public final GlideRequestOptions priorityOption(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public final GlideRequestOptions applyOption(RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    public final GlideRequestOptions diskCacheOption(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestOptions clone() {
        // Cloning keeps the runtime class, so the cast holds for copies.
        return (GlideRequestOptions) super.clone();
    }

    public final GlideRequestOptions placeholderOption(int input) {
        return (GlideRequestOptions) super.placeholder(input);
    }

    public final GlideRequestOptions errorOption(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    /**
     * centerCrop and fitCenter have twins only, with no overrides here, so the base versions keep
     * their base return type.
     */
    public final GlideRequestOptions centerCropOption() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public final GlideRequestOptions fitCenterOption() {
        return (GlideRequestOptions) super.fitCenter();
    }
}
