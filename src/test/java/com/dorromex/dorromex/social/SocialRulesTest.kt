/*
 * Robolectric tests that drive the forum thread screen, the Social tab's thread list and toolbar,
 * polls and chat rooms through their real views, against a server started before each test. Each
 * test first builds server state through the API repositories under accounts made by newAccount,
 * then opens an activity or the Social tab, clicks views reached through bindings on RecyclerView
 * rows, and waits with waitUntil until the screen or the server shows the expected state. The
 * latest newAccount is the acting user until signIn switches to another one, so the order of these
 * calls decides who posts, votes or reads. The `unique` suffix on titles and messages lets a test
 * find its own rows.
 */
package com.dorromex.dorromex.social

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.activity.chat.ChatRoomActivity
import com.dorromex.dorromex.activity.forum.ForumThreadActivity
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumThread
import com.dorromex.dorromex.api.RetrofitInstance
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.databinding.ListChatIncomingBinding
import com.dorromex.dorromex.databinding.ListChatOutgoingBinding
import com.dorromex.dorromex.databinding.ListForumCommentsBinding
import com.dorromex.dorromex.databinding.ListForumThreadsBinding
import com.dorromex.dorromex.databinding.ListQuestionnaireSignsBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.view.ForumToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Rules of the forum thread, the thread list, the forum toolbar, polls and chat rooms that SocialTest leaves out. */
@RunWith(RobolectricTestRunner::class)
class SocialRulesTest {

    @Before
    fun startServer() {
        // Runs before every test, so the API calls made while a test builds its data and the
        // screens it opens both have a server to answer them.
        StubServer.start()
    }

    /**
     * Advances the paused main looper by the given number of milliseconds and runs any main-thread
     * work that falls due in that time; it does not wait for background threads.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Binds the comment row layout to the row view at an adapter position. Position 0 of a thread
     * screen holds the thread itself, so the first comment is at position 1.
     */
    private fun RecyclerView.comment(position: Int) = ListForumCommentsBinding.bind(row(position))

    @Test
    fun aReplyShowsItsCommentAndATapHighlightsThatCommentAfterScrollingBackToIt() {
        newAccount("replier")
        // The thread plus 15 comments fill more than one screen. The reply added later therefore
        // lands at position 16, and comment 1 is scrolled out of view.
        val id = newThread("Long talk $unique")
        (1..15).forEach { n -> call { ForumApiRepository.createComment(id, "Comment $n") } }
        val activity = openThread(id)
        val list = activity.binding.recyclerView

        // Comment 1 becomes the reply target. Waiting 400 ms lets the reply setup run on the main
        // thread before the text is typed.
        list.comment(1).replyButton.performClick()
        idle(400)
        activity.binding.editText.setText("I agree")
        activity.binding.sendButton.performClick()
        // Waits for 17 items (thread, 15 comments and the reply), a settled scroll, a bound row 16
        // and a recycled row 1. Because row 1 is gone, the later tap must scroll back before it
        // can highlight anything.
        waitUntil("the reply at the bottom, the first comment off screen") {
            activity.mItems.size == 17 && list.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                list.findViewHolderForAdapterPosition(16) != null && list.findViewHolderForAdapterPosition(1) == null
        }
        // The reply row embeds a preview of the comment it answers. Once the reply is sent, the
        // composer's own reply banner must be hidden again.
        val reply = list.comment(16).commentReplyView
        assertEquals(View.VISIBLE, reply.visibility)
        assertEquals("Comment 1", reply.requireViewById<TextView>(R.id.contentSynastryTextView).text.toString())
        assertEquals(View.GONE, activity.binding.commentReplyView.visibility)

        // Tapping the preview must bring position 1 back on screen and mark it activated. The wait
        // passes only after that row has been rebound, which the text check then confirms.
        reply.performClick()
        waitUntil("the replied comment highlighted") { list.findViewHolderForAdapterPosition(1)?.itemView?.isActivated == true }
        assertEquals("Comment 1", list.comment(1).commentContentTextview.text.toString())
    }

