package models

/** The artist rows of the artists page (MultiCallback kind 14). */
typealias Artist = app.model2.MenuItem
