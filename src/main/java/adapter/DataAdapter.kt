package adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import listener.ItemClickListener

/**
 * The app's single-layout list adapter: BRVAH's BaseQuickAdapter with a plain BaseViewHolder, plus
 * the names the screens use for its click listener, diff callback and list updates.
 */
abstract class DataAdapter<T>(layoutResId: Int, data: List<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    var onItemClickListener: ItemClickListener?
        @JvmName("itemClickListenerGet") get() = getOnItemClickListener()
        @JvmName("itemClickListenerSet") set(value) = setOnItemClickListener(value)

    fun addItemDelegate(diffCallback: DiffUtil.ItemCallback<T>) = setDiffCallback(diffCallback)

    companion object {
        @JvmStatic
        fun <T> setList(adapter: BaseQuickAdapter<T, *>, list: Collection<T>?) = adapter.setList(list)

        @JvmStatic
        fun <T> setItems(adapter: BaseQuickAdapter<T, *>, list: Collection<T>?) = adapter.setList(list)

        @JvmStatic
        fun <T> setData(adapter: BaseQuickAdapter<T, *>, list: Collection<T>?) = adapter.setList(list)

        /** Replaces the list through the adapter's diff callback, so only changed rows rebind. */
        @JvmStatic
        fun <T> updateList(adapter: BaseQuickAdapter<T, *>, list: Collection<T>?) =
            adapter.setDiffNewData(list?.toMutableList())
    }
}

fun <T> BaseQuickAdapter<T, *>.setItems(list: Collection<T>?) = setList(list)
