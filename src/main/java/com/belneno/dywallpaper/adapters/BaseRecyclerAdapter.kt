/*
 * Keeps a list of items behind a RecyclerView adapter and tells the view what changed. Most edits
 * change the list inside a lock and then send the notify call that fits: a single insert, a range
 * insert, or a full refresh. When a row is bound, onBindViewHolder adds the click callback if one
 * is set and then passes the position to the holder's bindUI. Subclasses create the holders, and
 * those holders read their item through getData.
 */
package com.belneno.dywallpaper.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belneno.dywallpaper.utils.ext.onClick

abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list; itemCount and every position passed to the accessors index into it.
     */
    private val datas: MutableList<T> = mutableListOf()
    /**
     * Monitor that guards list edits; the notify calls run after the lock is released.
     */
    private val mLock = Any()
    private var emptyView: View? = null
    /**
     * Receives the clicked row view, its current adapter position and the item; it is attached
     * only if it is non-null when the row is bound.
     */
    var onItemClickCallback: ((View, Int, T) -> Unit)? = null
    fun bindEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }

    fun replaceAll(data: List<T>?) {
        // A null list and an empty list both clear the data and refresh the whole view.
        if (data == null || data.isEmpty()) {
            datas.clear()
            notifyDataSetChanged()
            return
        } else {
            synchronized(mLock) {
                datas.clear()
                datas.addAll(data)
            }
            notifyDataSetChanged()
        }
    }

    fun add(data: T?) {
        if (data != null) {
            synchronized(mLock) {
                datas.add(data)
            }
            // After the add, itemCount - 1 is the new last index: with 3 items, the new one is at
            // 3.
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * Position must lie in 0..size, or List.add throws IndexOutOfBoundsException before any
     * notify.
     */
    fun add(position: Int, data: T?) {
        if (data != null) {
            synchronized(mLock) {
                datas.add(position, data)
            }
            notifyItemInserted(position)
        }
    }

    fun addAll(data: List<T>?) {
        if (data == null || data.isEmpty()) {
            return
        } else {
            synchronized(mLock) {
                datas.addAll(data)
            }
            // The range starts at the old size: 5 existing plus 3 added gives itemCount 8, so it
            // notifies start 5, count 3.
            notifyItemRangeInserted(itemCount - data.size, data.size)
        }
    }

    fun replace(position: Int, data: T?) {
        // A null item or an out-of-range position is silently ignored.
        if (data != null && position >= 0 && position < datas.size) {
            synchronized(mLock) {
                datas[position] = data
            }
            notifyDataSetChanged()
        }
    }

    fun remove(position: Int) {
        if (position >= 0 && position < datas.size) {
            synchronized(mLock) {
                datas.removeAt(position)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Bounds-checked lookup that returns null; getData below does no check and throws instead.
     */
    fun getItem(position: Int): T? {
        return if (position < 0 || position >= datas.size) null else datas[position]
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun getData(position: Int): T {
        return datas[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(onItemClickCallback!=null){
            // The listener reads the holder's current adapter position at click time, so it stays
            // correct after edits that notify only a single insertion or range.
            holder.itemView.onClick {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClickCallback?.invoke(holder.itemView, pos, datas[pos])
                }
            }
        }
        // Holders that do not extend BaseHolder get only the click listener and no binding.
        if (holder is BaseHolder<*>) {
            holder.bindUI(position)
        }
    }

    val isEmpty: Boolean
        get() = datas.size == 0

    fun clear() {
        synchronized(mLock) {
            datas.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself as a read-only List, so later adapter edits show through it.
     */
    val all: List<T>
        get() = datas

    // Empties the list without notifying the adapter
    fun clearAllDatas() {
        datas.clear()
    }

    /**
     * Subclass holders implement bindUI to fill their binding from the item at the given position.
     */
    abstract class BaseHolder<V : ViewBinding>(binding: V) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bindUI(position: Int)
    }


}
