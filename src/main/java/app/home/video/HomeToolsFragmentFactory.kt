/*
 * Each invocation returns a fresh HomeImageFragment, usable as a no-argument function.
 */
package app.home.video

import app.home.HomeImageFragment

object HomeToolsFragmentFactory :  Function0<HomeImageFragment> {
    override fun invoke() = HomeImageFragment()
}