    @Test
    fun anEditedAndADeletedCommentChangeTheirOwnRows() {
        newAccount("reviser")
        val id = newThread("Edit me $unique")
        call { ForumApiRepository.createComment(id, "First") }
        call { ForumApiRepository.createComment(id, "Second") }
        val activity = openThread(id)
        val list = activity.binding.recyclerView

        // Position 2 is the second comment. The option chosen from its menu is expected to put the
        // comment's text into the composer for editing, which the next assertion checks.
        list.comment(2).commentOptionsButton.performClick()
        chooseFromMenu(120)
        assertEquals("Second", activity.binding.editText.text.toString())
        activity.binding.editText.setText("Second, edited")
        activity.binding.sendButton.performClick()
        // Only the edited row changes. The first comment keeps its text, and the edit does not add
        // a new item.
        waitUntil("the edit") { list.comment(2).commentContentTextview.text.toString() == "Second, edited" }
        assertEquals("First", list.comment(1).commentContentTextview.text.toString())

        // Deleting the first comment goes through a confirm dialog. Afterwards mItems holds the
        // thread plus the one remaining comment, which moves up to position 1.
        list.comment(1).commentOptionsButton.performClick()
        chooseFromMenu(123)
        confirmDialog()
        waitUntil("the deletion") { activity.mItems.size == 2 }
        assertTrue(activity.mItems[0] is ForumThread)
        assertEquals("Second, edited", list.comment(1).commentContentTextview.text.toString())
        // The thread header at position 0 shows the new comment count: 2 comments minus the
        // deleted one gives "1".
        waitUntil("the new count") { ListForumThreadsBinding.bind(list.row(0)).commentsTextview.text.toString() == "1" }
    }

