// Stand-in for BRVAH 3.x com.chad.library.adapter.base.BaseQuickAdapter: a RecyclerView adapter over a data list with one item layout, item clicks, an empty view and diffed updates.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    private var recyclerViewOrNull: RecyclerView? = null
    val recyclerView: RecyclerView
        get() = checkNotNull(recyclerViewOrNull) { "Please get it after onAttachedToRecyclerView()" }
    val context: Context
        get() = recyclerView.context

    private var emptyLayout: FrameLayout? = null
    var isUseEmpty = true
    private var onItemClickListener: OnItemClickListener? = null
    private var diffCallback: DiffUtil.ItemCallback<T>? = null

    /** No header views are supported, so item positions equal adapter positions. */
    val headerLayoutCount: Int
        get() = 0

    protected abstract fun convert(holder: VH, item: T)

    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerViewOrNull = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (recyclerViewOrNull === recyclerView) recyclerViewOrNull = null
    }

    override fun getItemCount(): Int = if (hasEmptyView()) 1 else data.size

    override fun getItemViewType(position: Int): Int =
        if (hasEmptyView()) EMPTY_VIEW else getDefItemViewType(position)

    protected open fun getDefItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == EMPTY_VIEW) {
            val layout = emptyLayout!!
            (layout.parent as? ViewGroup)?.removeView(layout)
            return createBaseViewHolder(layout)
        }
        val holder = onCreateDefViewHolder(parent, viewType)
        bindViewClickListener(holder)
        return holder
    }

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layoutResId)

    protected open fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /** Builds the holder class named as this adapter's second type argument, or a plain BaseViewHolder. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        var type: Class<*>? = javaClass
        while (type != null && type != BaseQuickAdapter::class.java) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                for (argument in generic.actualTypeArguments) {
                    if (argument is Class<*> && argument != BaseViewHolder::class.java &&
                        BaseViewHolder::class.java.isAssignableFrom(argument)
                    ) {
                        runCatching {
                            val constructor = argument.getDeclaredConstructor(View::class.java)
                            constructor.isAccessible = true
                            return constructor.newInstance(view) as VH
                        }
                    }
                }
            }
            type = type.superclass
        }
        return BaseViewHolder(view) as VH
    }

    /** The listener is looked up at click time, so one set after the holders were made still works. */
    protected open fun bindViewClickListener(viewHolder: VH) {
        // BRVAH 3.x attaches this click handler only when an item click listener is already set at
        // holder creation; this stub always attaches it.
        viewHolder.itemView.setOnClickListener { v ->
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                setOnItemClick(v, position - headerLayoutCount)
            }
        }
    }

    protected open fun setOnItemClick(v: View, position: Int) {
        onItemClickListener?.onItemClick(this, v, position)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == EMPTY_VIEW) return
        convert(holder, getItem(position - headerLayoutCount))
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty() || holder.itemViewType == EMPTY_VIEW) {
            onBindViewHolder(holder, position)
        } else {
            convert(holder, getItem(position - headerLayoutCount), payloads)
        }
    }

    open fun getItem(position: Int): T = data[position]

    open fun getItemOrNull(position: Int): T? = data.getOrNull(position)

    open fun getItemPosition(item: T?): Int = if (item != null && data.isNotEmpty()) data.indexOf(item) else -1

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun getOnItemClickListener(): OnItemClickListener? = onItemClickListener

    /** Replaces the items with a copy of the list and shows them all again. */
    open fun setList(list: Collection<T>?) {
        val items = list?.toList() ?: emptyList()
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    /** Uses the given list itself as the data. */
    open fun setNewInstance(list: MutableList<T>?) {
        data = list ?: arrayListOf()
        notifyDataSetChanged()
    }

    open fun addData(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1 + headerLayoutCount)
    }

    open fun addData(position: Int, item: T) {
        data.add(position, item)
        notifyItemInserted(position + headerLayoutCount)
    }

    open fun addData(newData: Collection<T>) {
        val start = data.size
        data.addAll(newData)
        notifyItemRangeInserted(start + headerLayoutCount, newData.size)
    }

    open fun removeAt(position: Int) {
        if (position >= data.size) return
        data.removeAt(position)
        notifyItemRemoved(position + headerLayoutCount)
    }

    fun setDiffCallback(diffCallback: DiffUtil.ItemCallback<T>) {
        this.diffCallback = diffCallback
    }

    /** Takes the new list and tells the list only what changed, judged by the diff callback. */
    open fun setDiffNewData(list: MutableList<T>?) {
        val callback = diffCallback
        val newList = list ?: arrayListOf()
        // Without a diff callback this stub swaps the list in at once, whereas in BRVAH 3.x there
        // is then no diff helper and the call changes nothing.
        if (callback == null || hasEmptyView()) {
            setNewInstance(newList)
            return
        }
        val oldList = data
        // The diff is computed on the calling thread here, while BRVAH 3.x computes it on a
        // background thread and applies it later.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                callback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                callback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                callback.getChangePayload(oldList[oldItemPosition], newList[newItemPosition])
        })
        data = newList
        result.dispatchUpdatesTo(this)
    }

    fun setEmptyView(emptyView: View) {
        val layout = emptyLayout ?: FrameLayout(emptyView.context).also {
            it.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            emptyLayout = it
        }
        layout.removeAllViews()
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
        val lp = emptyView.layoutParams
        layout.addView(emptyView, FrameLayout.LayoutParams(lp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            lp?.height ?: ViewGroup.LayoutParams.MATCH_PARENT))
        if (data.isEmpty()) notifyDataSetChanged()
    }

    fun setEmptyView(@LayoutRes layoutResId: Int) {
        val parent = recyclerViewOrNull ?: return
        setEmptyView(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }

    fun hasEmptyView(): Boolean {
        val layout = emptyLayout ?: return false
        return isUseEmpty && layout.childCount > 0 && data.isEmpty()
    }

    fun getEmptyLayout(): FrameLayout? = emptyLayout

    companion object {
        const val HEADER_VIEW = 0x10000111
        const val LOAD_MORE_VIEW = 0x10000222
        const val FOOTER_VIEW = 0x10000333
        const val EMPTY_VIEW = 0x10000555
    }
}
