/*
 * Holds a shared map: lookup reads an inner map stored under a CameraSaveListener and returns its
 * CacheKey entry, while forKey fetches or creates a CacheNode per string. cache must be assigned
 * before either call.
 */
package app.cache2

import java.util.concurrent.ConcurrentHashMap

import store.CacheContract
import store.CacheNode

import camera.CameraSaveListener

import state.CacheKey

class DescriptorCache : CacheContract {
    lateinit var cache: ConcurrentHashMap<Any, Any>

    fun lookup(descriptor: CameraSaveListener, key: CacheKey): Any? {
        val inner = cache[descriptor] as Map<*, *>?
        return inner?.get(key)
    }

    override fun forKey(key: String): CacheNode {
        return cache.computeIfAbsent(key, com.google.android.material.color.utilities.a_2(this, 3)) as CacheNode
    }
}
