package com.dorromex.dorromex.activity.onboarding

import androidx.fragment.app.Fragment
import com.dorromex.dorromex.R

/**
 * The waiting page shown while OnboardingActivity.searchInfo fetches and stores the chart.
 */
class OnboardingLoadingFragment : Fragment(R.layout.fragment_onboarding_loading)
