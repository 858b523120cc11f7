package com.dorromex.dorromex.activity.charts

import com.dorromex.dorromex.api.MoonPhase

/**
 * Top-level, so one value is shared across the process; it is null until something assigns it.
 */
var moonPhase: MoonPhase? = null
