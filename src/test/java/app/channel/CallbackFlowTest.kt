/*
 * Pins down buildCallbackFlow, which runs a producer block in the given scope and returns its
 * channel. Values sent arrive in order, and onClose runs once, with null, after the block ends.
 * awaitClose's block runs when the channel is closed or the producer is cancelled, but the call
 * fails when made from a different coroutine.
 */
package app.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric because kotlinx-coroutines probes android.os.Build (android-all is on the class path);
// outside the sandbox that breaks the class for every Robolectric test that runs later in the JVM.
@RunWith(RobolectricTestRunner::class)
class CallbackFlowTest {
    @Test
    fun channelReceivesWhatTheBlockSendsAndOnCloseRunsWhenTheProducerCompletes() = runBlocking {
        val closes = mutableListOf<Throwable?>()
        val channel = buildCallbackFlow<Int>(this, onClose = { closes += it }) {
            send(1)
            send(2)
            // Runs inside the producer, showing onClose has not fired while it is still sending.
            assertTrue(closes.isEmpty())
        }
        assertEquals(listOf(1, 2), channel.toList())
        assertEquals(listOf<Throwable?>(null), closes)
    }

    @Test
    fun awaitCloseRunsItsBlockOnCloseAndOnCancelAndOnlyInTheProducer() = runBlocking {
        val log = mutableListOf<String>()
        lateinit var producer: ProducerScope<Int>
        val closed = buildCallbackFlow<Int>(this) { producer = this; awaitClose { log += "closed" } }
        // Lets the producer start and suspend in awaitClose before close is called.
        yield()
        producer.close()
        assertEquals(emptyList<Int>(), closed.toList())

        val parent = Job()
        // A separate parent Job lets this producer be cancelled alone, leaving runBlocking's job
        // running.
        val cancelled = buildCallbackFlow<Int>(CoroutineScope(coroutineContext + parent)) {
            send(0)
            awaitClose { log += "cancelled" }
        }
        cancelled.receive()
        parent.cancelAndJoin()

        val other = buildCallbackFlow<Throwable?>(this) {
            val outer = this
            // A child coroutine calls awaitClose on the outer producer; runCatching turns the
            // failure into the one value sent.
            send(async { runCatching { outer.awaitClose { log += "wrong" } }.exceptionOrNull() }.await())
        }
        val error = withTimeout(5000) { other.receive() }
        // "wrong" is absent, so that awaitClose never registered its block.
        assertEquals(listOf("closed", "cancelled"), log)
        assertTrue(error is IllegalStateException)
    }
}
