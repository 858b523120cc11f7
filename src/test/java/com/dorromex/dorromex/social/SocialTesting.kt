/*
 * Helpers for the social tests create accounts on StubServer and store each one's token and user
 * the way a login would. They also create and open forum threads, host the Social tab fragment,
 * and drive popup menus and dialogs. Account helpers call the real API repositories synchronously
 * through call, and signIn writes UserDefaults and Room so later screens read the same session.
 * Screen helpers build activities with Robolectric and use waitUntil to run the main looper until
 * asynchronous results, such as a thread arriving over the socket, are visible. openThread reads
 * the stored user id, so an account must be signed in first.
 */
package com.dorromex.dorromex.social

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.activity.forum.ForumThreadActivity
import com.dorromex.dorromex.activity.forum.ForumThreadListFragment
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.activity.social.SocialMainFragment
import com.dorromex.dorromex.api.AuthResponse
import com.dorromex.dorromex.api.CreateAccountInput
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.RetrofitInstance
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.UserDefaults
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration
import java.util.UUID

// What the social tests share: accounts, threads and the Social tab on the stand-in server.

internal val context: Context get() = ApplicationProvider.getApplicationContext()
/**
 * Eight characters of a random UUID keep emails distinct across calls and tests, with a fresh
 * value on each read.
 */
internal val unique get() = UUID.randomUUID().toString().take(8)

/**
 * Blocks the test thread on a suspend call so the API repositories can be used from plain test
 * code.
 */
internal fun <T> call(block: suspend () -> T): T = runBlocking { block() }

/** Runs the main looper (and its clock) until the condition holds. */
internal fun waitUntil(what: String, condition: () -> Boolean) {
    // The 20 s limit is wall-clock time. idleFor also moves the looper's clock 50 ms per pass so
    // delayed posts run, and the sleep lets work on other threads progress.
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    // A final idle runs anything posted by the work that made the condition true.
    shadowOf(Looper.getMainLooper()).idle()
}

/** A new account, stored as a login stores it: the token in UserDefaults and the user in Room. */
internal fun newAccount(name: String): AuthResponse {
    // Only the email differs between calls, so two accounts with the same name do not collide.
    val input = CreateAccountInput("$name-$unique@social.test", "secret1", name, 0, 1990, 5, 17, 12, 30, -23.55, -46.63, -3.0, 0.0, "America/Sao_Paulo", null, null)
    // A response without a body throws here. On success the account is signed in before it is
    // returned.
    return call { RetrofitInstance.accountApi.createAccount(input) }.body()!!.also { signIn(it) }
}

internal fun signIn(auth: AuthResponse) {
    UserDefaults(context).save(UserDefaults.Keys.TOKEN, auth.tokenData.token)
    // If a user row exists, only its id is switched. Otherwise the server's current user, fetched
    // after the new token is saved, is inserted.
    if (UserRepository.exists(context)) UserRepository.updateId(context, auth.tokenData.userId)
    else UserRepository.insertUserData(context, call { UserApiRepository.getCurrentUser() }.body()!!)
}

/** A new account given [role] on the stand-in server, then logged in through the login screen, which stores its roles. */
internal fun newAccountWithRole(name: String, role: String): AuthResponse {
    val account = newAccount(name)
    // The role is set on the server before the login, so the roles the login screen stores include
    // it.
    StubServer.post("test/roles", "{\"userId\":\"${account.tokenData.userId}\",\"roles\":[\"$role\"]}")
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.requireViewById<TextView>(R.id.email_login_editText).text = account.email
    login.requireViewById<TextView>(R.id.password_login_editText).text = "secret1"
    login.requireViewById<View>(R.id.login_button).performClick()
    // Waiting for the login screen to finish lets its asynchronous login complete before the
    // account is returned.
    waitUntil("the login") { login.isFinishing }
    return account
}

internal fun newThread(title: String, content: String = "Some content") =
    call { ForumApiRepository.createThread(title, content, listOf()) }.body()!!

internal fun openThread(id: Int): ForumThreadActivity {
    // getUserId must not be null, so a user has to be stored before a thread is opened.
    val thread = call { ForumApiRepository.getThread(id, UserRepository.getUserId(context)!!) }.body()!!
    val activity = Robolectric.buildActivity(ForumThreadActivity::class.java, ForumThreadActivity.Contract().createIntent(context, thread)).setup().get()
    // mItems fills asynchronously from the socket, so it is empty right after setup.
    waitUntil("the thread over the socket") { activity.mItems.isNotEmpty() }
    return activity
}

/**
 * A bare AppCompatActivity hosts the fragment in android.R.id.content. commitNow adds it
 * synchronously, so its view exists when this returns.
 */
internal fun showSocialTab(): Pair<AppCompatActivity, SocialMainFragment> {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val fragment = SocialMainFragment()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return host to fragment
}

/**
 * single throws unless exactly one ForumThreadListFragment is a child fragment.
 */
internal val SocialMainFragment.threadList
    get() = childFragmentManager.fragments.filterIsInstance<ForumThreadListFragment>().single()

internal fun RecyclerView.row(position: Int): View {
    // RecyclerView binds rows lazily, so an unbound row is scrolled to and then awaited.
    if (findViewHolderForAdapterPosition(position) == null) scrollToPosition(position)
    waitUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Picks the menu item with this id of the popup menu just shown. */
internal fun chooseFromMenu(itemId: Int? = null) {
    // Reads Robolectric's record of the latest popup, so the menu must have been shown just
    // before.
    val menu = ShadowPopupMenu.getLatestPopupMenu()
    // With no id the first item is chosen.
    val item = if (itemId == null) menu.menu.getItem(0) else menu.menu.findItem(itemId)
    shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
}

/**
 * The latest dialog must be an AppCompat AlertDialog, or the cast throws.
 */
internal fun confirmDialog() =
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
