/*
 * Robolectric tests for CountDownManager. A listener records each tick as hours:minutes:seconds,
 * plus the finish. Advancing the main looper's clock drives the ticks.
 */
package app.common.countdown

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountDownManagerTest {
    private val ticks = mutableListOf<String>()
    private val manager = CountDownManager().apply {
        setListener(object : CountDownManager.CountDownListener {
            override fun onTick(days: Long, hours: Long, minutes: Long, seconds: Long) {
                ticks.add("$hours:$minutes:$seconds")
            }

            override fun onFinish() {
                ticks.add("finish")
            }
        })
    }

    /**
     * Advances the main looper's clock by n seconds and runs every message due in that span.
     */
    private fun seconds(n: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n))

    @Test
    fun ticksEverySecondDownToZeroThenFinishes() {
        // 3,661,000 ms is 1 h 1 min 1 s. The first tick comes at once and then one per second, so
        // 2 seconds give three ticks.
        manager.start(3_661_000)
        seconds(2)
        assertEquals(listOf("1:1:1", "1:1:0", "1:0:59"), ticks)

        ticks.clear()
        // A new start replaces the running count: 2 s gives ticks at 2, 1 and 0, then finish, and
        // nothing else within the 5 s.
        manager.start(2_000)
        seconds(5)
        assertEquals(listOf("0:0:2", "0:0:1", "0:0:0", "finish"), ticks)
    }

    @Test
    fun pauseStopsTheTicks() {
        manager.start(10_000)
        seconds(1)
        manager.pause()
        seconds(5)
        // Only the tick at start and the one after a second appear; nothing comes during the five
        // paused seconds.
        assertEquals(listOf("0:0:10", "0:0:9"), ticks)
    }
}
