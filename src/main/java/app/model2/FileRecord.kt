/*
 * Holds one file's metadata in eight properties with value semantics: equals and hashCode cover
 * all eight, and toString interleaves them with text returned by StringDecoder.decode. Six
 * properties are mutable and also hashed, so a record must not change while it is a key in a hash
 * set or map, or lookups stop finding it.
 */
package app.model2

import strings.StringDecoder

class FileRecord(
    val id: Int,
    val name: String,
    var createdAt: Long,
    var accessedAt: Long,
    var size: Long,
    var path: String,
    var owner: String,
    var label: String
) {
    /**
     * Sets id to 0, createdAt to the current clock and the rest to zero or empty text, so two
     * records built from the same name are equal only if created in the same millisecond.
     */
    constructor(name: String) : this(0, name, System.currentTimeMillis(), 0L, 0L, "", "", "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileRecord) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (createdAt != other.createdAt) return false
        if (accessedAt != other.accessedAt) return false
        if (size != other.size) return false
        if (path != other.path) return false
        if (owner != other.owner) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + accessedAt.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        // Joins StringDecoder.decode results with each field value and closes with a parenthesis.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + id +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + createdAt +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + accessedAt +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + size +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + path +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + owner +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + label + ")"
    }
}