    @Test
    fun aThreadClosedAfterALikeComesBackToTheListShortenedWithItsNewCount() {
        newAccount("returner")
        // The title is longer than 250 characters and the content is 350 characters. After the
        // round trip the list is expected to show the first 200 and the first 300 characters, each
        // followed by "...".
        val title = "T$unique " + "x".repeat(250)
        val content = "y".repeat(350)
        val id = newThread(title, content)
        val (host, fragment) = showSocialTab()
        val list = fragment.threadList
        waitUntil("the list") { list.mThreads.firstOrNull()?.title == title }

        ListForumThreadsBinding.bind(list.binding.threadsRecyclerView.row(0)).root.performClick()
        // The list opens the thread for a result. The test builds the thread activity from that
        // exact intent so that its result can later be matched to the request.
        val started = shadowOf(host).nextStartedActivityForResult.intent
        val thread = Robolectric.buildActivity(ForumThreadActivity::class.java, started).setup().get()
        waitUntil("the thread") { thread.mItems.isNotEmpty() }
        ListForumThreadsBinding.bind(thread.binding.recyclerView.row(0)).likesTextview.performClick()
        // Polls the server until the like is stored, so the like count is settled before the
        // thread screen closes.
        waitUntil("the like on the server") { call { ForumApiRepository.getThread(id, UserRepository.getUserId(context)!!) }.body()!!.likeCount == 1 }
        thread.finish()
        // Hands the thread screen's result code and data back to the host, as Android would after
        // finish. Idling the main looper then lets the list apply that result before the
        // assertions run.
        shadowOf(host).receiveResult(started, shadowOf(thread).resultCode, shadowOf(thread).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // The returned entry keeps the shortened title and content while showing the like made on
        // the thread screen, both in the data and in the row's like count.
        val back = list.mThreads[0]
        assertEquals(title.take(200) + "...", back.title)
        assertEquals(content.take(300) + "...", back.content)
        assertTrue(back.userLiked)
        assertEquals("1", ListForumThreadsBinding.bind(list.binding.threadsRecyclerView.row(0)).likesTextview.text.toString())
    }

    @Test
    fun theToolbarCapsTheBellAndTheFavouritesFilterListsOnlyFavourites() {
        // The collector owns both threads. A second account then adds 10 comments to one of them,
        // and signing back in as the collector gives that user the notifications.
        val me = newAccount("collector")
        val kept = "Keep this $unique"
        val id = newThread(kept)
        newThread("Skip this $unique")
        newAccount("chatty")
        (1..10).forEach { n -> call { ForumApiRepository.createComment(id, "Reply $n") } }
        signIn(me)

        val fragment = showSocialTab().second
        val toolbar = fragment.requireView().requireViewById<ForumToolbar>(R.id.forumToolbar)
        val badge = toolbar.requireViewById<TextView>(R.id.notificationsBadge)
        waitUntil("the bell") { badge.visibility == View.VISIBLE }
        // Ten notifications are more than the badge shows as a number, so it reads "9+" instead of
        // "10".
        assertEquals("9+", badge.text.toString())

        val list = fragment.threadList
        waitUntil("the list") { list.mThreads.any { it.id == id } }
        val rows = list.binding.threadsRecyclerView
        // The row index comes from the thread's place in mThreads, because the thread is not
        // necessarily the first one listed.
        ListForumThreadsBinding.bind(rows.row(list.mThreads.indexOfFirst { it.id == id })).favoriteButton.performClick()
        waitUntil("the favourite on the server") { call { ForumApiRepository.getThread(id, me.tokenData.userId) }.body()!!.userFavorited }

        toolbar.moreOptionsButton.performClick()
        // The option chosen from the toolbar menu must switch the list to favourites. The wait
        // expects exactly the one favourited id.
        chooseFromMenu()
        waitUntil("the favourites") { list.mThreads.map { it.id } == listOf(id) }
        // While the filter is on, the toolbar shows the filter label in place of the search box.
        // Tapping the label clears the filter, brings the search box back and lists more than one
        // thread again.
        assertEquals(View.VISIBLE, toolbar.requireViewById<View>(R.id.filterLabelTextView).visibility)
        assertEquals(View.GONE, toolbar.searchEditText.visibility)

        toolbar.requireViewById<View>(R.id.filterLabelTextView).performClick()
        waitUntil("all posts again") { list.mThreads.size > 1 }
        assertEquals(View.VISIBLE, toolbar.searchEditText.visibility)
    }

    @Test
    fun anEmptyLaterPageOfFavouritesKeepsTheLoadedOnes() {
        newAccount("hoarder")
        (1..40).forEach { n -> call { ForumApiRepository.favoriteThread(newThread("Favourite $n $unique"), true) } }
        val fragment = showSocialTab().second
        val list = fragment.threadList
        waitUntil("the list") { list.mThreads.isNotEmpty() }
        // After this reload the list holds the favourites; the wait below checks that the full
        // page of 40 arrived.
        list.reloadForumThreads(true)
        waitUntil("a full page of favourites") { list.mThreads.size == 40 }

        // Scrolling to the last row makes the list ask for another page, which has nothing more to
        // return. For 30 rounds, the looper advances 100 ms and the thread sleeps 50 ms so
        // background work can finish, and each round checks that the 40 loaded favourites are
        // still there.
        list.binding.threadsRecyclerView.smoothScrollToPosition(39)
        repeat(30) {
            idle(100)
            Thread.sleep(50)
            assertEquals(40, list.mThreads.size)
        }
    }

    @Test
    fun aPollShowsEachSidesShareOfItsSignAndIsClosedInTheList() {
        newAccount("pollster")
        val id = call { ForumApiRepository.createThreadPoll("Is Venus kind? $unique", "Yes", "No") }.body()!!
        // Three fresh voters vote yes, no, no, each sending their own sun sign value and user id.
        // The assertions rely on all three falling on the same sign row.
        listOf(true, false, false).forEach { value ->
            newAccount("voter")
            val user = UserRepository.getUser(context)
            call { ForumApiRepository.voteThreadPoll(id, user.signFor(Astro.SOL).value, user.id, value) }
        }
        // The signed-in user is now the last voter, so this sign's row holds all three votes.
        val sunSign = UserRepository.getUser(context).signFor(Astro.SOL).value

        val list = showSocialTab().second.threadList
        waitUntil("the poll in the list") { list.mThreads.firstOrNull()?.id == id }
        val listPoll = ListForumThreadsBinding.bind(list.binding.threadsRecyclerView.row(0)).pollView
        // In the list the poll is shown closed: its positive button is disabled and the per-sign
        // breakdown is hidden. The thread screen enables the button.
        assertFalse(listPoll.requireViewById<View>(R.id.positive_button).isEnabled)
        assertEquals(View.GONE, listPoll.requireViewById<View>(R.id.poll_recycler_view).visibility)

        val poll = ListForumThreadsBinding.bind(openThread(id).binding.recyclerView.row(0)).pollView
        assertTrue(poll.requireViewById<View>(R.id.positive_button).isEnabled)
        // Sign values start at 1 and rows at 0, so a sun sign value of 5 would be at row 4.
        val sign = ListQuestionnaireSignsBinding.bind(poll.requireViewById<RecyclerView>(R.id.poll_recycler_view).row(sunSign - 1))
        // One yes out of three votes rounds to 33%, and two no votes out of three round to 67%.
        assertEquals(listOf("33%", "67%"), listOf(sign.positiveTextView.text.toString(), sign.negativeTextView.text.toString()))
        // The count uses the singular string for 1 vote and the plural string for 2.
        assertEquals("1 " + context.getString(R.string.vote), sign.votesPositiveTextView.text.toString())
        assertEquals("2 " + context.getString(R.string.votes), sign.votesNegativeTextView.text.toString())
    }

    @Test
    fun aDeletedMessageShowsAsDeletedAndABlockClosesBothRooms() {
        val bob = newAccount("bob")
        val alice = newAccount("alice")
        // createIntent takes the other user's id and name. Alice, created last, is signed in and
        // opens a room with bob.
        val aliceRoom = Robolectric.buildActivity(ChatRoomActivity::class.java, ChatRoomActivity.createIntent(context, bob.tokenData.userId, "bob", null)).setup().get()
        aliceRoom.requireViewById<TextView>(R.id.chatRoomEditText).text = "Oops $unique"
        aliceRoom.requireViewById<View>(R.id.chatRoomSendButton).performClick()
        val aliceMessages = aliceRoom.requireViewById<RecyclerView>(R.id.chatRoomRecyclerView)
        waitUntil("the message sent") { aliceMessages.adapter!!.itemCount == 1 }

        // A long press on her own outgoing message opens a menu. The option chosen deletes the
        // message, which keeps its row but shows the message_deleted text.
        ListChatOutgoingBinding.bind(aliceMessages.row(0)).root.performLongClick()
        chooseFromMenu(1)
        val deleted = context.getString(R.string.message_deleted)
        waitUntil("the deletion") { ListChatOutgoingBinding.bind(aliceMessages.row(0)).outgoingContentTextView.text.toString() == deleted }

        signIn(bob)
        val bobRoom = Robolectric.buildActivity(ChatRoomActivity::class.java, ChatRoomActivity.createIntent(context, alice.tokenData.userId, "alice", null)).setup().get()
        val bobMessages = bobRoom.requireViewById<RecyclerView>(R.id.chatRoomRecyclerView)
        waitUntil("bob's history") { bobMessages.adapter!!.itemCount == 1 }
        // Bob's history still holds the one message, but with the deleted text in place of what
        // alice wrote.
        assertEquals(deleted, ListChatIncomingBinding.bind(bobMessages.row(0)).incomingContentTextView.text.toString())

        // Bob's mute action, once confirmed, must finish bob's room and also alice's room that is
        // still open. Alice's profile then reports chat as disabled.
        shadowOf(bobRoom).clickMenuItem(R.id.action_chat_room_mute)
        confirmDialog()
        waitUntil("both rooms closed") { bobRoom.isFinishing && aliceRoom.isFinishing }
        assertFalse(call { UserApiRepository.getUserProfile(alice.tokenData.userId) }.body()!!.isChatEnabled)
    }

    @Test
    fun aMessageFromTheSocketJoinsTheListOnlyOnTheMainThread() {
        val bob = newAccount("bob")
        val alice = newAccount("alice")
        val aliceRoom = Robolectric.buildActivity(ChatRoomActivity::class.java, ChatRoomActivity.createIntent(context, bob.tokenData.userId, "bob", null)).setup().get()
        aliceRoom.requireViewById<TextView>(R.id.chatRoomEditText).text = "First $unique"
        aliceRoom.requireViewById<View>(R.id.chatRoomSendButton).performClick()
        waitUntil("the first message") { aliceRoom.requireViewById<RecyclerView>(R.id.chatRoomRecyclerView).adapter!!.itemCount == 1 }
        signIn(bob)
        val bobRoom = Robolectric.buildActivity(ChatRoomActivity::class.java, ChatRoomActivity.createIntent(context, alice.tokenData.userId, "alice", null)).setup().get()
        val bobMessages = bobRoom.requireViewById<RecyclerView>(R.id.chatRoomRecyclerView)
        waitUntil("bob's history") { bobMessages.adapter!!.itemCount == 1 }

        val second = "Second $unique"
        aliceRoom.requireViewById<TextView>(R.id.chatRoomEditText).text = second
        aliceRoom.requireViewById<View>(R.id.chatRoomSendButton).performClick()
        // Bob's socket thread acknowledges the message; the main looper does not run meanwhile.
        val end = System.currentTimeMillis() + 20_000
        // Bob is signed in, so getChatRooms returns his single room. The loop spins until its last
        // content is the second message and its unread count is 0, sleeping 20 ms between checks;
        // after 20 seconds, check throws IllegalStateException with the timeout message.
        while (call { RetrofitInstance.chatApi.getChatRooms() }.body()!!.single().let { it.content != second || it.unreadMessages != 0 }) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the acknowledgement" }
            Thread.sleep(20)
        }
        // Even though the server has the acknowledgement, bob's adapter still holds one item,
        // because adding the message waits for the main thread. The count reaches 2 only once
        // waitUntil lets the looper run.
        assertEquals(1, bobMessages.adapter!!.itemCount)
        waitUntil("the second message") { bobMessages.adapter!!.itemCount == 2 }
        assertEquals(second, ListChatIncomingBinding.bind(bobMessages.row(1)).incomingContentTextView.text.toString())
    }
}
