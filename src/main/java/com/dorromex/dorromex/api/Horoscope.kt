/*
 * Plain holder for four horoscope texts: personal life, emotions, profession, luck.
 */
package com.dorromex.dorromex.api

data class Horoscope(
    val personalLife: String,
    val emotions: String,
    val profession: String,
    val luck: String,
)
