/*
 * Robolectric tests of the Social tab's main flows against a server started before each test:
 * paging and searching the forum list, posting, moderator and developer actions, reports,
 * comments, likes, polls, chat, profiles and notifications. Each test seeds data through the API
 * repositories under accounts from newAccount or newAccountWithRole, then opens screens with
 * Robolectric or through the Social tab host. It acts on views bound from RecyclerView rows and
 * waits with waitUntil for the UI or the server to agree. Screens that the app launches are taken
 * from the host's next started intent and built by the test itself, since Robolectric records the
 * intent but does not start the activity.
 */
package com.dorromex.dorromex.social

import androidx.appcompat.app.AlertDialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.idle
import com.dorromex.dorromex.activity.chat.ChatListActivity
import com.dorromex.dorromex.activity.chat.ChatRoomActivity
import com.dorromex.dorromex.activity.forum.ForumSearchThreadListFragment
import com.dorromex.dorromex.activity.forum.ForumThreadActivity
import com.dorromex.dorromex.activity.forum.post.ForumPostActivity
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.databinding.FragmentForumSearchThreadListBinding
import com.dorromex.dorromex.databinding.ListChatIncomingBinding
import com.dorromex.dorromex.databinding.ListChatRoomBinding
import com.dorromex.dorromex.databinding.ListForumCommentsBinding
import com.dorromex.dorromex.databinding.ListForumThreadsBinding
import com.dorromex.dorromex.databinding.ListQuestionnaireSignsBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.GlobalState
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.view.ForumToolbar
import com.dorromex.dorromex.activity.forum.ForumUserThreadFragment
import com.dorromex.dorromex.activity.profile.ProfileActivity
import com.dorromex.dorromex.activity.social.notifications.NotificationsActivity
import com.dorromex.dorromex.api.NotificationRepository
import com.dorromex.dorromex.api.UserAboutInfo
import com.dorromex.dorromex.databinding.ListNotificationsBinding
import com.dorromex.dorromex.fragments.AboutFragment
import com.dorromex.dorromex.utils.toSign
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Social tab against the stand-in server: forum list, search, posts, a live thread, polls and chat. */
@RunWith(RobolectricTestRunner::class)
class SocialTest {

    @Before
    fun startServer() {
        // Runs before every test. The tests tag their titles with `unique` so their own rows can
        // be picked out from the rest.
        StubServer.start()
    }

    /**
     * Binds the thread-list row layout. It serves for entries in the forum list and also for the
     * thread header at position 0 of a thread screen.
     */
    private fun RecyclerView.threadRow(position: Int) = ListForumThreadsBinding.bind(row(position))

    @Test
    fun threadsAreListedAndTheNextPageLoadsAtTheEnd() {
        newAccount("lister")
        // Forty-five threads are created. The first page shows 40 with the newest first, so the
        // last title created is on top and the next page must bring the remaining 5.
        val titles = (1..45).map { "Page thread $it $unique" }
        titles.forEach { call { ForumApiRepository.createThread(it, "Some content", listOf()) } }

        val list = showSocialTab().second.threadList
        waitUntil("the first page") { list.mThreads.size == 40 }
        assertEquals(titles.last(), list.binding.threadsRecyclerView.threadRow(0).titleTextview.text.toString())

        // Scrolling to the last row of the first page triggers loading the next page.
        list.binding.threadsRecyclerView.smoothScrollToPosition(39)
        waitUntil("the second page") { list.mThreads.size > 40 }
        // Page two continues newest first: positions 40 to 44 hold threads 5 down to 1, which is
        // the first five titles reversed.
        assertEquals(titles.take(5).reversed(), list.mThreads.subList(40, 45).map { it.title })
    }

    @Test
    fun aSearchFindsAThreadByAWordOfItsTitle() {
        newAccount("seeker")
        val word = "quasar$unique"
        call { ForumApiRepository.createThread("Watching the $word tonight", "Anyone else?", listOf()) }
        call { ForumApiRepository.createThread("Another post", "Nothing to see", listOf()) }

        val fragment = showSocialTab().second
        val toolbar = fragment.requireView().requireViewById<ForumToolbar>(R.id.forumToolbar)
        toolbar.searchEditText.setText(word)
        // Firing the search action on the keyboard adds a search fragment as a child of the tab
        // and hides the normal thread list.
        toolbar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val search = fragment.childFragmentManager.fragments.filterIsInstance<ForumSearchThreadListFragment>().single()
        val results = FragmentForumSearchThreadListBinding.bind(search.requireView()).threadsRecyclerView
        // Only the thread whose title contains the unique word matches. The other thread, whose
        // title lacks the word, is left out.
        waitUntil("the search result") { results.adapter!!.itemCount == 1 }
        assertEquals("Watching the $word tonight", results.threadRow(0).titleTextview.text.toString())
        assertTrue(fragment.threadList.isHidden)
    }

