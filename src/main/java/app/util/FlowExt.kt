/*
 * Flow helpers that drop repeated values, unpack lists into single elements, and collect through a
 * named call.
 */
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

public fun <T> Flow<T>.distinct(): Flow<T> = flow {
    // The set lasts for one whole collection, so a value repeated at any distance is dropped.
    val set = mutableSetOf<T>()

    collect {
        if (set.add(it)) {
            emit(it)
        }
    }
}

public fun <T> Flow<List<T>>.flatten(): Flow<T> = flow {
    collect {
        it.forEach {
            emit(it)
        }
    }
}

public suspend fun <T> Flow<T>.observe(action: suspend (value: T) -> Unit) = collect(action)
