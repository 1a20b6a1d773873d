package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.connectivity.AppOpenContinuation
import strings.StringDecoder
import java.io.Serializable

data class MessageRecord(
    var id: Int = 0,
    val createdAt: Long,
    val createdAtLocal: Long,
    val title: String,
    var body: String,
    var subtitle: String,
    var caption: String,
    var displayName: String,
    val sentAt: Long,
    var readAt: Long,
    val deliveredAt: Long = System.currentTimeMillis(),
    var expiresAt: Long = 0,
    val senderId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
    var starred: Boolean = false,
    val updatedAt: Long = 0,
    var archived: Boolean = false,
    var lastOpenedAt: Long = 0,
    var lastSyncAt: Long = 0,
    val startAt: Long = 0,
    val endAt: Long = 0,
    val sourceUrl: String? = null,
    var sourceLabel: String? = null,
    val muted: Boolean = false,
    val threadKey: String? = null,
    val previewText: String? = null,
    var fallbackName: String? = null,
    var avatarUrl: String? = null,
    var iconUrl: String? = null,
    var thumbnailUrl: String? = null,
    var tagsText: String? = null,
    var folderName: String? = null,
    var state: Int = 0,
    var priority: Long = 0,
    var retryCount: Int = 0,
    var firstSeenAt: Long = 0,
    var lastSeenAt: Long = 0,
    var scheduledAt: Long = 0,
    var note: String? = null,
    val kind: Int = 0,
    var pinned: Boolean = false,
    var flagged: Boolean = false,
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageRecord> = object : Parcelable.Creator<MessageRecord> {
            override fun createFromParcel(p: Parcel) = MessageRecord(
                p.readInt(), p.readLong(), p.readLong(), p.readString()!!, p.readString()!!, p.readString()!!,
                p.readString()!!, p.readString()!!, p.readLong(), p.readLong(), p.readLong(), p.readLong(),
                p.readString()!!, p.readInt() != 0, p.readLong(), p.readInt() != 0, p.readLong(), p.readLong(),
                p.readLong(), p.readLong(), p.readString(), p.readString(), p.readInt() != 0, p.readString(),
                p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
                p.readString(), p.readInt(), p.readLong(), p.readInt(), p.readLong(), p.readLong(), p.readLong(),
                p.readString(), p.readInt(), p.readInt() != 0, p.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<MessageRecord>(size)
        }
    }

    fun resolvedName(): String? {
        return displayName.takeIf {
            it.isNotEmpty()
        } ?: fallbackName
    }

    fun isCurrentFlagged(): Boolean {
        return this == AppOpenContinuation.getLazyInstance.getCurrentEntry() && flagged
    }

    fun updateSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun isTerminalState(): Boolean {
        return state == 5 || state == 2
    }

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

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if ((other as? MessageRecord)?.id != this.id) {
            return false
        } else {
            return true
        }
    }

    // Booleans contribute 1 or 0 to the hash
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + createdAtLocal.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + caption.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + sentAt.hashCode()
        result = 31 * result + readAt.hashCode()
        result = 31 * result + deliveredAt.hashCode()
        result = 31 * result + expiresAt.hashCode()
        result = 31 * result + senderId.hashCode()
        result = 31 * result + (if (starred) 1 else 0)
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (if (archived) 1 else 0)
        result = 31 * result + lastOpenedAt.hashCode()
        result = 31 * result + lastSyncAt.hashCode()
        result = 31 * result + startAt.hashCode()
        result = 31 * result + endAt.hashCode()
        result = 31 * result + (sourceUrl?.hashCode() ?: 0)
        result = 31 * result + (sourceLabel?.hashCode() ?: 0)
        result = 31 * result + (if (muted) 1 else 0)
        result = 31 * result + (threadKey?.hashCode() ?: 0)
        result = 31 * result + (previewText?.hashCode() ?: 0)
        result = 31 * result + (fallbackName?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (tagsText?.hashCode() ?: 0)
        result = 31 * result + (folderName?.hashCode() ?: 0)
        result = 31 * result + state
        result = 31 * result + priority.hashCode()
        result = 31 * result + retryCount
        result = 31 * result + firstSeenAt.hashCode()
        result = 31 * result + lastSeenAt.hashCode()
        result = 31 * result + scheduledAt.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + kind
        result = 31 * result + (if (pinned) 1 else 0)
        result = 31 * result + (if (flagged) 1 else 0)
        return result
    }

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
        if (sourceUrl != null && sourceUrl.isNotEmpty()) {
            return senderId == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        return false
    }
}
