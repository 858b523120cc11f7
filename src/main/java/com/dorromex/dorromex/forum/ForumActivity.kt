/*
 * Hosts the forum screen. When the user is logged in, it builds two ForumListFragment pages (all
 * posts and favorites only), puts them into the ViewPager through TabPagerAdapter and links the
 * tab strip to it. Otherwise it hides the tabs and shows a login placeholder whose button launches
 * LoginActivity and closes this screen. The post action in the options menu is only inflated for
 * logged-in users; it opens ForumPostActivity for a result, and a RESULT_OK reply to that request
 * logs an analytics event.
 */
package com.dorromex.dorromex.forum

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.view.Placeholder
import app.base.common.analytics.Analytics
import app.base.common.util.AndroidUtils

class ForumActivity : AppCompatActivity() {

    companion object {
        fun redirectToLoginFrom(activity: ForumActivity) {
            activity.launchLogin()
        }
    }

    private fun launchLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        // finish closes this screen so its logged-out layout, which is built only once in
        // onCreate, is not shown again when the user comes back from login.
        finish()
    }

    private fun openPostScreen() {
        // Request code 222 must match the check in onActivityResult, or a successful post would
        // not be logged.
        startActivityForResult(Intent(this, ForumPostActivity::class.java), 222)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 222 && resultCode == Activity.RESULT_OK)
            Analytics.getInstance().logEvent("newPostNotification")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forum)
        supportActionBar?.title = getString(R.string.forum)
        supportActionBar?.elevation = 0f

        // Login state is read only here and in onCreateOptionsMenu, so logging in elsewhere does
        // not rebuild this screen until it is created again.
        if (AndroidUtils.isLoggedIn(this)) {
            val fm = supportFragmentManager
            val allFrag = ForumListFragment().apply { setFavoritesOnly(false) }
            val favoritesFrag = ForumListFragment().apply { setFavoritesOnly(true) }

            findViewById<TabLayout>(R.id.forumTab).apply {
                tabMode = TabLayout.MODE_FIXED
                tabGravity = TabLayout.GRAVITY_FILL
            }

            // Tab order follows the order of the addTab calls: position 0 is all posts and
            // position 1 is favorites.
            TabPagerAdapter(fm)
                    .apply {
                        addTab(allFrag, getString(R.string.all))
                        addTab(favoritesFrag, getString(R.string.favorite))
                    }
                    .also { findViewById<ViewPager>(R.id.viewPager).adapter = it }

            // setupWithViewPager takes the tab labels from the adapter's getPageTitle, so the
            // adapter has to be set on the ViewPager first.
            findViewById<TabLayout>(R.id.forumTab).setupWithViewPager(findViewById(R.id.viewPager))
        } else {
            findViewById<TabLayout>(R.id.forumTab).visibility = View.GONE
            findViewById<Placeholder>(R.id.placeholder)
                    .apply {
                        setLoading(false)
                        show(
                                Placeholder.Type.LOGIN,
                                R.string.forum_description_login,
                                R.string.login,
                                { redirectToLoginFrom(this@ForumActivity) }
                        )
                    }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (AndroidUtils.isLoggedIn(this))
            menuInflater.inflate(R.menu.forum_main_menu, menu)

        // Without the inflate, action_post never appears, so openPostScreen can only be reached by
        // logged-in users.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_post -> {
                openPostScreen()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state;
     * the other page stays at most started.
     */
    private inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val fragments: MutableList<Fragment> = arrayListOf()
        private val tabTitles: MutableList<String> = arrayListOf()

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence = tabTitles[position]

        override fun getItem(position: Int): Fragment = fragments[position]

        /**
         * Both lists must grow together, because getItem and getPageTitle index them with the same
         * position.
         */
        fun addTab(fragment: Fragment, tabTitle: String) {
            fragments.add(fragment)
            tabTitles.add(tabTitle)
        }
    }
}
