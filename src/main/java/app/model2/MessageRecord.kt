/*
 * Holds one message record and carries it between components as a Parcelable or through Java
 * serialization. The creator rebuilds a record by passing parcel reads positionally to the primary
 * constructor, so writeToParcel, createFromParcel and the constructor must keep the same field
 * order. Equality and hashing use id alone, which also governs isCurrentFlagged. The other helpers
 * only read fields to pick a name or to test state and source.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.connectivity.AppOpenContinuation
import strings.StringDecoder
import java.io.Serializable

/**
 * Java callers get overloads that drop trailing defaulted parameters, so createdAt through readAt
 * are always required. Changing a var never affects equality or the hash, since both use id only.
 */
data class MessageRecord @JvmOverloads constructor(
    @JvmField
    var id: Int = 0,
    @JvmField
    val createdAt: Long,
    @JvmField
    val createdAtLocal: Long,
    @JvmField
    val title: String,
    @JvmField
    var body: String,
    @JvmField
    var subtitle: String,
    @JvmField
    var caption: String,
    @JvmField
    var displayName: String,
    @JvmField
    val sentAt: Long,
    @JvmField
    var readAt: Long,
    @JvmField
    val deliveredAt: Long = System.currentTimeMillis(),
    @JvmField
    var expiresAt: Long = 0,
    @JvmField
    val senderId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
    @JvmField
    var starred: Boolean = false,
    @JvmField
    val updatedAt: Long = 0,
    @JvmField
    var archived: Boolean = false,
    @JvmField
    var lastOpenedAt: Long = 0,
    @JvmField
    var lastSyncAt: Long = 0,
    @JvmField
    val startAt: Long = 0,
    @JvmField
    val endAt: Long = 0,
    @JvmField
    val sourceUrl: String? = null,
    @JvmField
    var sourceLabel: String? = null,
    @JvmField
    val muted: Boolean = false,
    @JvmField
    val threadKey: String? = null,
    @JvmField
    val previewText: String? = null,
    @JvmField
    var fallbackName: String? = null,
    @JvmField
    var avatarUrl: String? = null,
    @JvmField
    var iconUrl: String? = null,
    @JvmField
    var thumbnailUrl: String? = null,
    @JvmField
    var tagsText: String? = null,
    @JvmField
    var folderName: String? = null,
    @JvmField
    var state: Int = 0,
    @JvmField
    var priority: Long = 0,
    @JvmField
    var retryCount: Int = 0,
    @JvmField
    var firstSeenAt: Long = 0,
    @JvmField
    var lastSeenAt: Long = 0,
    @JvmField
    var scheduledAt: Long = 0,
    @JvmField
    var note: String? = null,
    @JvmField
    val kind: Int = 0,
    @JvmField
    var pinned: Boolean = false,
    @JvmField
    var flagged: Boolean = false,
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageRecord> = object : Parcelable.Creator<MessageRecord> {
            // Reads in exactly the order writeToParcel writes, and any int other than 0 becomes
            // true. The !! on title, body, subtitle, caption, displayName and senderId throws if
            // the parcel holds null there.
            override fun createFromParcel(p: Parcel) = MessageRecord(
                p.readInt(), p.readLong(), p.readLong(), p.readString()!!, p.readString()!!, p.readString()!!,
                p.readString()!!, p.readString()!!, p.readLong(), p.readLong(), p.readLong(), p.readLong(),
                p.readString()!!, p.readInt() != 0, p.readLong(), p.readInt() != 0, p.readLong(), p.readLong(),
                p.readLong(), p.readLong(), p.readString(), p.readString(), p.readInt() != 0, p.readString(),
                p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
                p.readString(), p.readInt(), p.readLong(), p.readInt(), p.readLong(), p.readLong(), p.readLong(),
                p.readString(), p.readInt(), p.readInt() != 0, p.readInt() != 0,
            )

            // Returns a null-filled array of the given size, as Parcelable.Creator requires.
            override fun newArray(size: Int) = arrayOfNulls<MessageRecord>(size)
        }
    }

    // An empty displayName falls back to fallbackName, which may be null. For example, "" with
    // fallbackName "Guest" gives "Guest", while " " is returned as it is.
    fun resolvedName(): String? {
        return displayName.takeIf {
            it.isNotEmpty()
        } ?: fallbackName
    }

    fun isCurrentFlagged(): Boolean {
        // Compares against the current entry with the id-only equals, so a matching id is enough
        // even if other fields differ; a null entry gives false.
        return this == AppOpenContinuation.getLazyInstance.getCurrentEntry() && flagged
    }

    fun updateSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun isTerminalState(): Boolean {
        // True only for state codes 2 and 5; every other value, including the default 0, is false.
        return state == 5 || state == 2
    }

    // Booleans go out as 1 or 0, and nullable strings are written as they are, so the read side
    // must use the same types in the same sequence.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(createdAt)
        parcel.writeLong(createdAtLocal)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(subtitle)
        parcel.writeString(caption)
        parcel.writeString(displayName)
        parcel.writeLong(sentAt)
        parcel.writeLong(readAt)
        parcel.writeLong(deliveredAt)
        parcel.writeLong(expiresAt)
        parcel.writeString(senderId)
        parcel.writeInt(if (starred) 1 else 0)
        parcel.writeLong(updatedAt)
        parcel.writeInt(if (archived) 1 else 0)
        parcel.writeLong(lastOpenedAt)
        parcel.writeLong(lastSyncAt)
        parcel.writeLong(startAt)
        parcel.writeLong(endAt)
        parcel.writeString(sourceUrl)
        parcel.writeString(sourceLabel)
        parcel.writeInt(if (muted) 1 else 0)
        parcel.writeString(threadKey)
        parcel.writeString(previewText)
        parcel.writeString(fallbackName)
        parcel.writeString(avatarUrl)
        parcel.writeString(iconUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(tagsText)
        parcel.writeString(folderName)
        parcel.writeInt(state)
        parcel.writeLong(priority)
        parcel.writeInt(retryCount)
        parcel.writeLong(firstSeenAt)
        parcel.writeLong(lastSeenAt)
        parcel.writeLong(scheduledAt)
        parcel.writeString(note)
        parcel.writeInt(kind)
        parcel.writeInt(if (pinned) 1 else 0)
        parcel.writeInt(if (flagged) 1 else 0)
    }

    // Returns 0 because no property holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // A non-MessageRecord or null makes the safe cast null, which never equals an Int id, so
        // the result is false.
        if ((other as? MessageRecord)?.id != this.id) {
            return false
        } else {
            return true
        }
    }

    // Equal records share their id (see equals), so the id alone is the hash
    override fun hashCode(): Int = id

    // Covers only id through starred, each after a decoded label; fields from updatedAt on are
    // left out.
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(id)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(createdAt)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(createdAtLocal)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(title)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(body)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(subtitle)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(caption)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(displayName)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(sentAt)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(readAt)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(deliveredAt)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(expiresAt)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(senderId)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(starred)
        return sb.append(')').toString()
    }

    fun isBlankSource(): Boolean {
        // Null or empty sourceUrl gives false; otherwise it checks senderId against the same
        // decode call that supplies senderId's default.
        if (sourceUrl != null && sourceUrl.isNotEmpty()) {
            return senderId == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        return false
    }
}
