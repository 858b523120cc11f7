/*
 * Shows a list of Place results in a RecyclerView, one inflated ListLocationResultBinding row per
 * place. Each row shows its city plus its region and country, and the row at selectedIndex is
 * highlighted. Tapping any row sends that place and its position to the delegate.
 */
package com.dorromex.dorromex.activity.places

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.dorromex.api.Place
import com.dorromex.dorromex.databinding.ListLocationResultBinding

class LocationAdapter(val locationList: List<Place>,
                      val selectedIndex: Int,
                      val delegate: LocationListInterface):
    RecyclerView.Adapter<LocationAdapter.LocationHolder>() {
  override fun getItemCount() = locationList.size

  override fun onBindViewHolder(holder: LocationHolder, position: Int) {
    holder.build(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationHolder {
    val binding = ListLocationResultBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
    return LocationHolder(binding)
  }

  inner class LocationHolder(val binding: ListLocationResultBinding): RecyclerView.ViewHolder(binding.root) {
    fun build(position: Int) {
      val location = locationList[position]
      // The colours are ARGB hex: translucent black for the selected row and fully transparent for
      // the rest, so a recycled holder never keeps an old highlight.
      binding.root.setBackgroundColor(Color.parseColor(if (position == selectedIndex) {
        "#26000000"
      } else {
        "#00000000"
      }))
      binding.cityTextview.text = location.city
      // Blank parts are dropped before joining, so region "" and country "Spain" gives just
      // "Spain", and both blank gives an empty line.
      binding.regionTextview.text = listOf(location.region, location.country).filter { it.isNotBlank() }.joinToString(", ")
      binding.root.setOnClickListener {
        delegate.onLocationClick(location, position)
      }
    }
  }
}
