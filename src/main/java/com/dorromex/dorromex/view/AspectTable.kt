/*
 * Draws a triangular grid of aspects between astrological bodies, sized to fit the available
 * space. Each body in a fixed list gets one row: a label, then one coloured cell for every listed
 * body with a lower value, then the same label again. A cell shows the symbol of the aspect
 * joining its two bodies, found in the given list in either direction. A preview renders the grid
 * with a few sample aspects.
 */
package com.dorromex.dorromex.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Aspect
import com.dorromex.dorromex.service.astrology.Astro

@Composable
fun AspectTable(aspects: List<Aspect>, showPlanetSymbols: Boolean) {
    // This order sets the rows from top to bottom, but which cells a row gets depends on each
    // body's value, not on its place in this list.
    val astros = listOf(
        Astro.SOL,
        Astro.LUA,
        Astro.MERCURIO,
        Astro.VENUS,
        Astro.MARTE,
        Astro.JUPITER,
        Astro.SATURNO,
        Astro.URANO,
        Astro.NETUNO,
        Astro.PLUTAO,
        Astro.ASCENDENTE,
        Astro.NODE,
        Astro.LILITH,
        Astro.CHIRON,
        Astro.PART_OF_FORTUNE
    )
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val w = maxWidth
        val h = maxHeight
        // The divisor leaves room for the two labels in each row, since with 15 distinct values a
        // row holds at most 14 cells plus 2 labels; for example, a 340.dp by 600.dp space gives
        // 340 / 17 = 20.dp squares.
        val boxSize = min(w, h) / (astros.size + 2)

        // Rows are left-aligned inside a centred column, so shorter rows end earlier and the
        // trailing labels form a staircase along the diagonal.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            astros.forEach{ left ->
                Row(verticalAlignment = Alignment.Top) {
                    Box(Modifier.size(boxSize), contentAlignment = Alignment.Center) {
                        // The flag switches between the body's text symbol and its drawable, and
                        // the trailing label makes the same choice.
                        if (showPlanetSymbols) {
                            Text(left.symbol, color = colorResource(R.color.blackLabel))
                        } else {
                            // A body whose value is 6 gets 1.dp of padding instead of 4.dp, so its
                            // image fills more of its square.
                            Image(
                                painter = painterResource(left.imageResource),
                                contentDescription = null,
                                modifier = Modifier.padding(if (left.value == 6) 1.dp else 4.dp)
                            )
                        }
                    }
                    
                    // Lower-triangle cells: one per pair of astros, showing their aspect if any
                    astros.filter { right -> right.value < left.value }.forEach{ right->
                        Box(
                            Modifier
                                .border(BorderStroke(0.25.dp, colorResource(R.color.defaultBackground)))
                                .background(colorResource(R.color.colorPrimary))
                                .size(boxSize), contentAlignment = Alignment.Center
                        ){
                            // Either planet order counts as a match, and if several aspects join
                            // the same pair, only the first in the list is shown.
                            val aspect = aspects.find { a -> (a.aspectingPlanet == left.value && a.aspectedPlanet == right.value) || (a.aspectingPlanet == right.value && a.aspectedPlanet == left.value) }
                            // With no matching aspect, the cell still draws its border and
                            // background but stays blank.
                            if (aspect != null) {
                                Text(aspect.enum.symbol, color = Color.White, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                    // The trailing label repeats the leading one, so each body is named at both
                    // ends of its row.
                    Box(Modifier.size(boxSize), contentAlignment = Alignment.Center) {
                        if (showPlanetSymbols) {
                            Text(left.symbol, color = colorResource(R.color.blackLabel))
                        } else {
                            Image(
                                painter = painterResource(left.imageResource),
                                contentDescription = null,
                                modifier = Modifier.padding(if (left.value == 6) 1.dp else 4.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultAspectTablePreview() {
    // These five sample aspects fill a few cells, and passing false draws the labels as images.
    val aspects = listOf(
        Aspect(0, 1, "Conjunction", 1.0, 1.0),
        Aspect(3, 6, "Square", 1.0, 1.0),
        Aspect(2, 4, "Trine", 1.0, 1.0),
        Aspect(5, 10, "Opposition", 1.0, 1.0),
        Aspect(7, 13, "Sextile", 1.0, 1.0)
    )
    AspectTable(aspects, false)
}
