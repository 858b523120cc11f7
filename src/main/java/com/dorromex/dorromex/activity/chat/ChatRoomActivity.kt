/*
 * Shows a one-to-one chat room backed by a socket connection. onCreate opens an authenticated
 * socket to the chat room endpoint and takes the first history batch. It then appends new
 * messages, flags deleted ones, and reacts to typing and blocked events. Socket listeners parse
 * JSON off the UI thread and hand results to runOnUiThread, where the shared messages list and the
 * RecyclerView adapter are changed together. The adapter reads that same list and picks an
 * incoming or outgoing layout by comparing each sender with the signed-in user. onDestroy removes
 * every listener, disconnects, and clears the global open-room id set at the end of onCreate.
 */
package com.dorromex.dorromex.activity.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.profile.ProfileActivity
import com.dorromex.dorromex.api.ChatMessage
import com.dorromex.dorromex.api.RetrofitInstance
import com.dorromex.dorromex.api.SERVER_URL
import com.dorromex.dorromex.databinding.ActivityChatRoomBinding
import com.dorromex.dorromex.databinding.ListChatIncomingBinding
import com.dorromex.dorromex.databinding.ListChatOutgoingBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.GlobalState
import com.dorromex.dorromex.utils.chatTimestamp
import com.dorromex.dorromex.utils.lightVibration
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URI
import java.net.URISyntaxException
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class ChatRoomActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChatRoomBinding

    /**
     * Assigned inside the try block in onCreate, then used by the listeners and by the send,
     * delete and block actions.
     */
    private lateinit var socket: Socket

    /**
     * startLoading sets this to true, and the first history batch sets it back to false through
     * stopLoading.
     */
    private var isLoading = false

    /**
     * The signed-in user's id. It goes into the socket auth map, and getItemViewType compares each
     * message sender against it to choose the outgoing layout.
     */
    private lateinit var senderId: String
    private lateinit var receiverId: String
    private lateinit var roomTitle: String

    /**
     * Holds the history in the order it was loaded, with live messages appended at the end. It is
     * only read or changed on the UI thread, where the adapter is notified.
     */
    private var messages: MutableList<ChatMessage> = mutableListOf()

    /**
     * Epoch millis of the last emitted "typing" event. A value of 0 makes the next non-empty text
     * change emit at once, because now minus 0 is far above 3000.
     */
    private var lastSenderTypingEventTimestamp = 0L

    companion object {
        private const val ROOM_RECEIVER_ID = "ROOM_USER_ID"
        private const val ROOM_TITLE = "ROOM_TITLE"
        private const val ROOM_THUMBNAIL = "ROOM_THUMBNAIL"

        /**
         * Builds the launch intent. receiverId is required because onCreate unwraps it with !!,
         * while thumb may be null.
         */
        fun createIntent(
            context: Context,
            receiverId: String,
            roomTitle: String,
            thumb: String?
        ): Intent {
            return Intent(context, ChatRoomActivity::class.java)
                .putExtra(ROOM_RECEIVER_ID, receiverId)
                .putExtra(ROOM_TITLE, roomTitle)
                .putExtra(ROOM_THUMBNAIL, thumb)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.chatToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Preconditions: a stored user id and a receiver id extra must both exist, otherwise these
        // !! calls throw during onCreate.
        senderId = UserRepository.getUserId(this)!!
        receiverId = intent.getStringExtra(ROOM_RECEIVER_ID)!!
        // The title falls back to the generic chat string when the extra is missing.
        roomTitle = intent.getStringExtra(ROOM_TITLE) ?: getString(R.string.chat)
        val roomThumb = intent.getStringExtra(ROOM_THUMBNAIL)

        binding.chatToolbar.setContentInsetStartWithNavigation(0)
        binding.chatToolbar.setUserData(roomTitle, roomThumb)
        // Tapping the toolbar's clickable area opens the receiver's profile.
        binding.chatToolbar.setClickableAreaOnClickListener {
            startActivity(
                ProfileActivity.createInstance(
                    this,
                    receiverId,
                    null,
                    null,
                    false
                )
            )
        }

        binding.chatRoomRecyclerView.apply {
            // stackFromEnd anchors the content to the bottom, so a short history sits next to the
            // input and the newest message is visible.
            layoutManager = LinearLayoutManager(this@ChatRoomActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
                stackFromEnd = true
            }
            adapter = ChatAdapter()
            // With no item animator, insertions and the deleted-flag change are drawn at once,
            // without animation.
            itemAnimator = null
        }

        try {
            // putAll runs after the two ids are added, so a default header with the key senderid
            // or receiverid would replace them.
            val openOptions = IO.Options.builder()
                .setAuth(
                    mutableMapOf(
                        "senderid" to senderId,
                        "receiverid" to receiverId
                    ).apply {
                        putAll(RetrofitInstance.defaultHeaders(this@ChatRoomActivity))
                    }
                )
                .setSecure(true)
                .build()
            socket = IO.socket(
                URI.create(SERVER_URL).resolve("/ws-chat-room"),
                openOptions
            )
            socket.connect()

            // The loading indicator stays visible until the chat:messages history arrives.
            startLoading()
        } catch (e: URISyntaxException) {
            Log.e("Chat Socket", e.toString())
        } catch (e: Exception) {
            // URI.create reports a malformed address as IllegalArgumentException rather than
            // URISyntaxException, so this general branch is the one that logs it.
            Log.e("Chat Socket", e.toString())
        }

        binding.chatRoomEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Enables the send button only for non-blank text. The same callback also drives the
            // typing events sent to the other user.
            override fun afterTextChanged(p0: Editable?) {
                binding.chatRoomSendButton.apply {
                    if (p0.isNullOrBlank()) {
                        isEnabled = false
                        alpha = 0.5f
                    } else {
                        isEnabled = true
                        alpha = 1f
                    }
                }

                // Throttle "typing" events to at most one every 3 seconds
                if (p0 != null && p0.toString().isNotEmpty()) {
                    val now = Date().time
                    // Example: a typing event emitted at 10000 blocks a change at 12000, since
                    // 2000 is not above 3000. A change at 13001 emits, because 3001 is above 3000.
                    val shouldEmitSocketEvent = now - lastSenderTypingEventTimestamp > 3000
                    if (shouldEmitSocketEvent) {
                        socket.emit("typing")

                        lastSenderTypingEventTimestamp = now
                    }
                } else {
                    // Clearing the field, including the clear after sending, resets the throttle
                    // to 0 and emits stop-typing. The next typed character then emits typing
                    // immediately.
                    lastSenderTypingEventTimestamp = 0L
                    socket.emit("stop-typing")
                }
            }
        })

        binding.chatRoomSendButton.setOnClickListener {
            sendMessage()
        }

        // The history listener runs once and is then removed. Later chat:messages events are not
        // handled, so the history is never appended twice.
        socket.once("chat:messages", onMessagesData)
        socket.on("chat:message", onMessageData)
        socket.on("chat:delete-message", onDeleteMessageData)

        socket.on("typing", onUserTyping)
        socket.on("stop-typing", onUserStopTyping)
        socket.on("chat:user-blocked", onUserBlocked)

        // Marks this receiver's room as open. onDestroy resets it to null.
        GlobalState.OPENED_CHAT_ROOM_ACTIVITY_RECEIVER_ID = receiverId
    }

    override fun onDestroy() {
        super.onDestroy()

        // off works here because each listener is held in a property, so the same instance passed
        // to on and once is the one removed.
        socket.off("chat:messages", onMessagesData)
        socket.off("chat:message", onMessageData)
        socket.off("chat:delete-message", onDeleteMessageData)

        socket.off("typing", onUserTyping)
        socket.off("stop-typing", onUserStopTyping)
        socket.off("chat:user-blocked", onUserBlocked)

        socket.disconnect()

        GlobalState.OPENED_CHAT_ROOM_ACTIVITY_RECEIVER_ID = null
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.chat_room_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_chat_room_mute -> {
                // The mute menu item opens the block confirmation, then lets super handle the item
                // as well.
                blockUser()

                super.onOptionsItemSelected(item)
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Socket listeners run off the main thread: the list is read and changed only on the UI
     * thread, together with the adapter notification.
     */
    private val onMessagesData = Emitter.Listener { os ->
        val data = os[0] as JSONArray? ?: return@Listener

        // Reads the array back to front. With a length of 3 it takes indices 2, 1 and 0, so the
        // history is stored in the reverse of the array's order.
        val history = mutableListOf<ChatMessage>()
        for (i in 0 until data.length()) {
            val message =
                ChatMessage.fromJSONObject(data.getJSONObject(data.length() - i - 1))

            history.add(message)
        }

        runOnUiThread {
            // The whole batch is added at once, so a full data-set change is signalled instead of
            // a single insertion.
            messages.addAll(history)
            stopLoading()

            binding.chatRoomRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private val onMessageData = Emitter.Listener { os ->
        val data = os[0] as JSONObject? ?: return@Listener

        val message = ChatMessage.fromJSONObject(data)

        // Acknowledges the message id from the socket thread before the row is shown.
        socket.emit("message-received", message.id)

        runOnUiThread {
            messages.add(message)
            // Example: if the list holds 5 messages after the add, position 4 is inserted and
            // scrolled to.
            binding.chatRoomRecyclerView.adapter?.notifyItemInserted(messages.size - 1)
            binding.chatRoomRecyclerView.smoothScrollToPosition(messages.size - 1)
        }
    }

    private val onDeleteMessageData = Emitter.Listener { os ->
        val data = os[0] as String? ?: return@Listener

        // The position is -1 when the id is not in the list; markMessageDeleted ignores -1.
        runOnUiThread {
            markMessageDeleted(messages.indexOfFirst { it.id == data })
        }
    }

    private val onUserTyping = Emitter.Listener {
        runOnUiThread {
            binding.chatToolbar.showTyping()
        }
    }

    private val onUserStopTyping = Emitter.Listener {
        runOnUiThread {
            binding.chatToolbar.cancelTyping()
        }
    }

    /**
     * Closes the screen when a block event arrives. onDestroy then removes the listeners and
     * disconnects.
     */
    private val onUserBlocked = Emitter.Listener {
        runOnUiThread {
            finish()
        }
    }

    /**
     * Keeps the message in the list and flags it instead of removing it. Only that row is redrawn,
     * and the binders then show the deleted text, dim it, and ignore long presses.
     */
    private fun markMessageDeleted(indexToDelete: Int) {
        if (indexToDelete == -1) {
            return
        }

        val deletedMessage = messages[indexToDelete]
        deletedMessage.apply {
            this.deleted = true
        }
        messages[indexToDelete] = deletedMessage

        binding.chatRoomRecyclerView.adapter?.notifyItemChanged(indexToDelete)
    }

    /**
     * Sends trimmed, non-blank text only. The message is not added to the list here; it appears
     * only when a chat:message event delivers it.
     */
    private fun sendMessage() {
        val content = binding.chatRoomEditText.text.toString()

        if (content.isBlank()) {
            return
        }

        val data = JSONObject().apply {
            val newContent = content.trim()
            put("content", newContent)
        }

        socket.emit("send-message", data)

        // Clearing triggers afterTextChanged with empty text, which disables the send button and
        // emits stop-typing.
        binding.chatRoomEditText.text.clear()
    }

    private fun startLoading() {
        isLoading = true
        binding.chatLoadingIndicator.show()
    }

    private fun stopLoading() {
        isLoading = false
        binding.chatLoadingIndicator.hide()
    }

    /**
     * Confirming emits block-user. The screen closes only when a chat:user-blocked event arrives,
     * through onUserBlocked.
     */
    private fun blockUser() {
        val alertDialogBuilder =
            MaterialAlertDialogBuilder(
                this,
                R.style.Dorromex_MaterialAlertDialog
            )
        alertDialogBuilder.apply {
            setTitle(null)
            setMessage(getString(R.string.chat_block_user_description))
            setPositiveButton(R.string.yes) { _, _ ->
                socket.emit("block-user")
            }
            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            create()
            show()
        }
    }

    private inner class ChatAdapter :
        RecyclerView.Adapter<ChatAdapter.BaseViewHolder>() {

        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        private val incomingType = 0
        private val outgoingType = 1

        /**
         * A bubble may use at most 75 percent of the screen width. For example, 1080 pixels gives
         * 810.
         */
        private val maxWidth = (this@ChatRoomActivity.resources.displayMetrics.widthPixels * 0.75).toInt()

        inner class OutgoingChatHolder(val binding: ListChatOutgoingBinding) :
            BaseViewHolder(binding.root) {

            override fun bind() {
                // bind takes no arguments, so it reads its message from the holder's current
                // adapter position.
                val position = bindingAdapterPosition

                val message = messages[position]

                binding.outgoingTimestampTextview.text =
                    message.timestamp.chatTimestamp(binding.root.context)

                binding.outgoingContentTextView.apply {
                    text = if (message.deleted)
                        getString(R.string.message_deleted)
                    else
                        message.content
                    alpha = if (message.deleted) 0.6f else 1f
                    maxWidth = this@ChatAdapter.maxWidth
                }

                binding.root.apply {
                    // Removes the previously set listener
                    setOnLongClickListener(null)

                    // Sets the new listener
                    setOnLongClickListener {
                        // A long press on a deleted message opens nothing but still returns true,
                        // which consumes the event.
                        if (!message.deleted) {
                            showMessageOptions(message)
                        }

                        true
                    }
                }
            }

            private fun showMessageOptions(message: ChatMessage) {
                val anchor = binding.outgoingBubbleLayout

                val activity = this@ChatRoomActivity
                val popupMenu = PopupMenu(binding.root.context, anchor)

                popupMenu.apply {
                    menu.add(
                        0,
                        0,
                        0,
                        binding.root.context.getString(android.R.string.copy)
                    )
                    // Only outgoing messages get the delete item, with id 1. Incoming messages
                    // offer copy alone.
                    menu.add(0, 1, 0, binding.root.context.getString(R.string.delete))

                    setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            0 -> {
                                val clipboard =
                                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("chat", message.content)
                                clipboard.setPrimaryClip(clip)
                            }

                            1 -> {
                                // Deletion only sends a request. The row changes when a
                                // chat:delete-message event comes back with this id.
                                socket.emit("delete-message", message.id)
                            }
                        }

                        true
                    }
                }

                val decorView = activity.window.decorView.rootView
                // Gives haptic feedback through the window's root view just before the menu
                // appears.
                decorView.lightVibration()
                popupMenu.show()
            }

        }

        inner class IncomingChatHolder(val binding: ListChatIncomingBinding) :
            BaseViewHolder(binding.root) {

            override fun bind() {
                val position = bindingAdapterPosition

                val message = messages[position]

                binding.incomingTimestampTextview.text =
                    message.timestamp.chatTimestamp(binding.root.context)

                binding.incomingContentTextView.apply {
                    text = if (message.deleted)
                        getString(R.string.message_deleted)
                    else
                        message.content
                    alpha = if (message.deleted) 0.6f else 1f
                    maxWidth = this@ChatAdapter.maxWidth
                }

                binding.root.apply {
                    // Removes the previously set listener
                    setOnLongClickListener(null)

                    // Sets the new listener
                    setOnLongClickListener {
                        if (!message.deleted) {
                            showMessageOptions(message)
                        }
                        true
                    }
                }
            }

            /**
             * Offers only the copy item, with id 0, because incoming messages cannot be deleted
             * here.
             */
            private fun showMessageOptions(message: ChatMessage) {
                val anchor = binding.incomingBubbleLayout
                val popupMenu = PopupMenu(binding.root.context, anchor)

                val activity = this@ChatRoomActivity
                popupMenu.apply {
                    menu.add(
                        0,
                        0,
                        0,
                        binding.root.context.getString(android.R.string.copy)
                    )

                    setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            0 -> {
                                val clipboard =
                                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("chat", message.content)
                                clipboard.setPrimaryClip(clip)
                            }
                        }

                        true
                    }
                }

                val decorView = activity.window.decorView.rootView
                decorView.lightVibration()
                popupMenu.show()
            }

        }

        /**
         * Common base type so that onCreateViewHolder can return either holder, and
         * onBindViewHolder can cast it back by view type.
         */
        abstract inner class BaseViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            abstract fun bind()

        }

        override fun getItemCount(): Int {
            return messages.size
        }

        /**
         * Any view type other than incomingType inflates the outgoing layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            if (viewType == incomingType) {
                val binding = ListChatIncomingBinding.inflate(layoutInflater, parent, false)

                return IncomingChatHolder(binding)
            }

            val binding = ListChatOutgoingBinding.inflate(layoutInflater, parent, false)
            return OutgoingChatHolder(binding)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // These casts hold because getItemViewType gives the same answer for a position here
            // as it did when the holder was created.
            if (getItemViewType(position) == incomingType) {
                (holder as IncomingChatHolder).bind()
            } else {
                (holder as OutgoingChatHolder).bind()
            }
        }

        /**
         * A message counts as outgoing when its senderId equals the signed-in user's id. Every
         * other message is incoming.
         */
        override fun getItemViewType(position: Int): Int {
            val message = messages[position]

            return if (message.senderId == senderId) outgoingType else incomingType
        }
    }

}
