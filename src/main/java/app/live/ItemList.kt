/*
 * Declares ItemList as another name for the LiveLoaded type.
 */
package app.live

typealias ItemList = LiveLoaded
