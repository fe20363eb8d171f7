/*
 * Checks that EventPipe delivers events sent with send and with post, and which events post keeps
 * when more arrive than it can hold.
 */
package app.events

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class EventPipeTest {
    private val pipe = EventPipe()
    private val events = List(18) { Event() }

    @Test
    fun sentAndPostedEventsReachTheCollector() = runBlocking {
        // UNDISPATCHED runs the collector up to its first suspension, so it is already waiting
        // when the events go in.
        val received = async(start = CoroutineStart.UNDISPATCHED) { pipe.channel.take(2).toList() }
        pipe.send(events[0])
        pipe.post(events[1])
        assertEquals(events.take(2), received.await())
    }

    @Test
    fun theOldestEventIsDroppedWhenTheBufferIsFull() = runBlocking {
        val received = async(start = CoroutineStart.UNDISPATCHED) { pipe.channel.take(16).toList() }
        // All 18 posts finish before runBlocking's single thread lets the collector run; only the
        // last 16 arrive, so the two oldest were dropped.
        events.forEach(pipe::post)
        assertEquals(events.drop(2), received.await())
    }
}
