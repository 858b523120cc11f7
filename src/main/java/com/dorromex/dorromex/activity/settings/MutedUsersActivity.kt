/*
 * Lists muted users fetched from UserApiRepository and lets each be unmuted from its own row.
 * onCreate inflates the layout, sets the toolbar with an up button, then calls getMutedUsers,
 * which shows a loading indicator, fetches the list in lifecycleScope and hands it to a new
 * MutedUserAdapter. A row's remove button calls the API for that user, and on success the entry is
 * removed from mutedUsers and the adapter is told which index went. This works only because the
 * adapter's users and mutedUsers are the same list object.
 */
package com.dorromex.dorromex.activity.settings

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.MutedUser
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.databinding.ActivityMutedUsersBinding
import com.dorromex.dorromex.databinding.ListMutedUserBinding
import com.dorromex.dorromex.utils.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MutedUsersActivity : AppCompatActivity() {
  lateinit var binding: ActivityMutedUsersBinding
  /**
   * Replaced on each load. The new list is passed straight to the adapter, so removals made here
   * are seen by the adapter.
   */
  var mutedUsers = mutableListOf<MutedUser>()

  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    binding = ActivityMutedUsersBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.blockedUsersToolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    getMutedUsers()
  }

  private fun getMutedUsers()
  {
    binding.mutedUsersLoadingIndicator.show()
    lifecycleScope.launch {
      try {
        val getMutedUsersResponse = UserApiRepository.getMutedUsers()

        withContext(Dispatchers.Main) {
          val response = getMutedUsersResponse.body()

          // A null body leaves the list and adapter as they were and reports the response through
          // ErrorHandler.
          if (response != null) {
            mutedUsers = response.toMutableList()
            binding.mutedUsersRecyclerView.adapter = MutedUserAdapter(mutedUsers)
          } else {
            ErrorHandler.showError(this@MutedUsersActivity, getMutedUsersResponse)
          }
        }
      } catch (e: Exception) {
        withContext(Dispatchers.Main) {
          ErrorHandler.showError(this@MutedUsersActivity, e)
        }
      } finally {
        // Runs after success, a null body or an exception, so the indicator never stays visible
        // after the request ends.
        withContext(Dispatchers.Main) {
          binding.mutedUsersLoadingIndicator.hide()
        }
      }
    }
  }

  inner class MutedUserAdapter(val users: List<MutedUser>) :
    RecyclerView.Adapter<MutedUserAdapter.MutedUserHolder>() {

    override fun onBindViewHolder(holder: MutedUserHolder, position: Int)
    {
      holder.build(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): MutedUserHolder
    {
      return MutedUserHolder(ListMutedUserBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun getItemCount(): Int
    {
      return users.size
    }

    inner class MutedUserHolder(val binding: ListMutedUserBinding) : RecyclerView.ViewHolder(binding.root) {
      fun build(position: Int)
      {
        val user = users[position]

        binding.mutedUserProfileImageView.load(user.thumbUrl) {
          placeholder(R.drawable.rounded_skeleton_circle)
          transformations(CircleCropTransformation())
        }

        // Setting the text anew on each bind keeps the appended username from piling up when a
        // recycled row is bound again.
        binding.mutedUserNameTextView.text = user.name

        // For name "Ana" and username "ana", the row reads "Ana @ana", with the " @ana" part at
        // 0.75 size and in blue.
        if (user.username != null) {
          val usernameString = " @${user.username}"
          val usernameSpan = SpannableString(usernameString)
          usernameSpan.setSpan(RelativeSizeSpan(.75f), 0, usernameString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
          usernameSpan.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.standard_blue)), 0, usernameString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
          )
          binding.mutedUserNameTextView.append(usernameSpan)
        }

        // Re-enabled on every bind, because a recycled holder may still carry the disabled state
        // from an earlier removal.
        binding.mutedUserRemoveButton.isEnabled = true
        binding.mutedUserRemoveButton.setOnClickListener {
          removeMutedUser()
        }
      }

      private fun removeMutedUser()
      {
        // Stays disabled while the request is pending, so the request cannot be sent twice. It is
        // re-enabled only on failure.
        binding.mutedUserRemoveButton.isEnabled = false
        // The id is captured before the request, since the row's position may change before the
        // response arrives.
        val userId = users[bindingAdapterPosition].id
        lifecycleScope.launch {
          try {
            val removeMutedUserResponse = UserApiRepository.removeMutedUser(userId)

            withContext(Dispatchers.Main) {
              if (removeMutedUserResponse.isSuccessful) {
                // The index is looked up again by id, because removals that finished in the
                // meantime shift positions. For example, if row 0 was removed first, a user once
                // at 2 is now at 1. If no entry has this id, nothing changes.
                val index = mutedUsers.indexOfFirst { it.id == userId }
                if (index >= 0) {
                  mutedUsers.removeAt(index)
                  notifyItemRemoved(index)
                }
              } else {
                ErrorHandler.showError(this@MutedUsersActivity, removeMutedUserResponse)
                binding.mutedUserRemoveButton.isEnabled = true
              }
            }
          } catch (e: Exception) {
            withContext(Dispatchers.Main) {
              ErrorHandler.showError(this@MutedUsersActivity, e)
              binding.mutedUserRemoveButton.isEnabled = true
            }
          }
        }
      }
    }
  }

}
