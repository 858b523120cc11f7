/*
 * Declares an empty fragment that adds no behavior of its own.
 */
package com.dorromex.dorromex.activity.charts.composition

import androidx.fragment.app.Fragment

class CompositionFragment : Fragment()
