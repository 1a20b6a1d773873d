// Stands in for kotlin-reflect's class reference (MultiCallback kind 29+, library-only).
package types

interface TypeRef
