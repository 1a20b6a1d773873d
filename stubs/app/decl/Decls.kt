// Declares kotlin-reflect's callable, property and value descriptors under R8's names (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches).
package app.decl

interface CallableDecl

interface PropertyDecl

interface ValueDecl
