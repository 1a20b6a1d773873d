// Stands in for Play services app-set AppSetIdInfo (not on the classpath) (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.google.android.gms.appset

class AppSetIdInfo
