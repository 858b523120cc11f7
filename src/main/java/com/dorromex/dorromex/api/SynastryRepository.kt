package com.dorromex.dorromex.api

import com.dorromex.dorromex.fragments.SynastryData
import com.dorromex.dorromex.service.astrology.Astro
import java.util.Locale
import retrofit2.Response

class SynastryRepository {
    companion object {
        /**
         * Sends the user's (asu) and the other chart's (asp) signs of Sun, Moon, Mercury, Venus,
         * Mars and Ascendant; the answer lists the astro ids that have a description.
         */
        suspend fun getSynastryAvailability(data: List<SynastryData>): Response<List<Int>> {
            fun u(astro: Astro) = data.first { it.astro == astro }.userSign.value
            fun p(astro: Astro) = data.first { it.astro == astro }.chartSign.value
            return RetrofitInstance.synastryApi.getSynastryAvailability(
                u(Astro.SOL), u(Astro.LUA), u(Astro.MERCURIO), u(Astro.VENUS), u(Astro.MARTE), u(Astro.ASCENDENTE),
                p(Astro.SOL), p(Astro.LUA), p(Astro.MERCURIO), p(Astro.VENUS), p(Astro.MARTE), p(Astro.ASCENDENTE),
                Locale.getDefault().language
            )
        }

        suspend fun getSynastryDescription(data: SynastryData): Response<SynastryDescription> =
            RetrofitInstance.synastryApi.getSynastryDescription(
                data.astro.value, data.userSign.value, data.chartSign.value, Locale.getDefault().language
            )
    }
}
