package com.dorromex.dorromex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.room.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Inflates the layout of every binding class in the build with the app theme: each layout must
 * hold the views, ids and view types its binding looks up. An AppCompat activity inflates them, as
 * in the app, so that its view factory turns <Button> into MaterialButton and fragments can load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesInflateTest {

    /** Built bindings whose layouts no built screen inflates, so none is written (nor the ListExplore* ones). */
    private val notInflated = setOf(
        "ActivityAboutStarChartBinding", "ActivityLaunchBinding", "ActivityShareChartBinding", "ChipBinding",
        "FragmentCompositionBinding", "FragmentFacebookListBinding", "ListChatsBinding", "SkeletonListAstrologerBinding",
        "SkeletonListFriendsBinding", "SkeletonListFriendsBackupBinding"
    )

    @Test
    fun everyBindingInflates() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Dorromex)
        val context = controller.setup().get()
        // Some views (PollView) read the stored user when they are built, as the app has one.
        val userDao = DorromexDatabase.getDatabase(context).getUserDao()
        userDao.clear()
        userDao.insert(
            User("inflate", "Ana", null, 0, 1990, 1, 1, 12, 0, 0.0, 0.0, 0.0, 0.0, "UTC", null, emptyList(), emptyList())
        )
        val inflater = context.layoutInflater
        val dir = File(javaClass.classLoader!!.getResource("com/dorromex/dorromex/databinding")!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
            .filter { it !in notInflated && !it.startsWith("ListExplore") }
        assertTrue(names.size > 100)

        val failures = names.mapNotNull { name ->
            val binding = Class.forName("com.dorromex.dorromex.databinding.$name")
            val parent = FrameLayout(context)
            try {
                // Bindings of <merge> layouts only have inflate(inflater, parent).
                val inflate = binding.methods.find { it.name == "inflate" && it.parameterCount == 3 }
                if (inflate != null) inflate.invoke(null, inflater, parent, false)
                else binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                null
            } catch (e: Exception) {
                var cause: Throwable = e
                while (cause.cause != null) cause = cause.cause!!
                "$name: $cause"
            }
        }
        userDao.clear()
        assertEquals("", failures.joinToString("\n"))
    }
}
