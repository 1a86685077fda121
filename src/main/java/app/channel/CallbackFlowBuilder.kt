package app.channel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException

/**
 * The producer coroutine of [buildCallbackFlow]: it is the block's [ProducerScope] and hands the
 * channel on to the collector. It closes the channel when the block completes, with the failure if
 * there is one, and cancels it when the coroutine is cancelled.
 */
@OptIn(InternalCoroutinesApi::class)
class CallbackFlowBuilder<T>(
    parentContext: CoroutineContext,
    private val backingChannel: Channel<T>,
) : AbstractCoroutine<Unit>(parentContext, initParentJob = true, active = true),
    ProducerScope<T>,
    Channel<T> by backingChannel {

    override val channel: SendChannel<T> get() = this

    override val isActive: Boolean get() = super.isActive

    override fun onCompleted(value: Unit) {
        backingChannel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        if (!backingChannel.close(cause) && !handled) handleCoroutineException(context, cause)
    }

    override fun cancel(cause: CancellationException?) {
        if (isCancelled) return
        val exception = cause ?: CancellationException("Channel was cancelled")
        backingChannel.cancel(exception)
        cancelCoroutine(exception)
    }

    @Deprecated("Binary compatibility only", level = DeprecationLevel.HIDDEN)
    override fun cancel() = cancel(null)

    @Deprecated("Binary compatibility only", level = DeprecationLevel.HIDDEN)
    override fun cancel(cause: Throwable?): Boolean {
        cancel(null)
        return true
    }
}
