/*
 * Shows a one-to-one chat with the friend whose id and name arrive in the launching intent. The
 * conversation lives in an in-memory list of ChatMessageWrapper objects, and the same list
 * instance backs the RecyclerView adapter. Messages are loaded from Realm on create and again when
 * unsent messages to this friend are delivered. Sent and received messages are appended to the end
 * of the list. Socket callbacks arrive through ChatSocketInterface between the listener
 * registration in onCreate and its removal in onDestroy, and they update wrappers in place by
 * index. Read receipts run both ways: incoming messages are marked read locally and emitted, while
 * the remote last-read id marks outgoing messages read.
 */
package com.dorromex.dorromex.activity.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.realm.ChatMessage
import com.dorromex.dorromex.realm.UserV2
import kotlinx.android.synthetic.main.activity_chat.*
import kotlinx.android.synthetic.main.list_chat_incoming.view.*
import kotlinx.android.synthetic.main.list_chat_outgoing.view.*
import java.text.SimpleDateFormat
import java.util.Locale

class ChatActivity : AppCompatActivity(), ChatSocketInterface {

    private lateinit var friendId: String
    private lateinit var friendName: String
    /**
     * Resolved when the activity is constructed; the !! throws if UserV2.default() returns null,
     * and user.id is force-unwrapped each time a wrapper is built.
     */
    private val user: UserV2 = UserV2.default()!!
    /**
     * The adapter holds this exact list, so it is cleared and refilled rather than reassigned, and
     * each change here must be followed by a notify call on the adapter.
     */
    private var mMessages = mutableListOf<ChatMessageWrapper>()

    companion object {
        const val friendIdIntent = "FriendIDIntent"
        const val friendNameIntent = "FriendNameIntent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chat)

        // Both extras are required; a missing one throws at the !!.
        this.friendId = intent.getStringExtra(friendIdIntent)!!
        this.friendName = intent.getStringExtra(friendNameIntent)!!

        supportActionBar?.title = this.friendName
        supportActionBar?.subtitle = ""
        supportActionBar?.setLogo(R.drawable.ic_profile_sagittarius_male)

        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
            // Stacking from the end keeps a short conversation pinned to the bottom, next to the
            // input field.
            stackFromEnd = true
        }

        // With no item animator, inserts and status changes are applied without animation.
        recyclerView.itemAnimator = null
        recyclerView.adapter = ChatAdapter(this.mMessages)

        sendButton.setOnClickListener {
            sendMessage()
        }

        // Registered under the key "ChatActivity"; onDestroy removes it with the same key.
        ChatSocketIOManager.addListener("ChatActivity", this)

