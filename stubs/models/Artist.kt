// Stands in for the model of a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package models

class Artist(@JvmField val id: Long, @JvmField var artwork: String?)
