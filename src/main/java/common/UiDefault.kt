package common

import kotlinx.coroutines.flow.SharingStarted

/**
 * Keeps upstream flows alive for five seconds after the last subscriber leaves, so a
 * configuration change does not restart them.
 */
fun SharingStarted.Companion.uiDefault(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