        this.getRealmData()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, so a last-read position reached while the screen
        // was paused is still applied.
        this.getLastReadMessage()
    }

    override fun onDestroy() {
        super.onDestroy()

        ChatSocketIOManager.removeListener("ChatActivity")
    }

    /**
     * Rebuilds the whole list from Realm and refreshes every row.
     */
    private fun getRealmData() {
        val messages = ChatMessage.messages(this.friendId)
        val newMessages = messages.map { item ->
            ChatMessageWrapper(item, this.user.id!!)
        }

        this.mMessages.clear()
        this.mMessages.addAll(newMessages)

        // Mark unread incoming messages as read
        if (messages.isNotEmpty()) {
            // Each unread message addressed to this user gets its own write transaction, run on
            // the realm of the first message.
            messages.map { message ->
                if (message.destinationId == this.user.id && !message.isRead) {
                    messages[0].realm.executeTransaction {
                        message.isRead = true
                    }
                }
            }
        }

        this.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun getLastReadMessage() {
        // No request is made while nothing is loaded.
        if (this.mMessages.isEmpty()) {
            return
        }

        ChatSocketIOManager.getLastReadMessage(this.friendId) { messageId ->
            messageId?.let {
                this.updateLastRead(messageId)
            }
        }
    }

    /**
     * Marks own messages up to the given id as read. For example, with lastReadMessageId 42 and
     * unread outgoing ids 40, 42 and 45, rows 40 and 42 become read and 45 stays unchanged.
     * Messages with no server id yet are skipped.
     */
    private fun updateLastRead(lastReadMessageId: Int) {
        val outgoingMessages = this.mMessages.filter { message ->
            (message.isMine && message.id != null && !message.read && message.id!! <= lastReadMessageId)
        }

        outgoingMessages.map { message ->
            val index = this.mMessages.indexOfFirst { it.id == message.id }
            if (index != -1) {
                this.mMessages[index].apply {
                    this.read = true
                    this@ChatActivity.mMessages[index] = this
                }

                this@ChatActivity.recyclerView.adapter?.notifyItemChanged(index)
            }
        }
    }

    private fun sendMessage() {
        val content = this.editText.text.toString().trim()

        // Input that is blank after trimming, or longer than 2000 characters, is ignored, and the
        // text stays in the field.
        if (content.isBlank() || content.length > 2000) {
            return
        }

        this.editText.text.clear()

        // The message is shown right away, before the server confirms it; the server id is filled
        // in later by the send callback.
        val message = ChatMessage.createSent(
            content,
            this.friendId,
            this.friendName
        )

        val messageWrapper = ChatMessageWrapper(message, this.user.id!!)
        this.mMessages.add(messageWrapper)

        this.recyclerView.adapter?.apply {
            this.notifyItemInserted(this@ChatActivity.mMessages.size - 1)
        }
        this.recyclerView.smoothScrollToPosition(
            this.mMessages.size - 1
        )

        // The acknowledged message is matched to its row among this user's own messages by
        // localId, then given its server messageId. A null result leaves the row without an id, so
        // updateLastRead will not mark it read.
        ChatSocketIOManager.sendMessage(message) { sentMessage ->
            if (sentMessage != null) {
                val index = this.mMessages.indexOfFirst {
                    it.isMine && it.localId == sentMessage.localId
                }
                if (index != -1) {
                    this.mMessages[index].apply {
                        this.id = sentMessage.messageId
                        this.localId = sentMessage.localId
                        this@ChatActivity.mMessages[index] = this
                    }

                    this.recyclerView.adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    private inner class ChatAdapter(
        val messages: List<ChatMessageWrapper>
    ) : RecyclerView.Adapter<ChatAdapter.BaseViewHolder>() {

        /**
         * View type 0 is incoming and 1 is outgoing, chosen per row from isMine in
         * getItemViewType.
         */
        private var incomingType = 0
        private val outgoingType = 1

        override fun getItemCount() = this.messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return if (viewType == this.incomingType) {
                val view = LayoutInflater.from(this@ChatActivity)
                    .inflate(R.layout.list_chat_incoming, parent, false)
                IncomingChatHolder(view)
            } else {
                val view = LayoutInflater.from(this@ChatActivity)
                    .inflate(R.layout.list_chat_outgoing, parent, false)
                OutgoingChatHolder(view)
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            if (this.getItemViewType(position) == this.incomingType) {
                (holder as IncomingChatHolder).bind()
            } else {
                (holder as OutgoingChatHolder).bind()
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (this.messages[position].isMine) this.outgoingType else this.incomingType
        }

        abstract inner class BaseViewHolder(
            itemView: View
        ) : RecyclerView.ViewHolder(itemView) {
            abstract fun bind()
        }

        inner class IncomingChatHolder(
            view: View
        ) : BaseViewHolder(view) {
            val contentTextView: TextView = view.incoming_content_textView
            val timestampTextView: TextView = view.incoming_timestamp_textview

            override fun bind() {
                // Reads the row through adapterPosition instead of the position passed to
                // onBindViewHolder.
                val message = this@ChatAdapter.messages[this.adapterPosition]
                this.contentTextView.text = message.content

                // Only the time of day is shown, in the device locale; a new formatter is built on
                // each bind.
                val formatter = SimpleDateFormat(
                    "HH:mm", Locale.getDefault()
                )

                this.timestampTextView.text = formatter.format(message.date)
            }
        }

        inner class OutgoingChatHolder(
            view: View
        ) : BaseViewHolder(view) {
            val contentTextView: TextView = view.outgoing_content_textView
            val timestampTextView: TextView = view.outgoing_timestamp_textview
            val statusImageView: ImageView = view.outgoing_status_imageView

            override fun bind() {
                val message = this@ChatAdapter.messages[this.adapterPosition]
                this.contentTextView.text = message.content

                val formatter = SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                )

                this.timestampTextView.text = formatter.format(message.date)

                // When the status has no drawable the image is cleared, so a recycled holder does
                // not keep the previous row's icon.
                if (message.status.drawable() != null) {
                    this.statusImageView.setImageResource(message.status.drawable()!!)
                } else {
                    this.statusImageView.setImageDrawable(null)
                }
            }
        }
    }

    override fun chatDidConnect() {

    }

    override fun chatDidChangeStatus() {
        // The subtitle is empty while connected and shows the connecting text otherwise.
        this.supportActionBar?.subtitle = if (ChatSocketIOManager.isConnected()) {
            ""
        } else {
            this.getString(R.string.connecting)
        }
    }

    override fun chatDidReceiveNewMessage(message: NewMessage) {
        // Only messages from the open friend are handled here.
        if (message.senderId != this.friendId) {
            return
        }

        // The message must already be in Realm under its id; if it is not, nothing is added and no
        // read event is emitted.
        val persistedMessage = ChatMessage.messageById(message.id) ?: return
        val messageWrapper = ChatMessageWrapper(persistedMessage, this.user.id!!)
        this.mMessages.add(messageWrapper)

        this.recyclerView.adapter?.apply {
            this.notifyItemInserted(this@ChatActivity.mMessages.size - 1)
        }
        this.recyclerView.smoothScrollToPosition(
            this.mMessages.size - 1
        )

        // Reported as read because the message is now on screen.
        ChatSocketIOManager.emitMessageRead(message)
    }

    override fun chatDidReceiveNewMessages(messages: List<NewMessage>) {}

    override fun chatLastMessageReadByRemote(friendId: String, messageId: Int) {
        // Receipts for other conversations are ignored.
        if (friendId != this.friendId) {
            return
        }

        this.updateLastRead(messageId)
    }

    override fun chatDidSendUnsentMessages(destinationIds: List<String>) {
        // Delivery of queued messages changes their stored state, so the whole conversation is
        // reloaded.
        if (destinationIds.contains(this.friendId)) {
            this.getRealmData()
        }
    }
}
