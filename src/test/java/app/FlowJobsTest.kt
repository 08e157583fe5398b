/*
 * Tests of flow operators reached through MultiHandler, driven by hand without a coroutine
 * runtime. Each collect call gets a collector and a continuation and returns either Unit, when it
 * finished at once, or COROUTINE_SUSPENDED. After a suspension the test resumes the continuation
 * it parked and checks that done received Unit. JUnit makes a new instance for each test, so seen
 * and done start empty every time.
 */
package app

import app.handlers.MultiHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowJobsTest {
    private val seen = ArrayList<Any?>()
    /**
     * Records each value and returns Unit, so it never suspends.
     */
    private val collector = b9.FlowCollector { value, _ -> seen.add(value); Unit }
    private val done = object : g8.Continuation {
        var result: Any? = null
        override fun resumeWith(result: Any?) {
            this.result = result
        }
    }

    /**
     * In these tests, a Throwable in the list makes upstream fail with it at that point instead of
     * emitting it.
     */
    private fun values(vararg values: Any?) = a0.ValuesFlowLambda(0, values.toList())

    /**
     * Kind 0 with a lambda that re-emits each value unchanged, used as a plain upstream for the
     * catch and collect-while tests.
     */
    private fun mapped(vararg values: Any?) = MultiHandler(0, s.IterableFlow(values.toList()),
        a2.ShareSuspendLambda({ c: b9.FlowCollector, v: Any?, k: g8.Continuation -> c.emit(v, k) }, null, null, null, 3))

    @Test
    fun onCompletionRunsTheActionAfterUpstreamAndReleasesTheWrapper() {
        val wrappers = ArrayList<b9.FlowCollector>()
        // The action gets the collector it should emit to, and wrappers keeps that collector so
        // the test can check it afterwards.
        val handler = MultiHandler(12, values(1, 2), a2.OnCompletionAction { c, cause, k -> wrappers.add(c); c.emit("end $cause", k) })
        assertSame(Unit, handler.collect(collector, done))
        // The action runs after both upstream values, with a null cause for normal completion.
        assertEquals(listOf(1, 2, "end null"), seen)
        // Exactly one wrapper was made, and it is released once collection ends.
        assertTrue((wrappers.single() as c9.SafeCollector).released)
    }

    @Test
    fun onCompletionAfterAFailureRunsWithAThrowingCollectorThenRethrows() {
        val boom = IllegalStateException("boom")
        val causes = ArrayList<Throwable?>()
        val handler = MultiHandler(12, values(1, boom), a2.OnCompletionAction { c, cause, k -> causes.add(cause); c.emit("never", k) })
        // The original exception comes back, not a new one.
        assertSame(boom, assertThrows(IllegalStateException::class.java) { handler.collect(collector, done) })
        // The action's emit of "never" must not reach the downstream collector.
        assertEquals(listOf(1), seen)
        assertEquals(listOf(boom), causes)
    }

    @Test
    fun onCompletionResumesThroughItsFrameWhenUpstreamSuspends() {
        var parked: g8.Continuation? = null
        // Suspends only on the first value and keeps its continuation. Later values return Unit.
        val suspending = b9.FlowCollector { value, k -> seen.add(value); if (parked == null) { parked = k; COROUTINE_SUSPENDED } else Unit }
        val handler = MultiHandler(12, values(1, 2), a2.OnCompletionAction { c, _, k -> c.emit("end", k) })
        // Collection stops after value 1 and reports suspension instead of finishing.
        assertSame(COROUTINE_SUSPENDED, handler.collect(suspending, done))
        assertEquals(listOf(1), seen)
        // Resuming continues upstream from 2, then runs the action, and finally resumes done with
        // Unit.
        parked!!.resumeWith(Unit)
        assertEquals(listOf(1, 2, "end"), seen)
        assertSame(Unit, done.result)
    }

    @Test
    fun onStartEmitsFirstThenUpstreamAlsoAfterAResume() {
        var parked: g8.Continuation? = null
        // The start action emits first and then suspends, so upstream must wait until parked is
        // resumed.
        val handler = MultiHandler(13, a2.OnStartAction { c, k -> parked = k; c.emit("start", k); COROUTINE_SUSPENDED }, values(1))
        assertSame(COROUTINE_SUSPENDED, handler.collect(collector, done))
        parked!!.resumeWith(Unit)
        assertEquals(listOf("start", 1), seen)
        assertSame(Unit, done.result)
    }

    @Test
    fun catchHandsOnlyUpstreamFailuresToTheAction() {
        val fallback = s.CatchAction { c, cause, k -> c.emit(cause.javaClass.simpleName, k) }
        // Upstream emits 1 and then fails with IOException, which the action turns into its class
        // name.
        MultiHandler(14, mapped(1, IOException()), fallback).collect(collector, done)
        MultiHandler(14, mapped(2), fallback).collect(collector, done)
        assertEquals(listOf(1, "IOException", 2), seen)
        val failing = b9.FlowCollector { _, _ -> throw IllegalArgumentException() }
        // A failure thrown by the downstream collector is rethrown rather than swallowed.
        assertThrows(IllegalArgumentException::class.java) { MultiHandler(14, mapped(3), fallback).collect(failing, done) }
    }

    @Test
    fun catchActionThatSuspendsFinishesOnlyWhenResumed() {
        var parked: g8.Continuation? = null
        val fallback = s.CatchAction { _, _, k -> parked = k; COROUTINE_SUSPENDED }
        assertSame(COROUTINE_SUSPENDED, MultiHandler(14, mapped(IOException()), fallback).collect(collector, done))
        // done stays unresumed while the action is suspended.
        assertEquals(null, done.result)
        parked!!.resumeWith(Unit)
        assertSame(Unit, done.result)
    }

    @Test
    fun dropWhilePassesValuesOnceThePredicateFails() {
        MultiHandler(values(1, 2, 3, 1), i8.SuspendPredicate { (it as Int) < 2 }).collect(collector, done)
        // Values are dropped while the predicate holds: 1 is dropped and 2 fails the predicate.
        // From then on everything passes, including the final 1, for which the predicate holds
        // again.
        assertEquals(listOf(2, 3, 1), seen)
    }

    @Test
    fun ownAbortEndsCollectionQuietlyAndAForeignOneIsRethrown() {
        // Returns true after emitting each value below 3. The value 3 returns false and stops
        // collection.
        val takeWhile = a2.CollectWhilePredicate { c, v, k -> (v as Int) < 3 && c.emit(v, k) === Unit }
        assertSame(Unit, MultiHandler(16, mapped(1, 2, 3, 4), takeWhile).collect(collector, done))
        // 4 is never read, and the stop still ends with Unit.
        assertEquals(listOf(1, 2), seen)
        // An AbortFlowException with a foreign owner is not this operator's own stop, so it must
        // propagate.
        val foreign = a2.CollectWhilePredicate { _, _, _ -> throw c9.AbortFlowException(Any()) }
        assertThrows(c9.AbortFlowException::class.java) { MultiHandler(16, mapped(1), foreign).collect(collector, done) }
    }

    @Test
    fun defaultKindCollectsThroughTheAction() {
        MultiHandler(0, s.IterableFlow(listOf(1, 2)), a2.ShareSuspendLambda({ c: b9.FlowCollector, v: Any?, k: g8.Continuation -> c.emit((v as Int) * 10, k) }, null, null, null, 3))
            .collect(collector, done)
        // Each value is multiplied by 10 on the way through.
        assertEquals(listOf(10, 20), seen)
    }
}
