/*
 * Keeps up to maxSize reusable objects in a fixed array used as a stack: release pushes onto the
 * top, acquire pops the newest, and size marks the first free slot. Items released while the pool
 * is full are dropped, not stored.
 */
package app.pool

import app.pooled.PooledItem

class ObjectPool<K : Any>(maxSize: Int) {

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    @JvmField
    val pool = arrayOfNulls<Any>(maxSize)

    @JvmField
    var size = 0

    constructor() : this(256)

    @Suppress("UNCHECKED_CAST")
    fun acquire(): K? {
        return if (size > 0) {
            val lastIndex = size - 1
            val item = pool[lastIndex] as K
            pool[lastIndex] = null
            -- size
            item
        } else null
    }

    fun release(item: PooledItem) {
        if (size < pool.size) {
            pool[size] = item
            ++ size
        }
    }

    /**
     * Scans the filled slots by identity first and throws if the object is already there; returns
     * false when full.
     */
    fun releaseUnique(item: K): Boolean {
        for (i in 0 until size) {
            if (pool[i] === item) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < pool.size) {
            pool[size] = item
            ++ size
            return true
        }
        return false
    }
}
