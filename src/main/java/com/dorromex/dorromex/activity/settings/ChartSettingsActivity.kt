/*
 * Lets the user edit chart settings: the house system, plus orb widths in whole degrees for three
 * house modalities and five aspects. Each change is saved to UserDefaults as it happens, not on
 * exit. onCreate loads the stored values into seek bars and degree labels, then attaches one
 * listener per bar that copies progress into its label and writes it under its own key. The house
 * system is chosen in a single-choice dialog built by setHouseSystem, and
 * setHouseCuspLayoutVisibility shows the house cusp orb rows only for Placidus. Leaving through
 * back or the up arrow ends in finish, which starts HomeActivity first.
 */
package com.dorromex.dorromex.activity.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.HomeActivity
import com.dorromex.dorromex.databinding.ActivityChartSettingsBinding
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.AspectEnum
import com.dorromex.dorromex.service.astrology.HouseModality
import com.dorromex.dorromex.service.astrology.HouseSystem

class ChartSettingsActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before anything reads it; the listeners and both helper methods depend
     * on it, so setHouseCuspLayoutVisibility must not run before inflate.
     */
    private lateinit var binding: ActivityChartSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChartSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.chartSettingsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This one instance is captured by every seek bar listener below, so all orb saves go
        // through it.
        val defaults = UserDefaults(this)
        val houseSystem = defaults.houseSystem
        val angularOrb = defaults.getHouseModalityOrb(HouseModality.ANGULAR)
        val succeedingOrb = defaults.getHouseModalityOrb(HouseModality.SUCCEDENT)
        val cadentOrb = defaults.getHouseModalityOrb(HouseModality.CADENT)
        val conjunctionOrb = defaults.getAspectOrb(AspectEnum.CONJUNCTION)
        val sextileOrb = defaults.getAspectOrb(AspectEnum.SEXTILE)
        val squareOrb = defaults.getAspectOrb(AspectEnum.SQUARE)
        val trineOrb = defaults.getAspectOrb(AspectEnum.TRINE)
        val oppositionOrb = defaults.getAspectOrb(AspectEnum.OPPOSITION)

        // Runs before the bars are filled, so a non-Placidus chart opens with the cusp rows
        // already hidden.
        setHouseCuspLayoutVisibility(houseSystem)

        // Progress is set before any listener is attached, so these assignments neither save nor
        // clamp; a stored aspect orb of 0 would show as 0° until its bar is moved.
        binding.angularHousesSeekBar.progress = angularOrb
        binding.suceedingHousesSeekBar.progress = succeedingOrb
        binding.cadentHousesSeekBar.progress = cadentOrb
        binding.conjunctionSeekBar.progress = conjunctionOrb
        binding.sextileSeekBar.progress = sextileOrb
        binding.squareSeekBar.progress = squareOrb
        binding.trineSeekBar.progress = trineOrb
        binding.oppositionSeekBar.progress = oppositionOrb

        // The labels are filled by hand because no listener exists yet to update them.
        binding.houseSystemTextView.text = getString(houseSystem.titleResource)
        binding.angularHousesOrbTextView.text = "$angularOrb°"
        binding.suceedingHousesOrbTextView.text = "$succeedingOrb°"
        binding.cadentHousesOrbTextView.text = "$cadentOrb°"
        binding.conjunctionOrbTextView.text = "$conjunctionOrb°"
        binding.sextileOrbTextView.text = "$sextileOrb°"
        binding.squareOrbTextView.text = "$squareOrb°"
        binding.trineOrbTextView.text = "$trineOrb°"
        binding.oppositionOrbTextView.text = "$oppositionOrb°"

        // The house orb listeners accept 0 and save on every progress change, whether it comes
        // from the user or from code.
        binding.angularHousesSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                binding.angularHousesOrbTextView.text = "$progress°"
                defaults.save(UserDefaults.Keys.ANGULAR_HOUSE_ORB, progress)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        binding.suceedingHousesSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                binding.suceedingHousesOrbTextView.text = "$progress°"
                defaults.save(UserDefaults.Keys.SUCEEDING_HOUSE_ORB, progress)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        binding.cadentHousesSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                binding.cadentHousesOrbTextView.text = "$progress°"
                defaults.save(UserDefaults.Keys.CADENT_HOUSE_ORB, progress)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        binding.conjunctionSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                // Aspect orbs have a floor of 1°. Dragging to 0 sets the bar back to 1, which
                // fires this method again with progress 1; that nested call writes 1°, then this
                // outer call writes 1° again, so the saved value is 1 either way.
                var result = progress
                if (progress < 1) {
                    p0?.progress = 1;
                    result = 1;
                }
                binding.conjunctionOrbTextView.text = "$result°"
                defaults.save(UserDefaults.Keys.CONJUNCTION_ASPECT_ORB, result)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        binding.sextileSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                var result = progress
                if (progress < 1) {
                    p0?.progress = 1;
                    result = 1;
                }
                binding.sextileOrbTextView.text = "$result°"
                defaults.save(UserDefaults.Keys.SEXTILE_ASPECT_ORB, result)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        binding.squareSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                var result = progress
                if (progress < 1) {
                    p0?.progress = 1;
                    result = 1;
                }
                binding.squareOrbTextView.text = "$result°"
                defaults.save(UserDefaults.Keys.SQUARE_ASPECT_ORB, result)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        binding.trineSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                var result = progress
                if (progress < 1) {
                    p0?.progress = 1;
                    result = 1;
                }
                binding.trineOrbTextView.text = "$result°"
                defaults.save(UserDefaults.Keys.TRINE_ASPECT_ORB, result)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        // All five aspect listeners share the same 1° clamp; only the label and the key differ.
        binding.oppositionSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                var result = progress
                if (progress < 1) {
                    p0?.progress = 1;
                    result = 1;
                }
                binding.oppositionOrbTextView.text = "$result°"
                defaults.save(UserDefaults.Keys.OPPOSITION_ASPECT_ORB, result)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        // The row only opens the picker dialog; nothing is saved until its Ok button is pressed.
        binding.houseSystemItem.setOnClickListener {
            setHouseSystem()
        }

        // The callback is enabled as soon as it is registered and replaces the default back
        // handling, so back goes through the overridden finish and starts HomeActivity.
        onBackPressedDispatcher.addCallback() {
            this@ChartSettingsActivity.finish()
        }
    }

    /**
     * The up arrow is turned into a back press so it takes the same path through the callback and
     * finish.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        // Super is still called for every item, including home, after the back press has been
        // dispatched.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each call starts HomeActivity before closing this screen, whichever path led here.
     */
    override fun finish() {
        startActivity(Intent(this, HomeActivity::class.java))
        super.finish()
    }

    private fun setHouseSystem() {
        // Reads the stored system again rather than reusing the value from onCreate, so the dialog
        // preselects the latest saved choice.
        val defaults = UserDefaults(this)
        val houseSystem = defaults.houseSystem
        // Only these two systems are offered. Their titles are mapped in the same order, so dialog
        // index i matches systems[i]. If the stored system is neither of them, indexOf gives -1
        // and no item is preselected.
        val systems: List<HouseSystem> = listOf(HouseSystem.PLACIDUS, HouseSystem.WHOLE_SIGN)
        val mapped = systems.map { getString(it.titleResource) }
        val finalArray = mapped.toTypedArray()
        // Starts as the stored system, so pressing Ok without a new pick saves the current value
        // again. A pick only changes this local; Cancel or dismissing the dialog discards it and
        // leaves the settings as they were.
        var finalHouse: HouseSystem = houseSystem

        val builder: AlertDialog.Builder = AlertDialog.Builder(this@ChartSettingsActivity)
        builder.setTitle(R.string.house_system)
            .setCancelable(true)
            .setSingleChoiceItems(finalArray, systems.indexOf(houseSystem)) { dialogInterface, i ->
                finalHouse = systems[i]
            }
            .setPositiveButton("Ok") { dialogInterface, i ->
                setHouseCuspLayoutVisibility(finalHouse)
                // On Ok the cusp rows, the label and the stored value are all updated from the
                // same finalHouse.
                binding.houseSystemTextView.text = getString(finalHouse.titleResource)
                // The stored value is finalHouse.value, not the enum itself.
                defaults.save(UserDefaults.Keys.HOUSE_SYSTEM, finalHouse.value)
            }
            .setNegativeButton(this.getString(R.string.cancel)) { dialog, id ->
                dialog.cancel()
            }
            .create().show()
    }

    private fun setHouseCuspLayoutVisibility(houseSystem: HouseSystem) {
        // Only Placidus shows the cusp orb title, the three modality layouts and the footer; any
        // other system hides them with GONE, so they take no space in the layout.
        val isVisible = houseSystem == HouseSystem.PLACIDUS
        val visibility = if (isVisible) View.VISIBLE else View.GONE

        binding.houseCuspOrbTitleTextView.visibility = visibility
        binding.angularHouseCuspOrbsLayout.visibility = visibility
        binding.succeedingHouseCuspOrbsLayout.visibility = visibility
        binding.cadentHouseCuspOrbsLayout.visibility = visibility
        binding.houseCuspOrbsFooterTextView.visibility = visibility
    }
}
