package cipher

// The one string decoder, under the name ClickDispatcher uses.
typealias StringCipher = strings.StringDecoder
