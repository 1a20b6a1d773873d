package prefs

import strings.StringDecoder
import com.bumptech.glide.z
import com.tencent.mmkv.MMKV
import ScopeHolder.LazyHolder
import ScopeHolder.LazyMode
import holders.AlbumHolder

class AppConfig {
    companion object {
        // 以同步模式延迟创建的实例
        @JvmField
        val instance: LazyHolder = z.yfd0n(LazyMode.SYNCHRONIZED, AlbumHolder.INSTANCE)
    }

    @JvmField
    val prefs: MMKV = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MMKV.MULTI_PROCESS_MODE)

    val intA: Int
        get() = prefs.decodeInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
    val intB: Int
        get() = prefs.decodeInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
    val intC: Int
        get() = prefs.decodeInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
    val intD: Int
        get() = prefs.decodeInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
    val intE: Int
        get() = prefs.decodeInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)

    fun setIntA(value: Int) {
        prefs.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun setIntB(value: Int) {
        prefs.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun setIntC(value: Int) {
        prefs.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun setIntD(value: Int) {
        prefs.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun setIntE(value: Int) {
        prefs.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun setIntF(value: Int) {
        prefs.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    val isEnabled: Boolean
        get() = prefs.decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)

    // 字符串形式保存的三态布尔值，未设置或无法识别时为 null
    val isEnabledFlag: Boolean?
        get() = when (prefs.decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> true
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> false
            else -> null
        }

    fun setEnabledFlag(value: Boolean?) {
        prefs.encode(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            when (value) {
                true -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                false -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else -> null
            }
        )
    }

    val isActive: Boolean
        get() = prefs.decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)

    val storedText: String?
        get() = prefs.decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")

    val resetFlag: Boolean
        get() = prefs.decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)

    fun disableFlag() {
        prefs.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
    }

    val isEnabledB: Boolean
        get() = prefs.decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)

    val hasFlagTrue: Boolean?
        get() = when (prefs.decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> true
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> false
            else -> null
        }

    val optionalFlagC: Boolean?
        get() = when (prefs.decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> true
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> false
            else -> null
        }

    val optionalFlagD: Boolean?
        get() = when (prefs.decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> true
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> false
            else -> null
        }

    val isFlagSet: Boolean
        get() = prefs.decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)

    val isFlagSetB: Boolean
        get() = prefs.decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
    val isFlagSetC: Boolean
        get() = prefs.decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)

    val storedString: String
        get() = prefs.decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") ?: ""

    fun setStoredString(value: String?) {
        prefs.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun setStoredLong(value: Long) {
        prefs.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }
}
