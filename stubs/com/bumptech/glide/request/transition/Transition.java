// Stand-in for com.bumptech.glide.request.transition.Transition: an animation from the old resource to the new one (none here).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
