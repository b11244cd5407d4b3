// Stand-in for Glide's Transformation: turns a resource into another of the given size.
package decoding;

import android.content.Context;

import java.security.MessageDigest;

import resources.DecodedResource;

public interface ResourceTransform<T> {
    DecodedResource transform(Context context, DecodedResource resource, int outWidth, int outHeight);

    /** Adds what identifies this transformation to a cache key. */
    void updateKey(MessageDigest messageDigest);
}
