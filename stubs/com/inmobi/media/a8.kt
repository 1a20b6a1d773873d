// Stands in for InMobi's obfuscated ad asset class com.inmobi.media.a8; no members are used.
package com.inmobi.media

class a8
