// R8's outlined kotlin-reflect KClassifiers.createType under the name l7.WfoMdk (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches), as an extension of the app's l7 holder.
package com.facebook.appevents

import app.reflection.TypeHandle
import kotlin.reflect.KClass

/** The type of [classifier] with [arguments], nullable or not (declaration). */
fun l7.WfoMdk(classifier: KClass<*>, arguments: List<*>, nullable: Boolean, annotations: List<*>): TypeHandle =
    throw UnsupportedOperationException()
