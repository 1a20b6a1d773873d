// Stands in for a Facebook SDK app-events class used as a crash-guard key, under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.facebook.appevents

class eGYoV
