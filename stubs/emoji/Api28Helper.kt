// Stands in for emoji2's DefaultEmojiConfig.DefaultEmojiConfigHelper_API28, under its shrunk name.
package emoji

class Api28Helper : compat.VersionHelper()
