package listutil

/**
 * A new list with [element] first, followed by the elements of [list].
 */
fun <T> prepend(element: T, list: List<T>): List<T> = listOf(element) + list
