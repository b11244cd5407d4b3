/*
 * Callback that copies each received string into the owner's viewModel subtitle.
 */
package app.home

internal class ToolSubtitleObserver(private val owner: HomeSettingFragment) :
    Function1<String, Unit> {
    override fun invoke(value: String) {
        owner.viewModel.subtitle.value = value
    }

}
