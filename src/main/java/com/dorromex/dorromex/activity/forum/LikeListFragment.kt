/*
 * Shows a bottom sheet listing the users who viewed a forum thread, liked one of its comments, or
 * liked the thread itself. createInstance packs the ids, a total count and a views flag into the
 * fragment arguments, and onViewCreated reads them back before calling getLikes. getLikes picks
 * one of three repository calls and runs it in lifecycleScope. Each result goes through
 * Dispatchers.Main to resolveList, which binds a LikeListAdapter, or to resolveError.
 */
package com.dorromex.dorromex.activity.forum

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.profile.ProfileActivity
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumLikeListItem
import com.dorromex.dorromex.databinding.FragmentLikeListBinding
import com.dorromex.dorromex.databinding.ListLikeItemBinding
import com.dorromex.dorromex.utils.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class LikeListFragment : BottomSheetDialogFragment(R.layout.fragment_like_list) {

  private lateinit var binding: FragmentLikeListBinding
  var threadId: Int? = null
  private var searchViews = false
  var commentId: Int? = null
  private var totalLikes = 0

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentLikeListBinding.bind(view)

    // getInt yields an Int, so threadId is non-null from here and the let block in getLikes always
    // runs.
    threadId = requireArguments().getInt(THREADID)
    // createInstance writes 0 for a null comment id, so commentId is never null after this line
    // and 0 stands for "no comment".
    commentId = requireArguments().getInt(COMMENTID)
    totalLikes = requireArguments().getInt(TOTAL_LIKES)
    searchViews = requireArguments().getBoolean(SEARCH_VIEWS, false)

    getLikes()
  }

  private fun getLikes() {
    threadId?.let { id ->
      binding.loadingIndicatorView.show()
      // The views flag wins over any comment id, so a views list ignores commentId even when it is
      // non-zero.
      if (searchViews) {
        lifecycleScope.launch {
          try {
            val response = ForumApiRepository.getThreadViewList(id)
            withContext(Dispatchers.Main) {
              resolveList(response)
            }
          } catch (e: Exception) {
            withContext(Dispatchers.Main) {
              resolveError(e)
            }
          }
        }
      } else if (commentId != null && commentId != 0) {
        lifecycleScope.launch {
          try {
            val response = ForumApiRepository.getCommentLikeList(id, commentId!!)
            withContext(Dispatchers.Main) {
              resolveList(response)
            }
          } catch (e: Exception) {
            withContext(Dispatchers.Main) {
              resolveError(e)
            }
          }
        }
      } else {
        lifecycleScope.launch {
          try {
            val response = ForumApiRepository.getThreadLikeList(id)
            withContext(Dispatchers.Main) {
              resolveList(response)
            }
          } catch (e: Exception) {
            withContext(Dispatchers.Main) {
              resolveError(e)
            }
          }
        }
      }
    }
  }

  fun resolveList(response: Response<List<ForumLikeListItem>>) {
    binding.loadingIndicatorView.hide()
    // When the body is null, as Retrofit returns for an unsuccessful response, the spinner is
    // hidden but no adapter is set and no error is shown.
    if (response.body() != null) {
      val likeList = response.body()!!.toMutableList()
      // For example, with totalLikes 12 and 10 items returned, numOverflow is 2 and one summary
      // row is appended. With 10 or fewer total likes, nothing is added.
      val numOverflow = totalLikes - likeList.size
      if (numOverflow > 0) {
        // Extra row telling how many more people are not listed
        likeList.add(ForumLikeListItem("", null, resources.getQuantityString(R.plurals.plus_x_people, numOverflow, numOverflow), null))
      }
      binding.likeListRecyclerView.adapter = LikeListAdapter(likeList)
    }
  }

  fun resolveError(error: Exception) {
    binding.loadingIndicatorView.hide()
    ErrorHandler.showError(requireContext(), error)
  }

  /**
   * The list is fixed when the adapter is built, so a new result means a new adapter rather than
   * an update.
   */
  private class LikeListAdapter(val likeList: List<ForumLikeListItem>) :
    RecyclerView.Adapter<LikeListAdapter.LikeItemHolder>() {

    inner class LikeItemHolder(val binding: ListLikeItemBinding) : RecyclerView.ViewHolder(binding.root) {
      fun build(position: Int) {
        val like = likeList[position]
        binding.userImageview.load(like.imageUrl, like.name)
        binding.usernameTextview.text = like.name
        // The handle is appended after the display name with a leading space and "@", and is shown
        // at 75% size in the hyperlink colour. Items without a username show the name alone.
        if(like.username != null){
          val txtUsername = " @"+like.username
          val str = SpannableString(txtUsername)
          str.setSpan(RelativeSizeSpan(.75f), 0, txtUsername.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
          str.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.hyperlink)), 0,
            txtUsername.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
          )
          binding.usernameTextview.append(str)
        }

        binding.root.setOnClickListener(null)
        binding.root.setOnClickListener {
          // The summary row has a blank id, so tapping it does nothing. Only real users open a
          // profile.
          if (like.id.isNotBlank()) {
            showProfile(like.id)
          }
        }
      }
      fun showProfile(userId: String) {
        val intent = Intent(binding.root.context, ProfileActivity::class.java)
        // The user id travels as a string extra under "KEY_USER_ID".
        intent.putExtra("KEY_USER_ID", userId)
        binding.root.context.startActivity(intent)
      }
    }

    override fun getItemCount(): Int {
      return likeList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeItemHolder {
      val binding = ListLikeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return LikeItemHolder(binding)
    }

    override fun onBindViewHolder(holder: LikeItemHolder, position: Int) {
      holder.build(position)
    }
  }

  companion object {
    private const val THREADID = "LIKE_LIST_THREAD_ID"
    private const val SEARCH_VIEWS = "SEARCH_VIEWS"
    private const val COMMENTID = "LIKE_LIST_COMMENT_ID"
    private const val TOTAL_LIKES = "TOTAL_LIKES"
    const val TAG = "LikeListFragment"

    /**
     * A null commentId is stored as 0. searchViews defaults to false, so callers get the like list
     * unless they ask for views.
     */
    fun createInstance(threadId: Int, commentId: Int?, totalLikes: Int, searchViews: Boolean = false): LikeListFragment {
      val fragment = LikeListFragment()
      fragment.apply {
        val bundle = Bundle().apply {
          putInt(THREADID, threadId)
          putInt(COMMENTID, commentId ?: 0)
          putInt(TOTAL_LIKES, totalLikes)
          putBoolean(SEARCH_VIEWS, searchViews)
        }
        arguments = bundle
      }
      return fragment
    }
  }
}
