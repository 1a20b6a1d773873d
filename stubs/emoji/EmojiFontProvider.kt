// Stands in for emoji2's FontRequestEmojiCompatConfig, under its shrunk name.
package emoji

import android.content.Context
import androidx.core.provider.FontRequest

class EmojiFontProvider(val context: Context, val request: FontRequest)
