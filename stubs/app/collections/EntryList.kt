// Declares an unidentified library's list of resolver entries under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.collections

import app.resolver.ResolverEntry

class EntryList : ArrayList<ResolverEntry>()
