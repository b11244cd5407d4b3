/*
 * Supplies a new HomeToolsFragment2 on every invocation, usable wherever a no-argument function is
 * expected.
 */
package app.home.video

import app.home.HomeToolsFragment2

object HomeToolsFragment2Factory :  Function0<HomeToolsFragment2> {
    override fun invoke() = HomeToolsFragment2()
}
