package app.home.video

import app.home.HomeToolsFragment

/**
 * Each invoke builds a new fragment and never reuses an earlier one.
 */
object HomeToolsFragmentFactory :  Function0<HomeToolsFragment> {
    override fun invoke() = HomeToolsFragment()
}