    @Test
    fun aNewPostAppearsInTheList() {
        newAccount("poster")
        val (host, fragment) = showSocialTab()
        val list = fragment.threadList
        waitUntil("the list") { list.binding.newPostFloatingButton.visibility == View.VISIBLE }

        // The floating button starts ForumPostActivity. The test builds it from the recorded
        // intent and fills in the title and content fields.
        list.binding.newPostFloatingButton.performClick()
        val intent = shadowOf(host).nextStartedActivity
        val post = Robolectric.buildActivity(ForumPostActivity::class.java, intent).setup().get()
        val title = "My first post $unique"
        post.requireViewById<TextView>(R.id.title_editText).text = title
        post.requireViewById<TextView>(R.id.content_editText).text = "Hello forum"
        post.requireViewById<View>(R.id.post_button).performClick()

        // The post screen finishes once the post is sent. The list then reloads and shows the new
        // title first.
        waitUntil("the post to be sent") { post.isFinishing }
        waitUntil("the list to reload") { list.mThreads.firstOrNull()?.title == title }
        assertEquals(title, list.binding.threadsRecyclerView.threadRow(0).titleTextview.text.toString())
    }

    @Test
    fun aModeratorBansAPosterFromTheListAndTheServerRefusesTheirNextPost() {
        val poster = newAccount("troll")
        val title = "Buy followers $unique"
        newThread(title)
        // newAccountWithRole signs in a moderator. The option chosen from the troll's thread menu,
        // once confirmed, leads to a dialog titled with the user_banned string.
        newAccountWithRole("moderator", "mod")
        val list = showSocialTab().second.threadList
        waitUntil("the list") { list.mThreads.firstOrNull()?.title == title }

        list.binding.threadsRecyclerView.threadRow(0).optionsButton.performClick()
        chooseFromMenu(125)
        confirmDialog()
        val dialogTitle = { ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() }
        waitUntil("the ban") { dialogTitle() == context.getString(R.string.user_banned) }

        // Back as the banned poster, an attempt to create a thread is refused with HTTP 403.
        signIn(poster)
        val refused = call { ForumApiRepository.createThread("Still here $unique", "Some content", listOf()) }
        assertEquals(403, refused.code())
    }

    @Test
    fun aDeveloperFetchesABotTextIntoTheCommentBoxAndSendsIt() {
        newAccount("asker")
        val id = newThread("What does my Moon mean? $unique", "I was born at night")
        newAccountWithRole("developer", "dev")
        val activity = openThread(id)

        activity.binding.recyclerView.threadRow(0).optionsButton.performClick()
        // For a developer, the same menu position opens a first dialog. Confirming it fetches the
        // bot text, which shows in a second dialog.
        chooseFromMenu(125)
        val wordCount = ShadowDialog.getLatestDialog()
        confirmDialog()
        // A new dialog is detected by comparing object identity with the first dialog, since both
        // are found through getLatestDialog.
        waitUntil("the bot text") { ShadowDialog.getLatestDialog() !== wordCount }
        val text = ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString()
        // The bot text greets the thread's author by account name, and confirming the dialog
        // copies it into the comment box.
        assertTrue(text.startsWith("Thanks for sharing, asker!"))
        confirmDialog()
        waitUntil("the text in the comment box") { activity.binding.editText.text.toString() == text }

        activity.binding.sendButton.performClick()
        waitUntil("the comment") { activity.mItems.size == 2 }
        assertEquals(text, ListForumCommentsBinding.bind(activity.binding.recyclerView.row(1)).commentContentTextview.text.toString())
    }

