/*
 * Exercises TaskRunnable by kind, UiRunnable and DetailsRunnable through an ExecutorWrapper, and
 * Option and Options for equality, defaults and digest feeding. Each test builds its own objects,
 * so no state is shared between tests.
 */
package com.example.myapplication.urdusticker.stickers

import brivilix.DetailsRunnable
import brivilix.TaskRunnable
import brivilix.UiRunnable
import components.LazyProviderSet
import concurrent.DelegatingFuture
import concurrent.`DelegatingFuture$CompleterImpl`
import concurrent.ExecutorWrapper
import events.Event
import events.EventHandler
import inject.Provider
import java.security.MessageDigest
import java.util.AbstractMap
import java.util.concurrent.ExecutionException
import options.Option
import options.Options
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RunnablesAndOptionsTest {

    @Test
    fun taskRunnableAddsTheProviderOrItsValue() {
        val set = LazyProviderSet()
        val provider = Provider { "value" }
        TaskRunnable(1, set, provider).run()
        assertEquals(setOf<Any>(provider), set.providers)
        // Once values is non-null, the same kind adds the provider's value there and leaves
        // providers as it was.
        set.values = HashSet()
        TaskRunnable(1, set, provider).run()
        assertEquals(setOf<Any>("value"), set.values)
        assertEquals(1, set.providers.size)
    }

    @Test
    fun taskRunnableHandsTheEventToTheEntrysHandler() {
        val handled = mutableListOf<Event>()
        val event = Event()
        // The entry's key is the handler that receives the event; its value plays no part in the
        // check.
        TaskRunnable(2, AbstractMap.SimpleEntry(EventHandler { handled.add(it) }, Any()), event).run()
        assertEquals(listOf(event), handled)
    }

    @Test
    fun taskRunnableRunsAndCompletesTheFuture() {
        val done = DelegatingFuture<Any?>()
        var ran = false
        // Completion follows the run: a normal return completes the future with null.
        TaskRunnable(3, Runnable { ran = true }, `DelegatingFuture$CompleterImpl`(done)).run()
        assertTrue(ran)
        assertNull(done.get())
        val failed = DelegatingFuture<Any?>()
        val thrown = IllegalStateException("failed")
        // A throwing runnable fails the future instead, and get wraps that very exception as the
        // cause of ExecutionException.
        TaskRunnable(3, Runnable { throw thrown }, `DelegatingFuture$CompleterImpl`(failed)).run()
        assertSame(thrown, assertThrows(ExecutionException::class.java) { failed.get() }.cause)
    }

    @Test
    fun uiAndDetailsRunnablesHandTheTaskToTheWrappersExecutor() {
        val queued = mutableListOf<Runnable>()
        // The executor only queues, so nothing runs until the queue is drained below; the zero
        // count proves both tasks were deferred.
        val wrapper = ExecutorWrapper { queued.add(it) }
        val futures = List(2) { DelegatingFuture<Any?>() }
        var runs = 0
        UiRunnable(1, wrapper, Runnable { runs++ }, `DelegatingFuture$CompleterImpl`(futures[0])).run()
        DetailsRunnable(1, wrapper, Runnable { runs++ }, `DelegatingFuture$CompleterImpl`(futures[1])).run()
        assertEquals(0, runs)
        queued.forEach { it.run() }
        assertEquals(2, runs)
        assertTrue(futures.all { it.isDone && it.get() == null })
    }

    @Test
    fun optionsAreEqualByKeyAndNeedOne() {
        val size = Option.of(1, "size")
        // Equality and hashCode use the key alone, so the different default and the updater are
        // ignored.
        assertEquals(size, Option("size", 2) { _, _, _ -> })
        assertEquals(size.hashCode(), Option.of(3, "size").hashCode())
        assertNotEquals(size, Option.of(1, "width"))
        // An empty or null key is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { Option.of(1, "") }
        assertThrows(IllegalArgumentException::class.java) { Option.of(1, null) }
    }

    @Test
    fun optionsGiveTheSetValueOrTheDefault() {
        val size = Option.of(7, "size")
        val name = Option.of("default", "name")
        val options = Options()
        // A key mapped to null counts as set, so get returns null rather than the default; only an
        // absent key falls back to the default.
        options.values.put(name, null)
        assertEquals(7, options.get(size))
        assertNull(options.get(name))
        options.values.put(size, 9)
        assertEquals(9, options.get(size))
    }

    @Test
    fun updateDigestFeedsEachSetOptionThroughItsUpdater() {
        val fed = mutableListOf<String>()
        // The updater records key=value and feeds only the key bytes to the digest, so values do
        // not change the hash.
        val updater = Option.DigestUpdater<Int> { key, value, digest -> fed.add(String(key) + "=" + value); digest.update(key) }
        val options = Options()
        options.values.put(Option("width", 0, updater), 5)
        // Made with Option.of and no updater, so silent is expected to add nothing to the digest.
        options.values.put(Option.of(1, "silent"), 2)
        options.values.put(Option("height", 0, updater), 6)
        val digest = MessageDigest.getInstance("SHA-256")
        options.updateDigest(digest)
        // The expected order is read back through keyAt instead of being assumed from insertion
        // order, since the map's own index order decides it.
        val inOrder = (0 until options.values.size).map { options.values.keyAt(it).key }.filter { it != "silent" }
        assertEquals(inOrder.map { if (it == "width") "width=5" else "height=6" }, fed)
        // The expected hash covers the UTF-8 bytes of each fed key, in that order.
        val expected = MessageDigest.getInstance("SHA-256").apply { inOrder.forEach { update(it.toByteArray()) } }
        assertArrayEquals(expected.digest(), digest.digest())
    }
}
