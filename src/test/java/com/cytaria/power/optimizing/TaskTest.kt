/*
 * Runs each of the three task screens to its end and checks that it hands off to YHFinishActivity
 * with its status code, 1 to 3, and finishes; starting the same screen again at once goes straight
 * to the result. The result screen's text is also checked for each status.
 */
package com.cytaria.power.optimizing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieTask
import com.cytaria.power.optimizing.bean.YHMessageWrap
import com.cytaria.power.optimizing.ui.home.YHBatteryOptActivity
import com.cytaria.power.optimizing.ui.home.YHDeepClearActivity
import com.cytaria.power.optimizing.ui.home.YHFinishActivity
import com.cytaria.power.optimizing.ui.home.YHPhoneSpeedActivity
import com.cytaria.power.optimizing.util.SPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

class TaskTest : YHTestBase() {

    private fun <T : Activity> start(screen: Class<T>): T = Robolectric.buildActivity(screen).setup().get()

    /**
     * Pops the next started activity; from_statu reads 0 when absent, so a missing extra fails
     * against statuses 1 to 3.
     */
    private fun assertResult(activity: Activity, status: Int) {
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(YHFinishActivity::class.java.name, next.component!!.className)
        assertEquals(status, next.getIntExtra("from_statu", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun junkCleanCountsDownThenShowsResultAndSkipsWithinFiveMinutes() {
        val activity = start(YHDeepClearActivity::class.java)
        assertTrue(activity.findViewById<TextView>(R.id.natv).text.endsWith("GB"))
        // Four seconds of looper time bring the GB counter down to 0.0GB and end the task.
        idleFor(4)
        assertEquals("0.0GB", activity.findViewById<TextView>(R.id.natv).text.toString())
        assertResult(activity, 1)
        assertResult(start(YHDeepClearActivity::class.java), 1)
    }

    @Test
    fun speedUpPlaysToTheEndThenShowsResultAndSkipsWithinFiveMinutes() {
        val activity = start(YHPhoneSpeedActivity::class.java)
        assertTrue(SPUtils.getInstance().getInt("net_speed") in 15..24)
        // The composition loads on Lottie's executor rather than on the main looper, so real time
        // must pass before virtual time is advanced.
        idleUntil { activity.findViewById<LottieAnimationView>(R.id.iv_phone_speed).composition != null }
        idleFor(3)
        assertResult(activity, 2)
        assertResult(start(YHPhoneSpeedActivity::class.java), 2)
    }

    /**
     * Subscriber that keeps the text of the last YHMessageWrap posted on the default EventBus.
     */
    class Sink {
        var word: String? = null
        @Subscribe fun on(message: YHMessageWrap) { word = message.message }
    }

    @Test
    fun batterySavingRunsBothStagesThenShowsResultAndSkipsWithinFiveMinutes() {
        // Lottie then parses compositions on the calling thread, so they are ready without waiting
        // in real time.
        LottieTask.EXECUTOR = Executor { it.run() }
        val sink = Sink()
        EventBus.getDefault().register(sink)
        val activity = start(YHBatteryOptActivity::class.java)
        // Registered only around setup, so it catches what the activity posts while starting.
        EventBus.getDefault().unregister(sink)
        assertEquals("notifi", sink.word)
        val lottie = activity.findViewById<LottieAnimationView>(R.id.iv_battery_opt)
        val percent = activity.findViewById<TextView>(R.id.tv_per)
        // After three seconds the first stage is done: its percent text reads 100% and is hidden.
        idleFor(3)
        assertEquals(View.INVISIBLE, percent.visibility)
        assertEquals("100%", percent.text.toString())
        // The placeholder animations name their one layer after their file.
        assertTrue(lottie.composition.toString().contains("cqsdql"))
        idleFor(3)
        assertResult(activity, 3)
        assertResult(start(YHBatteryOptActivity::class.java), 3)
    }

    @Test
    fun resultScreenShowsEachOutcome() {
        // Fixing the stored gain at 18 makes status 2's text exact.
        SPUtils.getInstance().put("net_speed", 18)
        val words = (1..3).map { status ->
            val intent = Intent(app, YHFinishActivity::class.java).putExtra("from_statu", status)
            Robolectric.buildActivity(YHFinishActivity::class.java, intent).setup().get()
                .findViewById<TextView>(R.id.tv_result).text.toString()
        }
        // Status 1's amount is not fixed by the test, so only its form is checked: whole digits, a
        // point and one decimal.
        assertTrue(words[0], words[0].matches(Regex("已清理 \\d+\\.\\dGB 垃圾")))
        assertEquals("网速已提升 18%", words[1])
        assertEquals("耗电应用已优化，续航更持久", words[2])
    }
}
