/*
 * ArrayAdapter that shows place search results, one row per Pair of Place and Boolean, where true
 * marks the highlighted row. getView reuses convertView and keeps a LocationHolder in the view's
 * tag, so each row looks up its TextViews only once. Layout id 0 is passed to the superclass
 * because getView inflates list_location_result itself.
 */
package com.dorromex.dorromex.activity.onboarding

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Place

class LocationAdapter(
    mContext: Context,
    val locationList: List<Pair<Place, Boolean>>
) :
    ArrayAdapter<Pair<Place, Boolean>>(mContext, 0, locationList) {
    private val mInflater: LayoutInflater =
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            view = mInflater.inflate(R.layout.list_location_result, parent, false)
            view.tag = LocationHolder(view)
        }

        // The tag is always set when the view is created here, so a recycled row already holds its
        // LocationHolder.
        val viewHolder = view!!.tag as LocationHolder

        viewHolder.build(position)

        return view
    }

    inner class LocationHolder(val view: View) {
        private val cityTextView: TextView = view.findViewById(R.id.city_textview)
        private val regionTextView: TextView = view.findViewById(R.id.region_textview)

        fun build(position: Int) {
            val item = locationList[position]
            // The background is set in both cases, translucent black or fully transparent, so a
            // recycled row does not keep the previous row's highlight.
            view.setBackgroundColor(Color.parseColor(if (item.second) "#26000000" else "#00000000"))
            cityTextView.text = item.first.city
            // Blank parts are dropped before joining. For example, region "" with country "France"
            // gives "France", and both present gives "Region, Country".
            regionTextView.text =
                listOf(item.first.region, item.first.country).filter { !it.isBlank() }
                    .joinToString(", ")
        }
    }
}
