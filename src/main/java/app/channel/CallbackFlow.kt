package app.channel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Suspends the producer until its channel is closed or the coroutine is cancelled, then runs
 * [block]. Must be invoked from the producer's own context.
 *
 * @param block the block of code to execute.
 */
suspend fun <T> ProducerScope<T>.awaitClose(block: () -> Unit) {
    // A producer coroutine is the Job of its own context, so this identity check rejects calls
    // from child coroutines or from other scopes.
    kotlin.coroutines.coroutineContext[Job] === this || throw IllegalStateException(
        "awaitClose() can only be invoked from the producer context",
    )
    try {
        // Resumes normally when the channel closes. If the coroutine is cancelled first, this
        // throws CancellationException instead.
        suspendCancellableCoroutine<Unit> { cont -> invokeOnClose { cont.resume(Unit) } } // Suspend until channel is closed before going
            // into other block
    } catch (e: Throwable) {
        // Cleanup also runs on cancellation or failure, and the original exception is rethrown
        // afterwards.
        block() // clean up
        throw e
    }
    block() // clean up
}

/**
 * @param scope The scope whose context the producer inherits.
 * @param context The additional coroutine context for the producer.
 * @param capacity The capacity of the producer's channel, defaults to [Channel.RENDEZVOUS].
 * @param onBufferOverflow The action to take when the channel capacity is full, defaults to
 * [BufferOverflow.SUSPEND].
 * @param start The coroutine start strategy to use.
 * @param onClose An optional callback for when the producer completes.
 * @param block The producing block.
 * @return the channel the producer sends to.
 */
fun <T> buildCallbackFlow(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onClose: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<T>.() -> Unit,
): ReceiveChannel<T> {
    val channel = Channel<T>(capacity, onBufferOverflow)
    val newContext = scope.newCoroutineContext(context)
    val coroutine = CallbackFlowBuilder(newContext, channel)
    // The handler is attached before the coroutine starts, so a close during an undispatched start
    // is not missed.
    onClose?.let(coroutine::invokeOnClose)
    // The coroutine is both the receiver and the completion target, so block runs with it as its
    // ProducerScope.
    coroutine.start(start, coroutine, block)
    return coroutine
}
