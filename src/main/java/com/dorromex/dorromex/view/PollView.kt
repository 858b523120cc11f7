/*
 * A custom RelativeLayout that shows a two-choice forum poll and, optionally, per-sign results.
 * setData stores the ForumPoll, labels and colors the two buttons, and fills the RecyclerView with
 * PollSignAdapter rows when signs are present. A button click recolors the buttons at once, then
 * sends the vote on a background coroutine. On the main thread it replaces poll.signs with the
 * returned list and shows the results. setData has to run before any click, since vote
 * dereferences poll with !!.
 */
package com.dorromex.dorromex.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumPoll
import com.dorromex.dorromex.api.ForumPollSign
import com.dorromex.dorromex.databinding.ListQuestionnaireSignsBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.toSign
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PollView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    // The layout has to be inflated before the views below are looked up
    init {
        RelativeLayout.inflate(context, R.layout.view_poll, this)
    }

    /**
     * These are declared with non-null types, so a missing id makes construction fail here instead
     * of later.
     */
    private val buttonLayout: LinearLayout = findViewById(R.id.button_layout)
    private val positiveButton: TextView = findViewById(R.id.positive_button)
    private val negativeButton: TextView = findViewById(R.id.negative_button)
    internal val recyclerView: RecyclerView = findViewById(R.id.poll_recycler_view)
    /**
     * This is shared by vote and setButtonColors so that both read and update the same poll
     * object. It stays null until setData is called.
     */
    internal var poll: ForumPoll? = null

    init {
        // The user and their Astro.SOL sign are read once, at construction. Both listeners
        // therefore send the same sign value and id for the life of the view.
        val user = UserRepository.getUser(context)
        val signo = user.signFor(Astro.SOL)

        positiveButton.setOnClickListener {
            vote(true, signo.value, user.id)
        }
        negativeButton.setOnClickListener {
            vote(false, signo.value, user.id)
        }
    }

    /**
     * A null poll.vote leaves both buttons gray. Hiding the list when signs is null also clears
     * results left over from an earlier poll shown in this view.
     */
    fun setData(poll: ForumPoll) {
        this.poll = poll
        positiveButton.text = poll.positiveTitle
        negativeButton.text = poll.negativeTitle
        setButtonColors(poll.vote)
        if (poll.signs != null) {
            recyclerView.visibility = View.VISIBLE
            recyclerView.adapter = PollSignAdapter(poll.signs!!)
        }
        else {
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Modifies the poll buttons when in listView to disable voting.
     */
    fun isListView(value: Boolean) {
        // Passing false enables the buttons again but does not show the list again. Only setData
        // or a completed vote makes it visible.
        positiveButton.isEnabled = !value
        negativeButton.isEnabled = !value

        if (value) {
            recyclerView.visibility = View.GONE
        }
    }

    private fun vote(value: Boolean, userSign: Int, userId: String) {
        // Colors and poll.vote change before the request, so the choice shows immediately. A
        // failed request does not undo it.
        setButtonColors(value)
        // This coroutine is not bound to the view's lifetime. Its result is still written into
        // this view when it arrives.
        GlobalScope.launch {
            try {
                val response = ForumApiRepository.voteThreadPoll(poll!!.pollId, userSign, userId, value)
                withContext(Dispatchers.Main) {
                    // The body and errorBody checks are separate, so a single response is checked
                    // for both. A body makes the list visible even after isListView(true) hid it.
                    if (response.body() != null) {
                        poll!!.signs = response.body()!!.toMutableList()
                        recyclerView.adapter = PollSignAdapter(poll!!.signs!!)
                        recyclerView.visibility = View.VISIBLE
                    }
                    if (response.errorBody() != null) {
                        ErrorHandler.showError(context, response)
                    }
                }
            } catch (t: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(context, t)
                }
            }
        }
    }

    private fun setButtonColors(value: Boolean?) {
        // The value is also stored in poll.vote when a poll is set, so the saved vote follows the
        // colors. true gives green and gray, false gives gray and red, and null gives gray on
        // both.
        poll?.apply {
            this.vote = value
        }
        if (value != null) {
            if (value) {
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.standard_green))
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.gray))
            }
            else {
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.gray))
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.standard_red))
            }
        }
        else {
            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.gray))
            negativeButton.setTextColor(ContextCompat.getColor(context, R.color.gray))
        }
    }

    /**
     * This is an inner class so that it can use the outer view's context for inflation and
     * resources.
     */
    inner class PollSignAdapter(val pollSigns: List<ForumPollSign>) : RecyclerView.Adapter<PollSignAdapter.PollSignHolder>() {

        override fun getItemCount(): Int {
            return pollSigns.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, position: Int
        ): PollSignHolder {
            val binding =
                ListQuestionnaireSignsBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            return PollSignHolder(binding)
        }

        override fun onBindViewHolder(holder: PollSignHolder, position: Int) {
            // Text is filled right away. The bar widths need positiveLayout's measured width,
            // which is not known until layout, so they are set in a posted block.
            holder.build(position)

            // Get the measured width of the positive layout after the layout pass
            holder.itemView.post {
                val pollSign = pollSigns[position]
                val linearLayoutWidth = holder.positiveLayout.width
                // Both bars use the same width and total. For example, 3 positive and 1 negative
                // votes in a 200 px layout give bars of 150 and 50 px.
                val totalVotes = pollSign.positiveCount + pollSign.negativeCount

                holder.setBarWidth(holder.positiveBar, pollSign.positiveCount, totalVotes, linearLayoutWidth)
                holder.setBarWidth(holder.negativeBar, pollSign.negativeCount, totalVotes, linearLayoutWidth)
            }
        }

        inner class PollSignHolder(val binding: ListQuestionnaireSignsBinding) : RecyclerView.ViewHolder(binding.root) {

            val positiveLayout = binding.positiveLayout
            val positiveBar = binding.positiveBar
            val negativeBar = binding.negativeBar

            fun build(position: Int) {
                val pollSign = pollSigns[position]
                val signo = pollSign.sign.toSign()

                binding.signImageView.setImageResource(signo.symbolResource)
                val grayLabelColor = ContextCompat.getColor(context, R.color.grayLabel)
                binding.signImageView.setColorFilter(grayLabelColor, PorterDuff.Mode.SRC_IN)

                val totalVotes = pollSign.positiveCount + pollSign.negativeCount
                // Using 1 as the divisor when there are no votes avoids dividing by zero and shows
                // 0% on both sides. Each side is rounded on its own, so the two can add up to 101.
                // For example, 1 of 8 gives 12.5, which rounds to 13, and 7 of 8 gives 87.5, which
                // rounds to 88.
                val positivePercent = ((pollSign.positiveCount.toDouble() / (if (totalVotes == 0) 1 else totalVotes)) * 100).roundToInt()
                val negativePercent = ((pollSign.negativeCount.toDouble() / (if (totalVotes == 0) 1 else totalVotes)) * 100).roundToInt()

                binding.positiveTextView.text = "$positivePercent%"
                binding.negativeTextView.text = "$negativePercent%"

                // A count of one uses the singular string and larger counts use the plural. A
                // count of zero clears the text.
                if (pollSign.positiveCount > 0) {
                    val text = if (pollSign.positiveCount > 1) {
                        "${pollSign.positiveCount} " + context.getString(R.string.votes)
                    }
                    else {
                        "${pollSign.positiveCount} " + context.getString(R.string.vote)
                    }
                    binding.votesPositiveTextView.text = text
                }
                else {
                    binding.votesPositiveTextView.text = null
                }

                if (pollSign.negativeCount > 0) {
                    val text = if (pollSign.negativeCount > 1) {
                        "${pollSign.negativeCount} " + context.getString(R.string.votes)
                    }
                    else {
                        "${pollSign.negativeCount} " + context.getString(R.string.vote)
                    }
                    binding.votesNegativeTextView.text = text
                }
                else {
                    binding.votesNegativeTextView.text = null
                }

                // Generate and set the accessibility content description
                binding.root.contentDescription = String.format(
                    binding.root.context.getString(R.string.forum_poll_item_accessibility),
                    binding.root.context.getString(signo.nameResource),
                    binding.root.context.resources.getQuantityString(R.plurals.forum_poll_item_positive_votes_accessibility, pollSign.positiveCount, pollSign.positiveCount),
                    binding.root.context.resources.getQuantityString(R.plurals.forum_poll_item_negative_votes_accessibility, pollSign.negativeCount, pollSign.negativeCount)
                )
            }

            fun setBarWidth(bar: View, count: Int, total: Int, width: Int) {
                // A total of zero gives a width of 0. toInt truncates the fraction, so width 301
                // with 1 of 3 votes gives 100.33 and then 100.
                val barWidth = (width * (count.toDouble() / (if (total == 0) 1 else total)))
                val layoutParams = bar.layoutParams
                layoutParams.width = barWidth.toInt()
                // Assigning layoutParams back is what makes the view re-layout with the new width.
                // Changing the object alone does not do this.
                bar.layoutParams = layoutParams
            }

        }
    }

}
