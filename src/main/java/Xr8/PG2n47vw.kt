package Xr8

/** R8's name for [androidx.viewbinding.ViewBinding], as the decompiled pages import it. */
typealias PG2n47vw = androidx.viewbinding.ViewBinding
