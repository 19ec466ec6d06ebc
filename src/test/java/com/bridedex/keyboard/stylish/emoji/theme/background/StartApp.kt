package com.bridedex.keyboard.stylish.emoji.theme.background

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command (not part of the test run): launches the app in its host as the
 * launcher does, lets the splash timer run and prints each screen reached with the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        println("Screen: " + screen.simpleName)
        println("  " + texts(activity.window.decorView).joinToString(" | "))
        return activity
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        while (true) {
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
            if (started.isEmpty()) break
            started.forEach { activity = open(it) }
        }
    }
}
