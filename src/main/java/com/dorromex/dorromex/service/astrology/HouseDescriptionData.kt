/*
 * Bundles one house's optional texts with its natural sign and ruler.
 */
package com.dorromex.dorromex.service.astrology

data class HouseDescriptionData(
    val description: String?,
    val signDescription: String?,
    val naturalSign: Signo,
    val ruler: Astro,
    val keyword: String?
)
