/*
 * Immutable holder of two optional texts, three optional Signo values and a Signo list.
 */
package com.dorromex.dorromex.service.astrology

data class PlanetDescriptionData(
    val descricao: String?,
    val pequenaDescricao: String?,
    val detrimento: Signo?,
    val exaltacao: Signo?,
    val queda: Signo?,
    val regente: List<Signo>
)
