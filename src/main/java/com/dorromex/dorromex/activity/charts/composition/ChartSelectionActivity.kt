/*
 * Lets the user pick one chart from their own chart plus the saved charts, leaving out the chart
 * whose id arrives in CHOSEN_CHART_KEY. The list starts empty and is filled once ChartRepository
 * delivers its charts. A tap on a row serializes that row's chart to JSON with Gson, stores it
 * under SELECTED_CHART_KEY as the result and finishes. Contract is how callers start this screen
 * with the current chart id and turn the returned JSON back into a SelectedChart.
 */
package com.dorromex.dorromex.activity.charts.composition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.databinding.ActivityChartSelectionBinding
import com.dorromex.dorromex.databinding.ListChartSelectionBinding
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.room.user.UserWrapper
import com.dorromex.dorromex.service.LocalStorage

class ChartSelectionActivity : AppCompatActivity() {
  private lateinit var binding: ActivityChartSelectionBinding

  private lateinit var user: UserWrapper

  /**
   * Filled only inside the repository callback; the adapter reads this list directly for its count
   * and rows.
   */
  private val charts = mutableListOf<SelectedChart>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityChartSelectionBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.chartSelectionToolbar)

    binding.chartSelectionRecyclerView.addItemDecoration(
        DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    )
    binding.chartSelectionRecyclerView.adapter = ChartAdapter()

    // Loaded before the callback so that user.id is ready for the comparisons in the callback and
    // in ChartHolder.build.
    user = UserRepository.getUser(this)

    ChartRepository.getAll(this, lifecycleScope) { dbCharts ->
      val selectedChartId = intent.getStringExtra(CHOSEN_CHART_KEY)

      // The user's own chart comes first unless it is the one already chosen
      if (user.id != selectedChartId) {
        charts.add(SelectedChart(user.id, user.name, true, user.birthChart))
      }

      // Saved charts follow in name order, with the already chosen chart filtered out.
      charts.addAll(
          dbCharts
              .filter { it.id != selectedChartId }
              .sortedBy { it.name }
              .map { chart -> SelectedChart(chart.id, chart.name, false, chart.birthChart) }
      )

      // Every row is reported as inserted from position 0 because the list is empty before this
      // callback runs.
      binding.chartSelectionRecyclerView.adapter?.notifyItemRangeInserted(0, charts.size)
    }
  }

  private inner class ChartAdapter : RecyclerView.Adapter<ChartAdapter.ChartHolder>() {
    inner class ChartHolder(val binding: ListChartSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
      fun build(position: Int) {
        val chart = charts[position]

        binding.chartNameTextView.text = chart.name

        // The user's picture is read from a fixed storage key, while other charts use their own id
        // as the key.
        val (bitmap, name) =
            if (chart.id == user.id) {
              LocalStorage(binding.root.context)
                  .loadBitmap("user-profile-image") to user.name
            } else {
              LocalStorage(binding.root.context).loadBitmap(chart.id) to chart.name
            }

        binding.chartLetterImageView.setImageBitmap(bitmap, name)

        binding.root.setOnClickListener {
          // This copy is turned into JSON below, and Contract.parseResult decodes that JSON back
          // into a SelectedChart.
          val chart = SelectedChart(chart.id, chart.name, chart.isUser, chart.birthChart)

          setResult(
              Activity.RESULT_OK,
              Intent().putExtra(SELECTED_CHART_KEY, Gson().toJson(chart)),
          )

          finish()
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ChartHolder {
      val binding = ListChartSelectionBinding.inflate(layoutInflater, parent, false)

      return ChartHolder(binding)
    }

    override fun getItemCount(): Int {
      return charts.size
    }

    override fun onBindViewHolder(holder: ChartHolder, position: Int) {
      holder.build(position)
    }
  }

  class Contract : ActivityResultContract<String, SelectedChart?>() {
    override fun createIntent(context: Context, input: String): Intent {
      // The input is the id of the chart the caller already has, which is then left out of the
      // list.
      return Intent(context, ChartSelectionActivity::class.java).putExtra(CHOSEN_CHART_KEY, input)
    }

    /**
     * resultCode is not checked, so a missing intent or extra gives null, for example when the
     * screen closes without a tap.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SelectedChart? {
      return intent?.getStringExtra(SELECTED_CHART_KEY)?.let { json ->
        Gson().fromJson(json, SelectedChart::class.java)
      }
    }
  }

  /**
   * Returned through Gson, so birthChart is serialized together with the rest.
   */
  data class SelectedChart(
      val id: String,
      val name: String,
      val isUser: Boolean,
      val birthChart: FullBirthChart,
  )

  companion object {
    const val SELECTED_CHART_KEY = "SELECTED_CHART_KEY"
    const val CHOSEN_CHART_KEY = "CHOSEN_CHART_KEY"
  }
}
