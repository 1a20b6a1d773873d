/*
 * Holds an item as nine properties, exposed to Java as plain fields through @JvmField, with value
 * equality over all nine. A secondary constructor lets callers leave out id and most properties.
 * equals, hashCode and toString walk the properties in the same order. Only priority is mutable,
 * and it is hashed, so changing it while the record sits in a hash set or is a map key makes later
 * lookups miss it.
 */
package app.model2

import strings.StringDecoder

class ItemRecord(
    @JvmField
    val id: Int,
    @JvmField
    val name: String,
    @JvmField
    val kind: String,
    @JvmField
    val source: String?,
    @JvmField
    val target: String?,
    @JvmField
    val detail: String?,
    @JvmField
    val note: String?,
    @JvmField
    val enabled: Boolean,
    @JvmField
    var priority: Int
) {
    /**
     * Leaves out id, which becomes 0; a call with only a name gets an empty kind, null text
     * fields, enabled false and priority 0, while a call passing an Int first still resolves to
     * the primary constructor.
     */
    constructor(
        name: String,
        kind: String = "",
        source: String? = null,
        target: String? = null,
        detail: String? = null,
        note: String? = null,
        enabled: Boolean = false,
        priority: Int = 0
    ) : this(
        id = 0,
        name = name,
        kind = kind,
        source = source,
        target = target,
        detail = detail,
        note = note,
        enabled = enabled,
        priority = priority
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemRecord) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (kind != other.kind) return false
        if (source != other.source) return false
        if (target != other.target) return false
        if (detail != other.detail) return false
        if (note != other.note) return false
        if (enabled != other.enabled) return false
        if (priority != other.priority) return false
        return true
    }

    /**
     * Null fields add 0 and enabled adds 1 or 0; for ItemRecord("a"), id 0 starts the result at 0,
     * then the name step gives 31*0 + 97 = 97.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + id +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kind +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + source +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + target +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + detail +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + note +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + priority + ")"
    }
}
