/*
 * A questions-and-answers menu whose two entries each open CommonFAQActivity with "title" and
 * "content" string extras. The action bar shows the up arrow and a resource title.
 */
package com.dorromex.dorromex.activity

import android.content.Intent
import android.os.Bundle
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.faq.CommonFAQActivity
import com.dorromex.dorromex.databinding.ActivityQuestionsAnswersBinding
import androidx.appcompat.app.AppCompatActivity

class QuestionsAnswersActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQuestionsAnswersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuestionsAnswersBinding.inflate(layoutInflater)

        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setTitle(R.string.questions_amp_answers)

        // Both listeners use the same extra keys and pass already resolved strings, not resource
        // ids; only the pair of string resources differs between them.
        binding.astralHeavenTextView.setOnClickListener {
            val intent = Intent(this, CommonFAQActivity::class.java)

            intent.putExtra("title", getString(R.string.qa_astral))

            intent.putExtra("content", getString(R.string.faq_astral_heaven_hell))

            startActivity(intent)
        }

        binding.compatibilityBarTextView.setOnClickListener {
            val intent = Intent(this, CommonFAQActivity::class.java)

            intent.putExtra("title", getString(R.string.qa_percentage))

            intent.putExtra("content", getString(R.string.faq_percent_values))

            startActivity(intent)
        }
    }
}
