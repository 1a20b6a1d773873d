// Stands in for the decompiler's name for the app's one decoder, strings.StringDecoder (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package common

typealias StringDecoder = strings.StringDecoder
