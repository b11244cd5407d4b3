/*
 * Callbacks for a video item being added, removed, updated or selected; add and update also pass a
 * boxed Integer position.
 */
package app.callback;

import org.jetbrains.annotations.NotNull;

import app.home.video.VideoContentItem;

public interface SessionListener {

    void onItemAdded(@NotNull VideoContentItem item, Integer position);

    void onItemRemoved(@NotNull VideoContentItem video);

    void onItemUpdated(@NotNull VideoContentItem video, Integer position);

    void onItemSelected(@NotNull VideoContentItem video);

}
