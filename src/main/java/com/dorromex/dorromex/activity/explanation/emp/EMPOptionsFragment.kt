/*
 * A bottom sheet with four switches, each tied to a stored calculation preference. It first shows
 * the stored values and only then attaches listeners. Every toggle saves its switch's value, gives
 * a light vibration and asks the host activity to reload. The host must be an EMPInfoActivity, or
 * the cast in the reload step throws ClassCastException.
 */
package com.dorromex.dorromex.activity.explanation.emp

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorromex.dorromex.R
import com.dorromex.dorromex.databinding.FragmentEmpOptionsBinding
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.utils.lightVibration

class EMPOptionsFragment : BottomSheetDialogFragment(R.layout.fragment_emp_options) {

    private lateinit var binding: FragmentEmpOptionsBinding

    companion object {
        const val TAG = "EMPOptionsFragment"

        fun createInstance(): EMPOptionsFragment {
            return EMPOptionsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEmpOptionsBinding.bind(view)

        // setData runs before setListeners, so setting the initial checked states fires no
        // listener and neither re-saves the preferences nor triggers a reload.
        setData()
        setListeners()
    }

    private fun setData() {
        // If a key was never saved, generational planets and weighted calculation default to on,
        // and virtual points and show points default to off.
        binding.empGenerationalPlanetsSwitch.isChecked = UserDefaults(requireContext()).getBoolean(UserDefaults.Keys.CALC_GENERATIONAL_PLANETS, true)
        binding.empVirtualPointsSwitch.isChecked = UserDefaults(requireContext()).getBoolean(UserDefaults.Keys.CALC_VIRTUAL_PLANETS, false)
        binding.empWeightedCalculationSwitch.isChecked = UserDefaults(requireContext()).getBoolean(UserDefaults.Keys.CALC_WEIGHTED, true)
        binding.empShowPointsSwitch.isChecked = UserDefaults(requireContext()).getBoolean(UserDefaults.Keys.CALC_WEIGHTED_SHOW_POINTS, false)
    }

    private fun setListeners() {
        // Each listener saves first and then reloads, so the stored value is already updated when
        // loadIntentInformation runs.
        binding.empGenerationalPlanetsSwitch.setOnCheckedChangeListener { _, checked ->
            UserDefaults(requireContext()).save(UserDefaults.Keys.CALC_GENERATIONAL_PLANETS, checked)
            loadInformationOnParentActivity()
        }

        binding.empVirtualPointsSwitch.setOnCheckedChangeListener { _, checked ->
            UserDefaults(requireContext()).save(UserDefaults.Keys.CALC_VIRTUAL_PLANETS, checked)
            loadInformationOnParentActivity()
        }

        binding.empWeightedCalculationSwitch.setOnCheckedChangeListener { _, checked ->
            UserDefaults(requireContext()).save(UserDefaults.Keys.CALC_WEIGHTED, checked)
            loadInformationOnParentActivity()
        }

        binding.empShowPointsSwitch.setOnCheckedChangeListener { _, checked ->
            UserDefaults(requireContext()).save(UserDefaults.Keys.CALC_WEIGHTED_SHOW_POINTS, checked)
            loadInformationOnParentActivity()
        }
    }

    /**
     * Vibrates the window's root view as tactile feedback, then casts the host and calls
     * loadIntentInformation on it.
     */
    private fun loadInformationOnParentActivity() {
        val rootView = requireActivity().window.decorView.rootView
        rootView.lightVibration()
        (requireActivity() as EMPInfoActivity).loadIntentInformation()
    }
}
