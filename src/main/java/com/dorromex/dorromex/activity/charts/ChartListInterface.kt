/*
 * Callbacks for opening a chart by friend id or deleting a friend's chart.
 */
package com.dorromex.dorromex.activity.charts

import com.dorromex.dorromex.realm.FriendV2

interface ChartListInterface {
    fun onChartClick(friendId: String)
    fun onDeleteChart(friend: FriendV2)
}
