/*
 * Supplies a new VideoListFragment each time it is invoked as a function.
 */
package app.home.video

import app.home.VideoListFragment

object VideoListFragmentFactory :  Function0<VideoListFragment> {
    override fun invoke() = VideoListFragment()
}