    @Test
    fun aReportIsSentOnlyWithAReasonChosen() {
        newAccount("spammer")
        val id = newThread("Cheap readings $unique")
        newAccount("reporter")
        val activity = openThread(id)
        // Opens the thread header's menu and picks the option that shows the list of report
        // reasons.
        val report = { activity.binding.recyclerView.threadRow(0).optionsButton.performClick(); chooseFromMenu(121) }

        // The first report is confirmed without a reason and must send nothing. Idling lets any
        // toast it might cause appear before the second attempt.
        report()
        confirmDialog()
        idle()
        report()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        confirmDialog()
        waitUntil("the report") { ShadowToast.shownToastCount() > 0 }
        idle()
        // A final idle and a count of exactly one toast show that only the report with a reason
        // was sent.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun aCommentComesBackOverTheSocketAndShows() {
        newAccount("commenter")
        val id = call { ForumApiRepository.createThread("Talk to me $unique", "Comments welcome", listOf()) }.body()!!
        val activity = openThread(id)

        activity.binding.editText.setText("Hello over the socket")
        activity.binding.sendButton.performClick()

        // Two items means the thread plus the comment that came back. The composer is then
        // expected to be empty.
        waitUntil("the comment") { activity.mItems.size == 2 }
        assertEquals("Hello over the socket", ListForumCommentsBinding.bind(activity.binding.recyclerView.row(1)).commentContentTextview.text.toString())
        assertEquals("", activity.binding.editText.text.toString())
    }

    @Test
    fun anEmptyCommentIsNotSent() {
        newAccount("silent")
        val id = call { ForumApiRepository.createThread("Quiet thread $unique", "Shh", listOf()) }.body()!!
        val activity = openThread(id)

        // Text made only of spaces leaves the send button disabled. Clicking it anyway must not
        // post anything.
        activity.binding.editText.setText("   ")
        assertFalse(activity.binding.sendButton.isEnabled)
        activity.binding.sendButton.performClick()
        // A real comment sent afterwards is the first one to come back.
        activity.binding.editText.setText("Now something")
        activity.binding.sendButton.performClick()

        waitUntil("the comment") { activity.mItems.size == 2 }
        // The server counts one comment, so the blank click sent nothing and only the real text
        // was posted.
        assertEquals(1, call { ForumApiRepository.getThread(id, UserRepository.getUserId(context)!!) }.body()!!.commentCount)
        assertEquals("Now something", ListForumCommentsBinding.bind(activity.binding.recyclerView.row(1)).commentContentTextview.text.toString())
    }

    @Test
    fun aLikeCountsOnce() {
        val user = newAccount("liker")
        val title = "Like me $unique"
        val id = call { ForumApiRepository.createThread(title, "Please", listOf()) }.body()!!
        val list = showSocialTab().second.threadList
        waitUntil("the list") { list.mThreads.firstOrNull()?.id == id }
        val rows = list.binding.threadsRecyclerView
        val serverLikes = { call { ForumApiRepository.getThread(id, user.tokenData.userId) }.body()!!.likeCount }

        // Each tap on the likes field toggles the like: the first tap adds one like and the second
        // takes it back. Each step waits for the server before checking the row's text.
        rows.threadRow(0).likesTextview.performClick()
        waitUntil("the like") { serverLikes() == 1 }
        assertEquals("1", rows.threadRow(0).likesTextview.text.toString())

        rows.threadRow(0).likesTextview.performClick()
        waitUntil("the like taken back") { serverLikes() == 0 }
        assertEquals("0", rows.threadRow(0).likesTextview.text.toString())
    }

    @Test
    fun aPollVoteChangesTheCounts() {
        newAccount("voter")
        val id = call { ForumApiRepository.createThreadPoll("Mercury retrograde is real? $unique", "Yes", "No") }.body()!!
        val activity = openThread(id)
        // The voter's sun sign picks the poll row. Sign values start at 1 and rows at 0.
        val sunSign = UserRepository.getUser(context).signFor(Astro.SOL).value

        val poll = activity.binding.recyclerView.threadRow(0).pollView
        // The positive button casts the vote from the thread screen. The sign row's vote text
        // stays empty until the new counts arrive.
        poll.requireViewById<View>(R.id.positive_button).performClick()

        val signs = poll.requireViewById<RecyclerView>(R.id.poll_recycler_view)
        val signRow = { ListQuestionnaireSignsBinding.bind(signs.row(sunSign - 1)) }
        waitUntil("the new counts") { signRow().votesPositiveTextView.text.isNotEmpty() }
        assertEquals("1 " + context.getString(R.string.vote), signRow().votesPositiveTextView.text.toString())
        // A single yes vote out of one vote gives "100%" and the singular vote label.
        assertEquals("100%", signRow().positiveTextView.text.toString())
        // Checks on the server side that the vote counted as positive for this user's sign.
        val counts = call { ForumApiRepository.getThread(id, UserRepository.getUserId(context)!!) }.body()!!.poll!!.signs!!
        assertEquals(1, counts.first { it.sign == sunSign }.positiveCount)
    }

