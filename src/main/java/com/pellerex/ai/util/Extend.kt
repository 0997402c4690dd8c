/*
 * Runs a suspending block on the IO dispatcher and returns its result to the calling coroutine.
 */
package com.pellerex.ai.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> execute(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
