package com.ce.android.base.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Reward cards of the milestone screen. Rows look and behave like MessageAndOfferAdapter's (greyed
 * out rows are not clickable); a tap reports the row's position.
 */
class MileStoneMessageAdapter(
    private val data: List<MessageArrayAdaptor.AppContentArrayItem>,
    shouldOnlyLoadLoyalty: Boolean,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<MessageAndOfferAdapter.ViewHolder>() {

    private val rowAdapter = MessageAndOfferAdapter(data, shouldOnlyLoadLoyalty) { item ->
        onItemClick(data.indexOf(item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageAndOfferAdapter.ViewHolder {
        return rowAdapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: MessageAndOfferAdapter.ViewHolder, position: Int) {
        rowAdapter.onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The item at the position, or null when the position is outside the list.
     */
    fun getItem(position: Int): MessageArrayAdaptor.AppContentArrayItem? {
        return data.getOrNull(position)
    }
}