    @Test
    fun aChatMessageSentShowsForTheReceiver() {
        val bob = newAccount("bob")
        val alice = newAccount("alice")
        // Alice, created last, opens a room with bob and sends one message, then the test waits
        // for it to appear on her side.
        val aliceRoom = Robolectric.buildActivity(ChatRoomActivity::class.java, ChatRoomActivity.createIntent(context, bob.tokenData.userId, "bob", null)).setup().get()
        val message = "Hi Bob, $unique"
        aliceRoom.requireViewById<TextView>(R.id.chatRoomEditText).text = message
        aliceRoom.requireViewById<View>(R.id.chatRoomSendButton).performClick()
        val aliceMessages = aliceRoom.requireViewById<RecyclerView>(R.id.chatRoomRecyclerView)
        waitUntil("the message sent") { aliceMessages.adapter!!.itemCount == 1 }

        signIn(bob)
        // The chat list is kept as a controller so that it can be destroyed later. Creating it
        // sets GlobalState.IS_CHAT_LIST_CREATED and destroying it clears the flag.
        val chats = Robolectric.buildActivity(ChatListActivity::class.java).setup()
        val rooms = chats.get().requireViewById<RecyclerView>(R.id.chatRoomsRecyclerView)
        waitUntil("bob's chat list") { rooms.adapter!!.itemCount == 1 }
        assertTrue(GlobalState.IS_CHAT_LIST_CREATED)
        val room = ListChatRoomBinding.bind(rooms.row(0))
        assertEquals("alice", room.chatRoomNameTextView.text.toString())
        // Bob's single room is named after alice and shows one unread message.
        assertEquals("1", room.unreadMessagesBadge.text.toString())

        room.root.performClick()
        val intent = shadowOf(chats.get()).nextStartedActivity
        val bobRoom = Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().get()
        val bobMessages = bobRoom.requireViewById<RecyclerView>(R.id.chatRoomRecyclerView)
        waitUntil("the message received") { bobMessages.adapter!!.itemCount == 1 }
        assertEquals(message, ListChatIncomingBinding.bind(bobMessages.row(0)).incomingContentTextView.text.toString())
        // The room opened from the list carries alice's id in the ROOM_USER_ID extra, and bob sees
        // her message as incoming.
        assertEquals(alice.tokenData.userId, intent.getStringExtra("ROOM_USER_ID"))

        chats.destroy()
        assertFalse(GlobalState.IS_CHAT_LIST_CREATED)
    }

