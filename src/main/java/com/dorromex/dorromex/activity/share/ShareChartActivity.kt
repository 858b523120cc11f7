/*
 * Builds a share screen that shows a chart's owner and a table of its planets. The activity reads
 * a chart id from its intent and compares it with the stored user's id. It then picks either the
 * user's data or a saved chart and loads the matching picture from local storage. Compose renders
 * the result through ShareChartView, which stacks ShareChartHeader, a title row and one
 * ChartTableRow per planet, all built from ShareTableCell. A preview feeds the same view with
 * fixed sample data.
 */
package com.dorromex.dorromex.activity.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.utils.getDegrees

/**
 * Shows the share card of the user's own chart or of a saved chart, chosen by the id passed in.
 */
class ShareChartActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The extra must be present or `!!` throws, so callers should build the intent with
		// createIntent, which writes it under the same key.
		val id = intent.getStringExtra(KEY_ID)!!
		val user = UserRepository.getUser(this)
		// A saved chart's photo is stored under its id, the user's under the profile image name.
		val chart = if (id == user.id) null else ChartRepository.getById(id, this)
		// When chart is null, the name, birth chart and picture all come from the user. A null
		// bitmap makes the header show the name's initial instead of a photo.
		val bitmap = LocalStorage(this).loadBitmap(if (chart == null) LocalStorage.profileImage else id)
		setContent {
			ShareChartView(
				name = chart?.name ?: user.name,
				birthChart = chart?.birthChart ?: user.birthChart,
				bitmap = bitmap,
				onBackClick = ::finish
			)
		}
	}

	companion object {
		private const val KEY_ID = "id"

		/**
		 * The id can be the user's own or a saved chart's; onCreate tells them apart by comparing
		 * it with the stored user's id.
		 */
		fun createIntent(context: Context, userId: String): Intent =
			Intent(context, ShareChartActivity::class.java).putExtra(KEY_ID, userId)
	}
}

/**
 * Lays out the header, then a four-column table: title cells, then one row per planet. Every cell
 * gets the same width, so the columns line up without a grid.
 */
@Composable
fun ShareChartView(
	name: String,
	birthChart: FullBirthChart,
	bitmap: Bitmap?,
	isPreview: Boolean = false,
	onBackClick: () -> Unit,
) {
	// maxWidth is measured inside the 16dp padding, because padding comes before fillMaxSize. For
	// example, at the preview's 428dp width, 428 - 32 = 396dp, so each column is 99dp.
	BoxWithConstraints(
		modifier = Modifier
			.background(colorResource(id = R.color.colorPrimary))
			.padding(16.dp)
			.fillMaxSize()
	) {
		// Four equal-width table columns
		val columnWidth = maxWidth / 4
		
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			ShareChartHeader(name, bitmap, onBackClick)
			
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				// This title order must match the cell order in ChartTableRow: planet, sign,
				// house, degree.
				listOf(
					stringResource(id = R.string.planet),
					stringResource(id = R.string.signo),
					stringResource(id = R.string.casa),
					stringResource(id = R.string.degree),
				).forEach {
					ChartTableTitle(
						cellWidth = columnWidth,
						text = it
					)
				}
			}
			
			// The preview renders birthChart.planets, while the running activity renders
			// birthChart._planets, so rows on a device come only from the latter.
			if (isPreview) {
				birthChart.planets.forEach { planet ->
					ChartTableRow(cellWidth = columnWidth, planet = planet)
				}
			} else {
				birthChart._planets.forEach { planet ->
					ChartTableRow(cellWidth = columnWidth, planet = planet)
				}
			}
		}
	}
}

/**
 * The first row puts the back icon at one edge and a fixed 28dp image at the other, using
 * SpaceBetween. The second row shows a 40dp circular avatar followed by the name.
 */
@Composable
fun ShareChartHeader(name: String, bitmap: Bitmap?, onClick: () -> Unit) {
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		Row(
			modifier = Modifier
				.padding(horizontal = 8.dp, vertical = 0.dp)
				.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically,
		) {
			// Only this icon is clickable, and it runs the callback passed in, which the activity
			// sets to finish.
			Image(
				painter = painterResource(id = R.drawable.ic_back),
				contentDescription = null,
				modifier = Modifier
					.size(24.dp)
					.clickable(onClick = onClick)
			)
			
			Image(
				painter = painterResource(id = R.drawable.placeholder),
				contentDescription = null,
				modifier = Modifier
					.size(28.dp)
			)
		}
		
		Row(
			modifier = Modifier.padding(horizontal = 8.dp, vertical = 24.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			Card(
				modifier = Modifier.size(40.dp),
				shape = CircleShape,
			) {
				// The initial branch takes name.substring(0, 1), so the name must not be empty
				// here.
				if (bitmap != null) {
					Image(
						modifier = Modifier.fillMaxSize(),
						contentDescription = null,
						bitmap = bitmap.asImageBitmap(),
						contentScale = ContentScale.Crop
					)
				} else {
					// Without a picture, show the name's initial
					Text(
						modifier = Modifier
							.fillMaxSize()
							.wrapContentSize(align = Alignment.Center),
						text = name.substring(0, 1).uppercase(),
						color = colorResource(id = R.color.colorPrimaryDark),
						fontSize = 24.sp,
						fontWeight = FontWeight.Bold,
					)
				}
			}
			
			Text(
				modifier = Modifier.padding(start = 16.dp, top = 0.dp, bottom = 0.dp, end = 0.dp),
				text = name,
				color = Color.White,
				fontWeight = FontWeight.Bold,
				fontFamily = FontFamily.Monospace,
				fontSize = 18.sp
			)
		}
	}
}

