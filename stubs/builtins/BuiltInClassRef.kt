// Stands in for kotlin-reflect's built-in class reference (MultiCallback kind 27).
package builtins

import names.FqName

class BuiltInClassRef(@JvmField val fqName: FqName)
