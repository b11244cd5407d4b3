/*
 * Callback that copies each received string into the owner's viewModel title.
 */
package app.home

internal class ToolTitleObserver(private val owner: HomeSettingFragment) :
    Function1<String, Unit> {
    override fun invoke(value: String) {
        owner.viewModel.title.value = value
    }

}
