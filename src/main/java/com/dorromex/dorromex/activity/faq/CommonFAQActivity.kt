/*
 * Shows one FAQ entry: onCreate inflates the view binding, sets it as the content view, then
 * copies the "title" and "content" string extras into the two text views. A missing extra leaves
 * its view empty.
 */
package com.dorromex.dorromex.activity.faq

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorromex.dorromex.databinding.ActivityCommonFaqBinding

/**
 * One question of QuestionsAnswersActivity: the "title" and "content" extras are resolved strings.
 */
class CommonFAQActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCommonFaqBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCommonFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleTextView.text = intent.getStringExtra("title")
        binding.contentSynastryTextView.text = intent.getStringExtra("content")
    }
}
