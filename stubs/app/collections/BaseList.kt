// Stands in for kotlin.collections.AbstractList under R8's name (library-only app.collections.SubList).
package app.collections

typealias BaseList<T> = kotlin.collections.AbstractList<T>
