/*
 * Callback through which a location row reports its tapped place and position.
 */
package com.dorromex.dorromex.activity.places

import com.dorromex.dorromex.api.Place

interface LocationListInterface {
  fun onLocationClick(place: Place, index: Int)
}
