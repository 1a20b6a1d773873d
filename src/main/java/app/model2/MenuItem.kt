/*
 * Holds one menu entry as a mutable value whose six properties all feed its text form, equality
 * and hash. Since every property is a var, changing one after the item is stored as a hash-based
 * key or set element leaves it filed under its old hash.
 */
package app.model2

import strings.StringDecoder

class MenuItem(
  @JvmField
  var id: Int = 0,
  @JvmField
  var name: String = "",
  @JvmField
  var title: String = "",
  @JvmField
  var enabled: Boolean = false,
  @JvmField
  var label: String? = null,
  var level: Int = 0
) {
  /**
   * Alternates decoded text pieces with each property in declaration order, then closes with a
   * parenthesis; a null label prints as "null".
   */
  override fun toString(): String =
    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + id +
      StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name +
      StringDecoder.decode(byteArrayOf(), byteArrayOf()) + title +
      StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled +
      StringDecoder.decode(byteArrayOf(), byteArrayOf()) + label +
      StringDecoder.decode(byteArrayOf(), byteArrayOf()) + level + ')'

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MenuItem) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (title != other.title) return false
    if (enabled != other.enabled) return false
    if (label != other.label) return false
    if (level != other.level) return false
    return true
  }

  /**
   * Adds each property in the order equals checks them and multiplies by 31 after each one, so
   * equal items always hash alike; a null label adds 0 and Int overflow wraps.
   */
  override fun hashCode(): Int {
    var result = id * 31
    result = (result + name.hashCode()) * 31
    result = (result + title.hashCode()) * 31
    result = (result + (if (enabled) 1 else 0)) * 31
    return (result + (label?.hashCode() ?: 0)) * 31 + level
  }
}
