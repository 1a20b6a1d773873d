// Stands in for androidx.navigation's argument resolver (MultiCallback kind 3, library-only).
package routes

interface RouteResolver
