/*
 * Shows a list of a single item type in a RecyclerView whose adapter holds one delegate, with this
 * fragment acting as that delegate's click and long-click listener. The fragment's own ArrayList
 * is given to the adapter when the adapter is built, and the ItemList methods fill that same list.
 * onViewCreated attaches a linear layout manager, item spacing and the adapter before subclass and
 * base setup run.
 */
package com.garravio.base.ui.base

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import unnamed.AbsDelegationAdapter
import unnamed.AdapterDelegate
import unnamed.AdapterDelegatesManager
import unnamed.ItemList
import unnamed.LayoutInfo
import unnamed.OnItemClickListener
import unnamed.OnItemLongClickListener
import unnamed.R
import unnamed.SpacingItemDecoration
import unnamed.activityOf

/**
 * Fragment with [RecyclerView] which has single ViewHolder type.
 */
abstract class SingleTypeListFragment<T> : BaseFragment(), ItemList<T>, OnItemClickListener<T>,
    OnItemLongClickListener<T> {

    companion object {

        /**
         * Gives the subclass's delegate this fragment as both click listeners, then builds the
         * adapter from the fragment's list and a manager holding only that delegate.
         */
        fun <T> createAdapter(fragment: SingleTypeListFragment<T>): AbsDelegationAdapter {
            val delegate = fragment.createAdapterDelegate()
            delegate.onItemClickListener = fragment
            delegate.onItemLongClickListener = fragment
            return AbsDelegationAdapter(
                fragment.list, AdapterDelegatesManager()
                    .addDelegate(delegate)
            )
        }

    }

    /**
     * Built once on first access; setItems clears and refills this instance rather than replacing
     * it.
     */
    val list: ArrayList<T> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<T>() }
    /**
     * Built on first access, which calls createAdapterDelegate, so subclasses must be able to
     * create their delegate by the time onViewCreated runs.
     */
    val adapter: AbsDelegationAdapter
            by lazy(LazyThreadSafetyMode.NONE) { createAdapter(this) }

    /**
     * Found in the fragment's current view on each access. Reading it before the view exists fails
     * the cast.
     */
    val listView: RecyclerView
                get() = view?.findViewById(android.R.id.list) as RecyclerView

    abstract fun createAdapterDelegate(): AdapterDelegate<T>

    override fun getLayoutResId(): Int = R.layout.list_layout

    override fun getLayoutInfo() = LayoutInfo(getLayoutResId())

    open fun setupAdapter(adapter: AbsDelegationAdapter) {
        //Empty implementation
    }

    open fun createItemDecoration(): RecyclerView.ItemDecoration {
        val ctx = activityOf(this)
        return SpacingItemDecoration(ctx, SpacingItemDecoration.spacing())
    }

    /**
     * Each listView access looks the view up again. The adapter is attached before setupAdapter,
     * and both happen before super.onViewCreated, so base setup finds a fully configured list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listView.setHasFixedSize(true)
        listView.layoutManager = LinearLayoutManager(activity)
        listView.addItemDecoration(createItemDecoration())
        listView.adapter = adapter
        setupAdapter(adapter)
        super.onViewCreated(view, savedInstanceState)
    }

    final override fun getItems(): MutableList<T> = list

    override fun onItemClick(item: T) {
        //Empty implementation
    }

    /**
     * Returns this fragment as an ItemList after a full adapter refresh.
     */
    fun setItemsAndNotify(array: List<T>) = setItems(array).apply {
        notifyDataChanged()
    }

    /**
     * Clears before copying, so passing the fragment's own list leaves it empty.
     */
    final override fun setItems(array: List<T>): ItemList<T>  = apply {
        items.clear()
        items.addAll(array)
    }
    
    final override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

}
