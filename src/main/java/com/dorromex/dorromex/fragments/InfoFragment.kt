/*
 * Displays a scrolling list of chart details for either the signed-in user or a friend. When the
 * fragment starts, buildInfo assembles a mixed list of EMPType entries, ruler/signature data,
 * numerology data and further chart information. It hands that list to InfoAdapter together with a
 * birth chart that includes the midheaven. The adapter picks a row layout from each item's runtime
 * type, and each holder casts its item back to that type before filling its views. Tapping an
 * element/modality/polarity row or either numerology card opens a detail activity, which receives
 * the chart or the numerology data and friend id.
 */
package com.dorromex.dorromex.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.explanation.emp.EMPInfoActivity
import com.dorromex.dorromex.activity.explanation.numerology.NumerologyInfoActivity
import com.dorromex.dorromex.activity.explanation.numerology.NumerologyType
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.databinding.FragmentInfoBinding
import com.dorromex.dorromex.databinding.ListEmpBinding
import com.dorromex.dorromex.databinding.ListInfoBinding
import com.dorromex.dorromex.databinding.ListNumerologyBinding
import com.dorromex.dorromex.databinding.ListRegentTonicBinding
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.ChartInformation
import com.dorromex.dorromex.service.astrology.Numerology
import com.dorromex.dorromex.utils.normalized
import com.dorromex.dorromex.view.EMPType

/**
 * Hosts the info list and expects arguments built by createBundle, because buildInfo reads them
 * with requireArguments, which throws when no arguments were set.
 */
class InfoFragment : Fragment(R.layout.fragment_info) {

