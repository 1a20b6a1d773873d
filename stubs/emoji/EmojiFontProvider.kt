// Stands in for emoji2's FontRequestEmojiCompatConfig, under its shrunk name.
package emoji

import android.content.Context
import app.dispatch4.ry8a

class EmojiFontProvider(val context: Context, val request: ry8a)