    @Test
    fun anotherUsersProfileOpensFromTheirPostWithTheirTabs() {
        val astra = newAccount("astra")
        val bio = "Stargazer $unique"
        // Sets astra's bio through the about info. The bio later shows in the first row of the
        // About tab.
        call { UserApiRepository.updateAboutInfo(UserAboutInfo(bio, null, null, null, null, true)) }
        val title = "Saturn return $unique"
        call { ForumApiRepository.createThread(title, "Turning 29", listOf()) }
        newAccount("visitor")
        val (host, fragment) = showSocialTab()
        val list = fragment.threadList
        waitUntil("the list") { list.mThreads.firstOrNull()?.title == title }
        // Tapping the author's name starts ProfileActivity, which the test builds from the
        // recorded intent.
        list.binding.threadsRecyclerView.threadRow(0).userTextview.performClick()

        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val tabs = profile.requireViewById<TabLayout>(R.id.personTabLayout)
        waitUntil("the profile") { tabs.tabCount > 0 }
        // Another user's profile shows five tabs, including synastry. Your own profile, in the
        // next test, drops synastry.
        assertEquals(listOf(R.string.tab_astros, R.string.tab_postings, R.string.tab_synastry, R.string.tab_chart, R.string.about).map { context.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("astra", profile.requireViewById<TextView>(R.id.name_textview).text.toString())
        // The sign of the profile's planet entry numbered 0 is turned into a sign, and its name
        // must match the sun icon's content description.
        val sun = call { UserApiRepository.getUserProfile(astra.tokenData.userId) }.body()!!.planets.first { it.planet == 0 }.sign.toSign()
        assertEquals(context.getString(sun.nameResource), profile.requireViewById<View>(R.id.sun_imageView).contentDescription)
        assertEquals(View.VISIBLE, profile.requireViewById<View>(R.id.left_button).visibility)

        // Tab 1 is the postings tab. The wait first checks that the postings fragment is present,
        // then reads its list, which holds astra's one thread.
        tabs.getTabAt(1)!!.select()
        val posts = { profile.supportFragmentManager.fragments.filterIsInstance<ForumUserThreadFragment>().single().requireView().requireViewById<RecyclerView>(R.id.threadsRecyclerView) }
        waitUntil("the postings") { profile.supportFragmentManager.fragments.any { it is ForumUserThreadFragment } && posts().adapter!!.itemCount == 1 }
        assertEquals(title, posts().threadRow(0).titleTextview.text.toString())
        // Tab 4 is About. The bio shows in that fragment's first row.
        tabs.getTabAt(4)!!.select()
        waitUntil("the about tab") { profile.supportFragmentManager.fragments.any { it is AboutFragment } }
        val about = profile.supportFragmentManager.fragments.filterIsInstance<AboutFragment>().single().requireView().requireViewById<RecyclerView>(R.id.aboutRecyclerView)
        assertEquals(bio, about.row(0).requireViewById<TextView>(R.id.bioTextView).text.toString())
    }

    @Test
    fun yourOwnProfileOpenedByUsernameIsYoursWithoutSynastry() {
        newAccount("selfie")
        val username = "selfie$unique"
        call { UserApiRepository.updateUsername(username) }
        // Opens the profile by username only. Because the user is the signed-in one, the tabs are
        // those of your own profile: four, without synastry.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.createInstance(context, username = username)).setup().get()
        val tabs = profile.requireViewById<TabLayout>(R.id.personTabLayout)
        waitUntil("the profile") { tabs.tabCount > 0 }
        assertEquals(listOf(R.string.tab_astros, R.string.tab_postings, R.string.tab_chart, R.string.about).map { context.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun aCommentAndAMessageShowAsBadgesAndTheNotificationOpensThePost() {
        // The fan comments on noted's thread and sends noted a chat message, so noted gets one
        // notification and one unread chat.
        val me = newAccount("noted")
        val id = call { ForumApiRepository.createThread("Notify me $unique", "Anyone?", listOf()) }.body()!!
        newAccount("fan")
        val comment = call { ForumApiRepository.createComment(id, "Great post") }.body()!!
        val room = Robolectric.buildActivity(ChatRoomActivity::class.java, ChatRoomActivity.createIntent(context, me.tokenData.userId, "noted", null)).setup().get()
        room.requireViewById<TextView>(R.id.chatRoomEditText).text = "Hello"
        room.requireViewById<View>(R.id.chatRoomSendButton).performClick()
        waitUntil("the message sent") { room.requireViewById<RecyclerView>(R.id.chatRoomRecyclerView).adapter!!.itemCount == 1 }

        signIn(me)
        val (host, fragment) = showSocialTab()
        val toolbar = fragment.requireView().requireViewById<ForumToolbar>(R.id.forumToolbar)
        val badge = toolbar.requireViewById<TextView>(R.id.notificationsBadge)
        waitUntil("the badges") { badge.visibility == View.VISIBLE && toolbar.requireViewById<View>(R.id.chatBadge).visibility == View.VISIBLE }
        assertEquals("1", badge.text.toString())
        // Tapping the bell hides the badge at once, before the notifications screen is built.
        toolbar.requireViewById<View>(R.id.notificationsButton).performClick()
        assertEquals(View.GONE, badge.visibility)

        val notifications = Robolectric.buildActivity(NotificationsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = notifications.requireViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the notifications") { list.adapter?.itemCount == 1 }
        val row = { ListNotificationsBinding.bind(list.row(0)) }
        assertEquals(context.getString(R.string.notification_thread_comment, "fan", "Great post"), row().notificationContentTextview.text.toString())
        // An unviewed notification shows its marker. After the click the marker becomes INVISIBLE
        // and the server's unread count drops to 0.
        assertEquals(View.VISIBLE, row().viewedImageview.visibility)
        row().root.performClick()
        val thread = shadowOf(notifications).nextStartedActivity
        // The started intent opens the thread and scrolls to the comment, using the thread id and
        // comment id extras. A missing extra would read as 0 and fail the comparison.
        assertEquals(listOf(id, comment.id), listOf(thread.getIntExtra(ForumThreadActivity.KEY_THREAD_ID, 0), thread.getIntExtra(ForumThreadActivity.KEY_SCROLL_TO_COMMENT, 0)))
        waitUntil("the click on the server") { call { NotificationRepository.getNotificationCount() }.body()!!.count == 0 }
        assertEquals(View.INVISIBLE, row().viewedImageview.visibility)
    }
}