    /**
     * Assigned in onViewCreated, which runs before onStart, so buildInfo can rely on it being
     * initialised.
     */
    private lateinit var binding: FragmentInfoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInfoBinding.bind(view)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the fragment re-reads the chart data and installs
        // a fresh adapter in place of the old one.
        buildInfo()
    }

    // Shows the friend's chart when a friend id was passed, otherwise the user's own chart.
    private fun buildInfo() {
        // A null value, including the one createBundle stores when it is called without an id,
        // selects the user's own chart.
        val friendId = requireArguments().getString(FRIEND_ID_KEY)
        if (friendId != null) {
            // The friend lookup goes through the repository with lifecycleScope and delivers the
            // chart to this callback, so the adapter is installed only when the callback runs.
            ChartRepository.getById(friendId, requireContext(), lifecycleScope) {
                // The list order is the display order: the three EMP rows first, then the
                // ruler/signature entries, the numerology row and finally the chart information.
                val empList = listOf(
                    EMPType.ELEMENTS,
                    EMPType.MODALITY,
                    EMPType.POLARITY
                    ) + RulerSignature.from(
                    context = requireContext(),
                    birthChart = it.birthChart(includeMidheaven = true)
                    ) + NumerologyData(
                    name = it.fullNameNotBlank,
                    dob = it.dobComponents
                    ) + ChartInformation.getData(
                    context = requireContext(),
                    planets = it.planets
                    )

                // Passing the chart id lets the numerology detail screens know which friend they
                // describe.
                binding.listviewInfo.adapter = InfoAdapter(
                    info = empList,
                    birthChart = it.birthChart(includeMidheaven = true),
                    friendId = it.chart.id
                    )
            }
        } else {
            // The user is read directly here, unlike the friend branch, so the adapter is set
            // before buildInfo returns.
            val user = UserRepository.getUser(requireContext())
            val empList = listOf(
                EMPType.ELEMENTS,
                EMPType.MODALITY,
                EMPType.POLARITY
                ) + RulerSignature.from(
                context = requireContext(),
                birthChart = user.birthChart(includeMidheaven = true)
                ) + NumerologyData(
                name = user.fullNameNotBlank,
                dob = user.dobComponents
                ) + ChartInformation.getData(
                context = requireContext(),
                planets = user.planets
                )

            // friendId keeps its null default here, which marks every row as belonging to the
            // user's own chart.
            binding.listviewInfo.adapter = InfoAdapter(
                info = empList,
                birthChart = user.birthChart(includeMidheaven = true)
                )
        }
    }

    companion object {
        private const val FRIEND_ID_KEY = "FRIEND_ID_KEY"

        /**
         * Use the result as the fragment's arguments; leaving friendId null shows the current
         * user's chart.
         */
        fun createBundle(friendId: String? = null): Bundle {
            val bundle = Bundle()
            bundle.putString(FRIEND_ID_KEY, friendId)

            return bundle
        }
    }

    /**
     * Holds a list of mixed item types; birthChart is shared by every EMP row and friendId by
     * every numerology row.
     */
    private class InfoAdapter(
        val info: List<Any>,
        val birthChart: FullBirthChart,
        val friendId: String? = null
        ) : RecyclerView.Adapter<InfoAdapter.BaseViewHolder<*>>() {

        override fun getItemCount(): Int = info.size

        override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
            holder.bind(position)
        }

        /**
         * Maps each value from getItemViewType to a layout; INFO and any unmatched value fall
         * through to the plain text row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return when (viewType) {
                InfoViewType.EMP.value -> {
                    ElementModalityPolarityHolder(
                        ListEmpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
                InfoViewType.RULER_SIGNATURE.value -> {
                    RulerSignatureHolder(
                        ListRegentTonicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
                InfoViewType.NUMEROLOGY.value -> {
                    NumerologyHolder(
                        ListNumerologyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
                else -> {
                    InfoHolder(
                        ListInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
            }
        }

        /**
         * Classification goes by runtime type: Strings become text rows, NumerologyData and
         * RulerSignature get their own rows, and anything else is routed to the EMP holder, whose
         * bind casts it to EMPType, so only EMPType items may take that path.
         */
        override fun getItemViewType(position: Int): Int = when {
            info[position] is String -> InfoViewType.INFO.value
            info[position] is NumerologyData -> InfoViewType.NUMEROLOGY.value
            info[position] is RulerSignature -> InfoViewType.RULER_SIGNATURE.value
            else -> InfoViewType.EMP.value
        }

        /**
         * Holders read their item from the adapter's info list by position, which is why they are
         * inner classes.
         */
        abstract inner class BaseViewHolder<T>(itemView: ViewBinding) : RecyclerView.ViewHolder(itemView.root) {

            abstract fun bind(position: Int)
        }

        inner class ElementModalityPolarityHolder(
            val binding: ListEmpBinding
            ) : BaseViewHolder<EMPType>(binding) {

            override fun bind(position: Int) {
                val data = info[position] as EMPType
                binding.titleTextview.text = binding.root.context.getString(data.titleResource)
                // The bar draws this EMP category using the shared birth chart.
                binding.infoEmpBar.setData(data, birthChart = birthChart)
                binding.root.setOnClickListener(null)

                // The listener captures the item from the current bind, so a recycled holder
                // always opens the category it is showing now.
                binding.root.setOnClickListener {
                    binding.root.context.startActivity(
                        EMPInfoActivity.createInstance(
                            context = binding.root.context,
                            type = data,
                            birthChart = birthChart
                            )
                    )
                }
            }
        }

        /**
         * Shows each String item as it is, with no formatting.
         */
        inner class InfoHolder(val binding: ListInfoBinding) : BaseViewHolder<String>(binding) {

            override fun bind(position: Int) {
                val data = info[position] as String
                binding.infoTextview.text = data
            }
        }

        /**
         * The numbers only need to be distinct; they link getItemViewType to onCreateViewHolder.
         */
        private enum class InfoViewType(val value: Int) {
            EMP(0),
            RULER_SIGNATURE(1),
            NUMEROLOGY(2),
            INFO(3)
        }

        inner class NumerologyHolder(val binding: ListNumerologyBinding) :
            BaseViewHolder<NumerologyData>(binding) {

            override fun bind(position: Int) {
                val data = info[position] as NumerologyData
                // The master number comes from the birth date and the destiny number from the
                // normalized full name; both are recalculated on every bind.
                val masterNumber = Numerology.getMasterNumber(
                    date = data.dob
                )
                val destinyNumber = Numerology.getDestinyNumber(
                    fullName = data.name.normalized()
                )
                binding.masterNumberTextview.text = masterNumber.toString()
                binding.destinyNumberTextview.text = destinyNumber.toString()

                // Card 1 opens the life-path explanation for the master number, and card 2 opens
                // the destiny explanation.
                binding.stackedBarView1Card.setOnClickListener {
                    startNumerologyActivity(
                        number = masterNumber,
                        type = NumerologyType.LIFEPATH,
                        data = data
                        )
                }

                binding.stackedBarView2Card.setOnClickListener {
                    startNumerologyActivity(
                        number = destinyNumber,
                        type = NumerologyType.DESTINY,
                        data = data
                        )
                }
            }

            /**
             * friendId is null for the user's own chart, so the detail screen is told about the
             * same chart owner as this list.
             */
            private fun startNumerologyActivity(
                number: Int,
                type: NumerologyType,
                data: NumerologyData
            ) {
                binding.root.context.startActivity(
                    NumerologyInfoActivity.createInstance(
                        context = binding.root.context,
                        number = number,
                        type = type,
                        data = data,
                        friendId = friendId
                    )
                )
            }
        }

        inner class RulerSignatureHolder(val binding: ListRegentTonicBinding) :
            BaseViewHolder<EMPType>(binding) {

            override fun bind(position: Int) {
                // Only RulerSignature items reach this holder, because getItemViewType routes them
                // here.
                val data = info[position] as RulerSignature
                // Names are joined with slashes, so two rulers give text like "X / Y" and a single
                // ruler gives just its name.
                val rulerPlanetsString = data.rulers.joinToString(
                    separator = " / "
                ) { astrology ->
                    binding.root.context.getString(astrology.nameResource)
                }
                binding.rulerPlanetsTextview.text = rulerPlanetsString
                val signatureSignString = data.signature.joinToString(
                    separator = " / "
                ) { sign ->
                    binding.root.context.getString(sign.nameResource)
                }
                binding.signatureSignsTextview.text = signatureSignString

                // Recycled holders still carry icons added by an earlier bind, so clearing them
                // first stops icons from piling up across rows.
                if (binding.rulerPlanetsLayout.childCount > 0) binding.rulerPlanetsLayout.removeAllViews()
                if (binding.signatureSignsLayout.childCount > 0) binding.signatureSignsLayout.removeAllViews()

                data.rulers.forEach { planet ->
                    val imageView = ImageView(binding.root.context)
                    // 50dp is converted to pixels and then truncated; for example, 131.25 at a
                    // density of 2.625 becomes 131.
                    val width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        50.toFloat(),
                        binding.root.resources.displayMetrics
                        ).toInt()
                    // Each icon fills the row height, and the 6 in setMargins is a right margin in
                    // raw pixels, not dp.
                    val layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        setMargins(0, 0, 6, 0)
                    }
                    imageView.layoutParams = layoutParams
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    imageView.setImageResource(planet.imageResource)

                    binding.rulerPlanetsLayout.addView(imageView)
                }

                // Sign symbols are narrower than the planet images, at 46dp, and are tinted below.
                data.signature.forEach { sign ->
                    val imageView = ImageView(binding.root.context)
                    val width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        46.toFloat(),
                        binding.root.resources.displayMetrics
                        ).toInt()
                    val layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        setMargins(0, 0, 6, 0)
                    }
                    imageView.layoutParams = layoutParams
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    // Tinting with colorPrimaryOrWhite gives every sign symbol the same colour.
                    imageView.setColorFilter(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorPrimaryOrWhite
                            )
                        )
                    imageView.setImageResource(sign.symbolResource)

                    binding.signatureSignsLayout.addView(imageView)
                }
            }
        }
    }
}