/**
 * A header cell that differs from a data cell only in its darker background and bold text.
 */
@Composable
fun ChartTableTitle(cellWidth: Dp, text: String) {
	ShareTableCell(cellWidth, colorResource(R.color.colorPrimaryDark)) {
		Text(
			text = text,
			color = Color.White,
			fontWeight = FontWeight.Bold,
			fontFamily = FontFamily.Monospace
		)
	}
}

/**
 * Each cell gets the same cellWidth as the titles, so values stay under their headings.
 */
@Composable
fun ChartTableRow(cellWidth: Dp, planet: Planet) {
	Row(
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top,
	) {
		ShareTableCell(cellWidth) {
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top,
			) {
				Image(
					painter = painterResource(id = planet.astro.imageResource),
					contentDescription = null,
					modifier = Modifier.size(18.dp)
				)
				Text(buildAnnotatedString {
					append(" ")
					// Takes the first three characters of the planet's name string, so every name
					// resource must be at least three characters long.
					append(stringResource(id = planet.astro.nameResource).substring(0, 3))
					// Both options are two characters wide, so in the monospace font retrograde
					// and direct rows line up.
					append("${if (planet.isRetro) " ℞" else "  "}")
				}, color = Color.White, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Monospace)
			}
		}
		ShareTableCell(cellWidth) {
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top,
			) {
				// Shows the sign's symbol followed by the first three characters of its name; the
				// name resource must have at least three characters.
				Text(
					text = "${planet.mSign.unicode} ${
						stringResource(id = planet.mSign.nameResource).substring(0, 3)
					}",
					color = Color.White,
					fontWeight = FontWeight.Normal,
					fontFamily = FontFamily.Monospace
				)
			}
		}
		// Prints the house value as is.
		ShareTableCell(cellWidth) {
			Text(
				text = "${planet.house}",
				color = Color.White,
				fontWeight = FontWeight.Normal,
				fontFamily = FontFamily.Monospace
			)
		}
		ShareTableCell(cellWidth) {
			// Keeps only the first five characters of getDegrees' text, which must therefore be at
			// least five characters long.
			Text(text = planet.normDegree.getDegrees().substring(0, 5), color = Color.White, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Monospace)
		}
	}
}

// Bordered table cell of fixed width and 24dp height, content centered
@Composable
fun ShareTableCell(
	cellWidth: Dp,
	background: Color = colorResource(R.color.colorPrimary),
	content: @Composable BoxScope.() -> Unit
) {
	// Border comes before background in the chain, so the 0.25dp stroke is drawn over the cell
	// fill. Size is applied last, so both the border and the fill cover the full cellWidth by
	// 24dp.
	Box(
		modifier = Modifier
			.border(
				BorderStroke(
					width = 0.25.dp,
					color = colorResource(R.color.defaultBackground)
				)
			)
			.background(background)
			.size(width = cellWidth, height = 24.dp),
		contentAlignment = Alignment.Center,
		content = content
	)
}

/**
 * The 428dp preview width gives 99dp columns, as worked out in ShareChartView.
 */
@Preview(showSystemUi = true, showBackground = true, widthDp = 428, heightDp = 926)
@Composable
fun ShareChartActivityPreview() {
	// With a null bitmap the avatar shows "H" from the sample name. Passing isPreview = true makes
	// the table read planets rather than _planets.
	ShareChartView(
		name = "Helena Moraes Tavares",
		birthChart = FullBirthChart(
			listOf(
				Planet(0, 2, 5, 52.7481, 0.9655, false),
				Planet(1, 2, 5, 50.523, 14.8321, false),
				Planet(2, 1, 4, 26.7808, 1.0337, false),
				Planet(3, 4, 6, 95.5368, 1.1069, false),
				Planet(4, 4, 7, 112.757, 0.5756, false),
				Planet(5, 5, 7, 126.459, 0.1231, false),
				Planet(6, 11, 1, 306.834, 0.0051, false),
				Planet(7, 10, 12, 283.547, -0.0204, true),
				Planet(8, 10, 12, 286.599, -0.0129, true),
				Planet(9, 8, 10, 228.882, -0.028, true),
				Planet(10, 10, 1, 287.046, 0.0, false),
				Planet(12, 10, 1, 290.529, -0.14, true),
				Planet(13, 10, 12, 272.013, 0.1109, false),
				Planet(14, 4, 7, 113.08, 0.0731, false),
				Planet(15, 10, 1, 289.272, 0.0, false),
			), listOf(
				House(1, 10, 287.046),
				House(2, 11, 315.468),
				House(3, 12, 346.438),
				House(4, 1, 18.9034),
				House(5, 2, 50.1552),
				House(6, 3, 79.1089),
				House(7, 4, 107.046),
				House(8, 5, 135.468),
				House(9, 6, 166.438),
				House(10, 7, 198.903),
				House(11, 8, 230.155),
				House(12, 9, 259.109),
			)
		), bitmap = null,
		isPreview = true,
		onBackClick = {}
	)
}
