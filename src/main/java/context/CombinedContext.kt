/*
 * Implements a coroutine context as a left-leaning chain: each node holds one element, and
 * everything added earlier sits to its left. Lookups start at the newest element, folds start at
 * the oldest, and removal rebuilds only the nodes in front of the removed element.
 */
package context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <E : Element> get(key: Key<E>): E? {
        // Loops instead of recursing, so long chains do not deepen the stack. The newest match
        // wins.
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Folds left first, so operation sees the elements oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // An unchanged tail keeps this instance, and an empty tail leaves the element alone
            // instead of a one-element node.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun toString(): String =
        "[" + fold("") {
            acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Both chains must hold the same number of elements
        var otherSize = 2
        var otherCur: CombinedContext = other
        while (true) {
            otherCur = otherCur.left as? CombinedContext ?: break
            otherSize++
        }
        var size = 2
        var cur: CombinedContext = this
        while (true) {
            cur = cur.left as? CombinedContext ?: break
            size++
        }
        if (otherSize != size) return false

        // Every element of this context must be found in the other one
        cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) {
                val last = next as Element
                return other[last.key] == last
            }
            cur = next
        }
    }

    /**
     * A plain sum does not depend on order, which fits equals comparing by key lookup rather than
     * by position.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
}
