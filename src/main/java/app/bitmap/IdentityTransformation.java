/*
 * A resource transform that changes nothing. transform returns the same resource whatever output
 * size is asked for, and updateKey adds no bytes to the digest. INSTANCE is one shared, stateless
 * object.
 */
package app.bitmap;

import androidx.annotation.NonNull;

import android.content.Context;

import decoding.ResourceTransform;

import java.security.MessageDigest;

import resources.DecodedResource;

public final class IdentityTransformation<T> implements ResourceTransform<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    @NonNull
    public final DecodedResource transform(@NonNull Context context, @NonNull DecodedResource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateKey(@NonNull MessageDigest messageDigest) {
    }
}
