// R8's outlined kotlin ResultKt.createFailure under the name vD.cpM0EK (library code in app.search.listeners.CommonUtils, which no path of the app reaches), as an extension of the app's vD holder.
package com.facebook.appevents

/** A failed result holding [exception], boxed as kotlin's Result. */
fun vD.cpM0EK(exception: Throwable): Any = Result.failure<Any>(exception)
