/*
 * A callable that pushes newList into the fragment's adapter, then dismisses loading dialogs,
 * returning null when the fragment has no activity.
 */
package app.home

import app.common2.dismissLoadingDialogs
import adapter.DataAdapter
import listitem.ListItem

class RefreshAdapterLambda(
    private val fragment: VideoListFragment,
    private val newList: List<ListItem>,
) : () -> Unit? {
    override fun invoke(): Unit? {
        DataAdapter.updateList(fragment.fileManager, newList)
        return fragment.activity?.dismissLoadingDialogs()
    }
}
