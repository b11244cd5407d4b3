/*
 * Gives multi-type adapters a context accessor and a row click listener property, both backed by
 * the inherited adapter members.
 */
package app.base

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import listener.ItemClickListener

/** The app's multi-type list adapter: BRVAH's BaseMultiItemQuickAdapter with a plain BaseViewHolder. */
abstract class MultiTypeAdapter<T : MultiItemEntity> : BaseMultiItemQuickAdapter<T, BaseViewHolder>() {

    /**
     * Renamed on the JVM so it does not clash with the getContext that the inherited context
     * property already compiles to.
     */
    @JvmName("contextOf")
    fun getContext(): Context = context

    var itemClickListener: ItemClickListener?
        @JvmName("itemClickListenerGet") get() = getOnItemClickListener()
        @JvmName("itemClickListenerSet") set(value) = setOnItemClickListener(value)
}
