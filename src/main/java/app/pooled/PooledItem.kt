package app.pooled

/**
 * Item type that ObjectPool.release accepts.
 */
interface PooledItem
