// Stands in for emoji2's DefaultEmojiConfig.DefaultEmojiConfigHelper_API19, under its shrunk name.
package emoji

class LegacyHelper : compat.VersionHelper()
