/*
 * Lists chat rooms fetched from the chat API in a RecyclerView and opens a room's activity on tap.
 * onCreate sets up the toolbar, adapter and empty-state placeholder and raises a global flag that
 * onDestroy clears. Each onResume fetches the rooms again, replacing the list that the inner
 * adapter reads by position.
 */
package com.dorromex.dorromex.activity.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.ChatRoom
import com.dorromex.dorromex.api.RetrofitInstance
import com.dorromex.dorromex.databinding.ActivityChatListBinding
import com.dorromex.dorromex.databinding.ListChatRoomBinding
import com.dorromex.dorromex.service.GlobalState
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.chatTimestamp
import com.dorromex.dorromex.view.Placeholder
import kotlinx.coroutines.launch

/**
 * The user's chat rooms, opened from the forum toolbar's chat button; a tap opens the room.
 */
class ChatListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChatListBinding

    /**
     * Replaced whole on each successful fetch. The coroutine runs on lifecycleScope's main
     * dispatcher, so the adapter never sees the list change off the main thread.
     */
    private var rooms = listOf<ChatRoom>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.chatToolbar)
        supportActionBar?.setTitle(R.string.chat)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.chatRoomsRecyclerView.adapter = ChatRoomsAdapter()
        binding.chatsPlaceholder.setInfo(Placeholder.ImageType.CHAT, R.string.messages_none)

        // Set here and cleared in onDestroy.
        GlobalState.IS_CHAT_LIST_CREATED = true
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every return, so a room just read shows no unread badge.
        getChatRooms()
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalState.IS_CHAT_LIST_CREATED = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen, and the item is still passed to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    private fun getChatRooms() {
        // The indicator is shown before each request and hidden in finally, whatever the outcome.
        binding.chatLoadingIndicator.show()
        lifecycleScope.launch {
            try {
                val response = RetrofitInstance.chatApi.getChatRooms()
                // A null body shows the response's error and keeps the rooms from the last
                // successful load.
                response.body()?.let {
                    rooms = it
                    binding.chatRoomsRecyclerView.adapter?.notifyDataSetChanged()
                } ?: ErrorHandler.showError(this@ChatListActivity, response)
            } catch (e: Exception) {
                ErrorHandler.showError(this@ChatListActivity, e)
            } finally {
                binding.chatLoadingIndicator.hide()
                // This also runs after a failure, with rooms still holding the last successful
                // list.
                binding.chatsPlaceholder.hide(rooms.isNotEmpty())
            }
        }
    }

    inner class ChatRoomsAdapter : RecyclerView.Adapter<ChatRoomsAdapter.ChatRoomHolder>() {

        inner class ChatRoomHolder(val binding: ListChatRoomBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(room: ChatRoom) {
                binding.chatThumbLetterImageView.load(room.thumb, room.title)
                binding.chatRoomNameTextView.text = room.title
                binding.chatContentTextView.text = room.content
                binding.chatRoomTimestampTextView.text = room.timestamp.chatTimestamp(binding.root.context)
                binding.unreadMessagesBadge.text = room.unreadMessages.toString()
                // With no unread messages the badge is removed from the layout.
                binding.unreadMessagesBadge.visibility = if (room.unreadMessages > 0) View.VISIBLE else View.GONE
                // The listener is set again on each bind, so a recycled holder opens the room it
                // currently shows.
                binding.root.setOnClickListener {
                    startActivity(ChatRoomActivity.createIntent(this@ChatListActivity, room.userId, room.title, room.thumb))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ChatRoomHolder(ListChatRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The position indexes straight into rooms, which getItemCount sizes.
         */
        override fun onBindViewHolder(holder: ChatRoomHolder, position: Int) = holder.bind(rooms[position])

        override fun getItemCount() = rooms.size
    }
}
