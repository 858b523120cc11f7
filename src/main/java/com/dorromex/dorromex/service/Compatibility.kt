/*
 * Scores how well two birth charts match and supplies texts for Sun–Moon pairings. calcular
 * filters both charts to bodies with codes up to 10 and pairs each friend body with the user's
 * entry for the same body. Signo.compatibilityWith turns each pair of signs into a level, and
 * compararSignos converts that level into a weighted share normalised by the whole weight table.
 * getColor maps a score to one of ten colour bands. solELuaCompatibility does not use the score:
 * it picks one of 144 string resources from a Sun sign and a Moon sign, and the only shared state
 * is the lazily built weight table.
 */
package com.dorromex.dorromex.service

import android.content.Context
import android.graphics.Color
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.room.user.UserWrapper
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.service.astrology.Signo.*
import com.dorromex.dorromex.utils.toSign

/**
 * Essa classe faz o calculo de compatibilidade entre mapas e fornece os textos
 * de compatibilidade entre Sol e Lua
 */
class Compatibility {

    /**
     * Every member lives in the companion object, so callers use Compatibility.calcular,
     * Compatibility.getColor and so on without creating an instance.
     */
    companion object {

        /**
         * Crição de pesos que são implentados no cercular de compatibilidade
         */
        private val weights by lazy {
            // There are eleven pairs of body and weight, and the weights add up to 141, which
            // calcular uses as its denominator. Changing any weight therefore changes every body's
            // share, not only that body's share. The table is a list rather than a map, so lookups
            // scan it with first. Any Astro that reaches calcular must appear here, otherwise that
            // lookup throws. The lazy delegate builds the list on first access and reuses it
            // afterwards.
            listOf(
                Astro.SOL        to 30f,
                Astro.LUA        to 25f,
                Astro.MERCURIO   to 10f,
                Astro.VENUS      to 20f,
                Astro.MARTE      to 12f,
                Astro.JUPITER    to  6f,
                Astro.SATURNO    to  6f,
                Astro.URANO      to  4f,
                Astro.NETUNO     to  4f,
                Astro.PLUTAO     to  4f,
                Astro.ASCENDENTE to 20f,
            )
        }

        /**
         * Método para colorir a compatibilidade com base no valor recebido,
         * dessa maneira o usuario pode ver a diferença de compatibilidade amigavelmnete
         */
        fun getColor(compatibility: Float): Int {

            // toInt truncates toward zero, so 47.9 becomes 47 and lands in the 40 until 50 band.
            // Each band is ten wide and half open. Anything outside 0 until 100, including exactly
            // 100, falls to else, which repeats the 90 band's colour.
            return when (compatibility.toInt()) {
                in 0   until 10    -> Color.parseColor("#262525") /** Preto      **/
                in 10  until 20    -> Color.parseColor("#6D6C6C") /** Cinza      **/
                in 20  until 30    -> Color.parseColor("#D2222D") /** Vermelho   **/
                in 30  until 40    -> Color.parseColor("#E66919") /** Laranja    **/
                in 40  until 50    -> Color.parseColor("#FFBF00") /** Amarelo    **/
                in 50  until 60    -> Color.parseColor("#8DB829") /** Verde Ás   **/
                in 60  until 70    -> Color.parseColor("#35A635") /** Verde Claro    **/
                in 70  until 80    -> Color.parseColor("#258D25") /** Verde **/
                in 80  until 90    -> Color.parseColor("#047304") /** Verde Esc   **/
                in 90  until 100   -> Color.parseColor("#0C5C0C") /** Verde Escuro   **/
                else -> Color.parseColor("#0C5C0C")
            }
        }

        /**
         * Método simplificado apenas para fazer o comparativo e devolver um número matematico
         */
        fun calcular(user: UserWrapper, friendPlanets: List<Planet>): Float {
            // Running total of every matched body's share. Nothing caps it, so the returned value
            // is whatever the shares add up to.
            var result     = 0f
            // Always 141 with the current table. Because the denominator covers the whole table
            // and not only the matched bodies, a body absent from either chart lowers the score
            // instead of rescaling the others.
            val weightSum  = weights.map { it.second }.sum()
            // Keeps bodies with codes up to 10 as pairs of Astro and Signo; the second element is
            // passed to compararSignos as the user's sign.
            val userSigns  = user.planets.filter { it.planet <= 10 }.map { it.astro to it.mSign }
            // With nothing to compare on either side, the score is 0 and no lookup or division
            // happens.
            if (userSigns.isEmpty() || friendPlanets.isEmpty()) return 0f

            // Applies the same code filter to the friend's list. Each remaining entry adds one
            // share, so a body listed twice is counted twice.
            friendPlanets.filter { it.planet <= 10 }.forEach { planet ->
                val userPlanet   = userSigns.firstOrNull  { it.first == Astro.valueOf(planet.planet) } ?: return@forEach
                // The friend's sign arrives in the API model's own form and goes through the
                // toSign extension. The user side already holds a Signo.
                val friendPlanet = planet.sign.toSign()
                // first throws NoSuchElementException when the body is missing from the weight
                // table. This is unlike the user lookup above, which skips quietly.
                val weight       = weights.first  { it.first == userPlanet.first }

                // The user's sign is passed first and the friend's second. The code shown does not
                // establish whether compatibilityWith gives the same level in both orders.
                result += compararSignos( userPlanet.second, friendPlanet, weight.second, weightSum)
            }
            // Example: if only Sun matches at level 3, it adds 30·100·1/141 ≈ 21.28. If Moon also
            // matches at level 2, it adds 25·100·0.75/141 ≈ 13.30. The total of 34.58 falls in
            // getColor's 30 until 40 band.
            return result
        }

        /**
         * Aqui realiza a magica do cálculo de cada parte de compatibilidade
         */
        private fun compararSignos(signoUser:Signo,signoFriend:Signo,peso:Float,somaPesos:Float):Float{
            // Share = weight × 100 × factor ÷ weight sum, with the factor chosen by the level from
            // compatibilityWith. Only levels 0 to 3 have a factor; any other value throws
            // IndexOutOfBoundsException. Level 0 still yields 20% of the body's share, so a
            // matched body never contributes zero. Example: Moon (25) at level 2 gives 1875/141 ≈
            // 13.30. The factor list is rebuilt on every call.
            return (peso * 100 * listOf(0.2f,0.45f,0.75f,1f)[signoUser.compatibilityWith(signoFriend)] ) / somaPesos
        }

        /**
         * String empessoal de compatibilidade entre lua e sol direto entre dois mapas
         */
        fun solELuaCompatibility(context:Context, sol: Signo, lua: Signo): String {
            // Neither level of the when has an else, so it compiles only because each level names
            // all twelve Signo constants. Adding a constant to Signo stops compilation until every
            // block covers it. The outer branch is chosen by the Sun sign and the inner one by the
            // Moon sign, and resource names follow sol_lua_<sun>_<moon> with Portuguese sign
            // names. Swapping the arguments therefore returns a different text, e.g.
            // sol_lua_aries_touro versus sol_lua_touro_aries.
            return when(sol){
                // Every inner block lists the Moon signs in the same order, Aries through Pisces,
                // so a missing or misnamed resource stands out by position.
                ARIES-> when(lua) {
                    // getString resolves the text for the device's current locale. A resource
                    // referenced here but not defined stops the build rather than failing at run
                    // time.
                    ARIES       -> context.getString(R.string.sol_lua_aries_aries)
                    TAURUS      -> context.getString(R.string.sol_lua_aries_touro)
                    GEMINI      -> context.getString(R.string.sol_lua_aries_gemeos)
                    CANCER      -> context.getString(R.string.sol_lua_aries_cancer)
                    LEO         -> context.getString(R.string.sol_lua_aries_leao)
                    VIRGO       -> context.getString(R.string.sol_lua_aries_virgem)
                    LIBRA       -> context.getString(R.string.sol_lua_aries_libra)
                    SCORPIO     -> context.getString(R.string.sol_lua_aries_escorpiao)
                    SAGITTARIUS -> context.getString(R.string.sol_lua_aries_sagitario)
                    CAPRICORN   -> context.getString(R.string.sol_lua_aries_capricornio)
                    AQUARIUS    -> context.getString(R.string.sol_lua_aries_aquario)
                    PISCES      -> context.getString(R.string.sol_lua_aries_peixes)
                }

                // Taurus Sun; keys use "touro" for Taurus, the same word used as the Moon suffix
                // elsewhere.
                TAURUS-> when(lua) {
                    ARIES       -> context.getString(R.string.sol_lua_touro_aries)
                    TAURUS      -> context.getString(R.string.sol_lua_touro_touro)
                    GEMINI      -> context.getString(R.string.sol_lua_touro_gemeos)
                    CANCER      -> context.getString(R.string.sol_lua_touro_cancer)
                    LEO         -> context.getString(R.string.sol_lua_touro_leao)
                    VIRGO       -> context.getString(R.string.sol_lua_touro_virgem)
                    LIBRA       -> context.getString(R.string.sol_lua_touro_libra)
                    SCORPIO     -> context.getString(R.string.sol_lua_touro_escorpiao)
                    SAGITTARIUS -> context.getString(R.string.sol_lua_touro_sagitario)
                    CAPRICORN   -> context.getString(R.string.sol_lua_touro_capricornio)
                    AQUARIUS    -> context.getString(R.string.sol_lua_touro_aquario)
                    PISCES      -> context.getString(R.string.sol_lua_touro_peixes)
                }
                // Gemini Sun; keys use "gemeos".
                GEMINI -> when(lua) {
                    ARIES       -> context.getString(R.string.sol_lua_gemeos_aries)
                    TAURUS      -> context.getString(R.string.sol_lua_gemeos_touro)
                    GEMINI      -> context.getString(R.string.sol_lua_gemeos_gemeos)
                    CANCER      -> context.getString(R.string.sol_lua_gemeos_cancer)
                    LEO         -> context.getString(R.string.sol_lua_gemeos_leao)
                    VIRGO       -> context.getString(R.string.sol_lua_gemeos_virgem)
                    LIBRA       -> context.getString(R.string.sol_lua_gemeos_libra)
                    SCORPIO     -> context.getString(R.string.sol_lua_gemeos_escorpiao)
                    SAGITTARIUS -> context.getString(R.string.sol_lua_gemeos_sagitario)
                    CAPRICORN   -> context.getString(R.string.sol_lua_gemeos_capricornio)
                    AQUARIUS    -> context.getString(R.string.sol_lua_gemeos_aquario)
                    PISCES      -> context.getString(R.string.sol_lua_gemeos_peixes)
                }
                // Cancer Sun; the Portuguese and English names are the same, so keys read
                // sol_lua_cancer_<moon>.
                CANCER -> when(lua) {
                    ARIES       -> context.getString(R.string.sol_lua_cancer_aries)
                    TAURUS      -> context.getString(R.string.sol_lua_cancer_touro)
                    GEMINI      -> context.getString(R.string.sol_lua_cancer_gemeos)
                    CANCER      -> context.getString(R.string.sol_lua_cancer_cancer)
                    LEO         -> context.getString(R.string.sol_lua_cancer_leao)
                    VIRGO       -> context.getString(R.string.sol_lua_cancer_virgem)
                    LIBRA       -> context.getString(R.string.sol_lua_cancer_libra)
                    SCORPIO     -> context.getString(R.string.sol_lua_cancer_escorpiao)
                    SAGITTARIUS -> context.getString(R.string.sol_lua_cancer_sagitario)
                    CAPRICORN   -> context.getString(R.string.sol_lua_cancer_capricornio)
                    AQUARIUS    -> context.getString(R.string.sol_lua_cancer_aquario)
                    PISCES      -> context.getString(R.string.sol_lua_cancer_peixes)
                }
                // Leo Sun; keys use "leao".
                LEO -> when(lua) {
                    ARIES       -> context.getString(R.string.sol_lua_leao_aries)
                    TAURUS      -> context.getString(R.string.sol_lua_leao_touro)
                    GEMINI      -> context.getString(R.string.sol_lua_leao_gemeos)
                    CANCER      -> context.getString(R.string.sol_lua_leao_cancer)
                    LEO         -> context.getString(R.string.sol_lua_leao_leao)
                    VIRGO       -> context.getString(R.string.sol_lua_leao_virgem)
                    LIBRA       -> context.getString(R.string.sol_lua_leao_libra)
                    SCORPIO     -> context.getString(R.string.sol_lua_leao_escorpiao)
                    SAGITTARIUS -> context.getString(R.string.sol_lua_leao_sagitario)
                    CAPRICORN   -> context.getString(R.string.sol_lua_leao_capricornio)
                    AQUARIUS    -> context.getString(R.string.sol_lua_leao_aquario)
                    PISCES      -> context.getString(R.string.sol_lua_leao_peixes)
                }
                // Virgo Sun; keys use "virgem".
                VIRGO -> when(lua) {
                    ARIES       -> context.getString(R.string.sol_lua_virgem_aries)
                    TAURUS      -> context.getString(R.string.sol_lua_virgem_touro)
                    GEMINI      -> context.getString(R.string.sol_lua_virgem_gemeos)
                    CANCER      -> context.getString(R.string.sol_lua_virgem_cancer)
                    LEO         -> context.getString(R.string.sol_lua_virgem_leao)
                    VIRGO       -> context.getString(R.string.sol_lua_virgem_virgem)
                    LIBRA       -> context.getString(R.string.sol_lua_virgem_libra)
                    SCORPIO     -> context.getString(R.string.sol_lua_virgem_escorpiao)
                    SAGITTARIUS -> context.getString(R.string.sol_lua_virgem_sagitario)
                    CAPRICORN   -> context.getString(R.string.sol_lua_virgem_capricornio)
                    AQUARIUS    -> context.getString(R.string.sol_lua_virgem_aquario)
                    PISCES      -> context.getString(R.string.sol_lua_virgem_peixes)
                }
                // Libra Sun; as with Cancer, the key word matches the constant name.
                LIBRA -> when(lua) {
                    ARIES       -> context.getString(R.string.sol_lua_libra_aries)
                    TAURUS      -> context.getString(R.string.sol_lua_libra_touro)
                    GEMINI      -> context.getString(R.string.sol_lua_libra_gemeos)
                    CANCER      -> context.getString(R.string.sol_lua_libra_cancer)
                    LEO         -> context.getString(R.string.sol_lua_libra_leao)
                    VIRGO       -> context.getString(R.string.sol_lua_libra_virgem)
                    LIBRA       -> context.getString(R.string.sol_lua_libra_libra)
                    SCORPIO     -> context.getString(R.string.sol_lua_libra_escorpiao)
                    SAGITTARIUS -> context.getString(R.string.sol_lua_libra_sagitario)
                    CAPRICORN   -> context.getString(R.string.sol_lua_libra_capricornio)
                    AQUARIUS    -> context.getString(R.string.sol_lua_libra_aquario)
                    PISCES      -> context.getString(R.string.sol_lua_libra_peixes)
                }
                // Scorpio Sun; keys use "escorpiao".
                SCORPIO -> when(lua) {
                    ARIES       -> context.getString(R.string.sol_lua_escorpiao_aries)
                    TAURUS      -> context.getString(R.string.sol_lua_escorpiao_touro)
                    GEMINI      -> context.getString(R.string.sol_lua_escorpiao_gemeos)
                    CANCER      -> context.getString(R.string.sol_lua_escorpiao_cancer)
                    LEO         -> context.getString(R.string.sol_lua_escorpiao_leao)
                    VIRGO       -> context.getString(R.string.sol_lua_escorpiao_virgem)
                    LIBRA       -> context.getString(R.string.sol_lua_escorpiao_libra)
                    SCORPIO     -> context.getString(R.string.sol_lua_escorpiao_escorpiao)
                    SAGITTARIUS -> context.getString(R.string.sol_lua_escorpiao_sagitario)
                    CAPRICORN   -> context.getString(R.string.sol_lua_escorpiao_capricornio)
                    AQUARIUS    -> context.getString(R.string.sol_lua_escorpiao_aquario)
                    PISCES      -> context.getString(R.string.sol_lua_escorpiao_peixes)
                }
                // Sagittarius Sun; keys use "sagitario".
                SAGITTARIUS -> when(lua) {
                    ARIES       -> context.getString(R.string.sol_lua_sagitario_aries)
                    TAURUS      -> context.getString(R.string.sol_lua_sagitario_touro)
                    GEMINI      -> context.getString(R.string.sol_lua_sagitario_gemeos)
                    CANCER      -> context.getString(R.string.sol_lua_sagitario_cancer)
                    LEO         -> context.getString(R.string.sol_lua_sagitario_leao)
                    VIRGO       -> context.getString(R.string.sol_lua_sagitario_virgem)
                    LIBRA       -> context.getString(R.string.sol_lua_sagitario_libra)
                    SCORPIO     -> context.getString(R.string.sol_lua_sagitario_escorpiao)
                    SAGITTARIUS -> context.getString(R.string.sol_lua_sagitario_sagitario)
                    CAPRICORN   -> context.getString(R.string.sol_lua_sagitario_capricornio)
                    AQUARIUS    -> context.getString(R.string.sol_lua_sagitario_aquario)
                    PISCES      -> context.getString(R.string.sol_lua_sagitario_peixes)
                }
                // Capricorn Sun; keys use "capricornio".
                CAPRICORN -> when(lua) {
                    ARIES       ->context.getString(R.string.sol_lua_capricornio_aries)
                    TAURUS      ->context.getString(R.string.sol_lua_capricornio_touro)
                    GEMINI      ->context.getString(R.string.sol_lua_capricornio_gemeos)
                    CANCER      ->context.getString(R.string.sol_lua_capricornio_cancer)
                    LEO         ->context.getString(R.string.sol_lua_capricornio_leao)
                    VIRGO       ->context.getString(R.string.sol_lua_capricornio_virgem)
                    LIBRA       ->context.getString(R.string.sol_lua_capricornio_libra)
                    SCORPIO     ->context.getString(R.string.sol_lua_capricornio_escorpiao)
                    SAGITTARIUS ->context.getString(R.string.sol_lua_capricornio_sagitario)
                    CAPRICORN   ->context.getString(R.string.sol_lua_capricornio_capricornio)
                    AQUARIUS    ->context.getString(R.string.sol_lua_capricornio_aquario)
                    PISCES      ->context.getString(R.string.sol_lua_capricornio_peixes)
                }
                // Aquarius Sun; keys use "aquario".
                AQUARIUS -> when(lua) {
                    ARIES       ->context.getString(R.string.sol_lua_aquario_aries)
                    TAURUS      ->context.getString(R.string.sol_lua_aquario_touro)
                    GEMINI      ->context.getString(R.string.sol_lua_aquario_gemeos)
                    CANCER      ->context.getString(R.string.sol_lua_aquario_cancer)
                    LEO         ->context.getString(R.string.sol_lua_aquario_leao)
                    VIRGO       ->context.getString(R.string.sol_lua_aquario_virgem)
                    LIBRA       ->context.getString(R.string.sol_lua_aquario_libra)
                    SCORPIO     ->context.getString(R.string.sol_lua_aquario_escorpiao)
                    SAGITTARIUS ->context.getString(R.string.sol_lua_aquario_sagitario)
                    CAPRICORN   ->context.getString(R.string.sol_lua_aquario_capricornio)
                    AQUARIUS    ->context.getString(R.string.sol_lua_aquario_aquario)
                    PISCES      ->context.getString(R.string.sol_lua_aquario_peixes)
                }
                // Pisces Sun; keys use "peixes". As the last outer branch, it completes the twelve
                // required for exhaustiveness.
                PISCES -> when(lua) {
                    ARIES       ->context.getString(R.string.sol_lua_peixes_aries)
                    TAURUS      ->context.getString(R.string.sol_lua_peixes_touro)
                    GEMINI      ->context.getString(R.string.sol_lua_peixes_gemeos)
                    CANCER      ->context.getString(R.string.sol_lua_peixes_cancer)
                    LEO         ->context.getString(R.string.sol_lua_peixes_leao)
                    VIRGO       ->context.getString(R.string.sol_lua_peixes_virgem)
                    LIBRA       ->context.getString(R.string.sol_lua_peixes_libra)
                    SCORPIO     ->context.getString(R.string.sol_lua_peixes_escorpiao)
                    SAGITTARIUS ->context.getString(R.string.sol_lua_peixes_sagitario)
                    CAPRICORN   ->context.getString(R.string.sol_lua_peixes_capricornio)
                    AQUARIUS    ->context.getString(R.string.sol_lua_peixes_aquario)
                    // Last of the 144 combinations. Each Sun–Moon pair maps to exactly one
                    // resource, and no pair shares a string with another.
                    PISCES      ->context.getString(R.string.sol_lua_peixes_peixes)
                }
            }
        }
    }

}
