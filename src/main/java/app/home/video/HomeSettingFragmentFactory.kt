/*
 * Supplies a new HomeSettingFragment each time it is invoked as a no-argument function.
 */
package app.home.video

import app.home.HomeSettingFragment

object HomeSettingFragmentFactory : Function0<HomeSettingFragment> {
    override fun invoke() = HomeSettingFragment()
}
