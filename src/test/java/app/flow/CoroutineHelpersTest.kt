/*
 * Drives the coroutine helpers in app.flow by hand. ChannelScope stands in for a pointer scope and
 * takes its events from an unlimited channel the test feeds. Completion records how a continuation
 * was resumed. CountingDispatcher counts dispatches and runs each block at once on the calling
 * thread, so results can be checked right after a resume. atOnce tells a call that finishes
 * without suspending from one that waits.
 */
package app.flow

import input.AwaitPointerEventScope
import input.PointerEvent
import input.PointerEventPass
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class CoroutineHelpersTest {
    /** A pointer scope whose events arrive through [events]; [passes] records each read. */
    private class ChannelScope(var current: PointerEvent) : AwaitPointerEventScope {
        /**
         * Unlimited, so send never suspends the test: events queue until awaitPointerEvent takes
         * them.
         */
        val events = Channel<PointerEvent>(Channel.UNLIMITED)
        val passes = mutableListOf<PointerEventPass>()
        override val node = object : AwaitPointerEventScope.Node {
            override val currentEvent get() = current
        }

        override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent {
            passes += pass
            // Each read updates current, so node.currentEvent shows the last event delivered.
            return events.receive().also { current = it }
        }
    }

    private class Completion(override val context: CoroutineContext) : Continuation<Any?> {
        var result: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    private class CountingDispatcher : CoroutineDispatcher() {
        var dispatched = 0
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            dispatched++
            block.run()
        }
    }

    private fun event(vararg pressed: Boolean) = PointerEvent(pressed.map { PointerEvent.Change(it) })

    private fun gatedDensity() =
        GatedDensity(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(unit.Density::class.java)) { _, _, _ -> 2f } as unit.Density)

    /**
     * The result names the receiver, so a test can see which receiver createCoroutine passed on.
     */
    private val block = { receiver: Any?, _: Any? -> "ran with $receiver" }

    /** Runs [body] undispatched; gives its result if it finished without suspending, else null. */
    private suspend fun <T> atOnce(body: suspend () -> T): T? = coroutineScope {
        val run = async(start = CoroutineStart.UNDISPATCHED) { body() }
        // An unfinished body is cancelled so that coroutineScope can return instead of waiting for
        // it.
        if (run.isCompleted) run.await() else null.also { run.cancel() }
    }

    @Test(timeout = 10_000)
    fun dispatchWaitsForAPressThenUntilNoPointerIsPressed() = runBlocking {
        val up = event(false)
        val down = event(true)
        val scope = ChannelScope(up)
        // dispatch receives the coroutine's own continuation, just as it would from a suspend
        // call.
        val press = async { suspendCoroutineUninterceptedOrReturn<Any?> { Processing.dispatch(scope, up, it) } }
        yield()
        // Starting from a released event, dispatch is still waiting for a press on the Main pass.
        assertFalse(press.isCompleted)
        scope.events.send(down)
        scope.events.send(event(true, false))
        scope.events.send(event(false, false))
        // The result is the press event itself; the two later events only end the wait for
        // release.
        assertSame(down, press.await())
        // One Main read finds the press; Final reads then continue while event(true, false) still
        // has a pressed pointer, and stop at event(false, false).
        assertEquals(listOf(PointerEventPass.Main, PointerEventPass.Final, PointerEventPass.Final), scope.passes)
    }

    @Test
    fun dispatchFinalReturnsAtOnceWhenNothingIsPressed() = runBlocking {
        val scope = ChannelScope(event(false, false))
        assertEquals(Unit, atOnce { AppUtils.dispatchFinal(scope) })
        // The current event has nothing pressed, so no event is read at all.
        assertTrue(scope.passes.isEmpty())
    }

    @Test
    fun continuationClassesReEnterTheirFunctions() {
        val density = gatedDensity()
        density.isDirty = true
        val checked = Completion(EmptyCoroutineContext)
        (CheckContinuation(density, checked) as Continuation<Any?>).resume(Unit)
        // CheckContinuation on a dirty density completes with false.
        assertEquals(Result.success<Any?>(false), checked.result)
        val reset = Completion(EmptyCoroutineContext)
        (FetchContinuation(density, reset) as Continuation<Any?>).resume(Unit)
        assertEquals(Result.success<Any?>(Unit), reset.result)
        // Resuming FetchContinuation clears isDirty and completes with Unit.
        assertFalse(density.isDirty)

        val saved = Completion(EmptyCoroutineContext)
        val state = StateSaveContinuation(saved).apply { scope = ChannelScope(event(false)) }
        (state as Continuation<Any?>).resume(Unit)
        assertEquals(Result.success<Any?>(Unit), saved.result)
    }

    @Test
    fun createCoroutineRunsTheBlockWithAndWithoutAnInterceptor() {
        val plain = Completion(EmptyCoroutineContext)
        // Resuming the new coroutine runs the block with "a" as receiver and hands its value to
        // the completion.
        AppUtils.createCoroutine(block, "a", plain).resumeWith(Result.success(Unit))
        assertEquals(Result.success<Any?>("ran with a"), plain.result)

        val dispatcher = CountingDispatcher()
        val dispatched = Completion(dispatcher)
        val coroutine = AppUtils.createCoroutine(block, "b", dispatched)
        // The coroutine takes its context from the completion, dispatcher included.
        assertSame(dispatcher, coroutine.context[ContinuationInterceptor])
        AppUtils.intercepted(coroutine).resumeWith(Result.success(Unit))
        // Resuming through the intercepted wrapper passes through the dispatcher exactly once.
        assertEquals(1, dispatcher.dispatched)
        assertEquals(Result.success<Any?>("ran with b"), dispatched.result)
    }

    @Test
    fun interceptedBuildsItsWrapperOnce() {
        val coroutine = AppUtils.createCoroutine(block, null, Completion(CountingDispatcher()))
        val wrapper = AppUtils.intercepted(coroutine)
        assertNotSame(coroutine, wrapper)
        // A second call returns the cached wrapper instead of building another.
        assertSame(wrapper, AppUtils.intercepted(coroutine))
        // Without an interceptor the coroutine is its own wrapper.
        val named = AppUtils.createCoroutine(block, null, Completion(CoroutineName("no interceptor")))
        assertSame(named, AppUtils.intercepted(named))
    }

    @Test(timeout = 10_000)
    fun awaitPendingReturnsAtOnceWhenAFlagIsSetAndWaitsForARelease() = runBlocking {
        val density = gatedDensity()
        density.awaitReset()
        density.isPending = true
        // With isPending set, the call answers true without suspending.
        assertEquals(true, atOnce { density.awaitPending() })
        density.isPending = false
        density.isDirty = true
        // With isPending cleared, isDirty alone makes the call answer false without suspending.
        assertEquals(false, atOnce { density.awaitPending() })

        density.isDirty = false
        // With both flags clear, the call suspends until a release.
        val waiter = async(start = CoroutineStart.UNDISPATCHED) { density.awaitPending() }
        assertFalse(waiter.isCompleted)
        // The Pause and Close blocks run with the caller's own scope, as a suspend lambda is invoked.
        (PauseContinuation(density, null) as suspend CoroutineScope.() -> Unit)(this)
        // Pause releases the waiter with true.
        assertTrue(waiter.await())

        density.awaitReset()
        val closed = async(start = CoroutineStart.UNDISPATCHED) { density.awaitPending() }
        assertFalse(closed.isCompleted)
        (CloseContinuation(density, null) as suspend CoroutineScope.() -> Unit)(this)
        // Close releases the waiter with false and sets isDirty.
        assertFalse(closed.await())
        assertTrue(density.isDirty)
    }

    @Test(timeout = 10_000)
    fun pollingLoopGoesOnAfterItsActionIsCancelledAndStopsWithItsContext() = runBlocking {
        var calls = 0
        val loop = launch {
            val context = coroutineContext
            // PollingLoop is built with the launch's own context and invoked with a ChannelScope
            // as its receiver.
            PollingLoop(context) {
                calls++
                if (calls == 1) throw CancellationException("the gesture alone is cancelled")
                // Cancelling the loop's own job on the third call makes the following yield throw,
                // and that ends the loop.
                if (calls == 3) context.job.cancel()
                yield()
            }(ChannelScope(event(false)))
        }
        loop.join()
        // Three calls in all: the one that throws, a normal one, and the one that cancels the job.
        assertEquals(3, calls)
        assertTrue(loop.isCancelled)
    }
}
