// Stands in for kotlin-reflect descriptor types (MultiCallback kinds 26-27, library-only).
package descriptors

import names.FqName

interface DeclarationDescriptor

interface ClassDescriptor : DeclarationDescriptor

enum class MemberKind { DECLARATION, FAKE_OVERRIDE, DELEGATION, SYNTHESIZED }

interface MemberDescriptor : DeclarationDescriptor {
    val kind: MemberKind
    val containingDeclaration: DeclarationDescriptor
}

interface BuiltIns {
    fun findClass(fqName: FqName): ClassDescriptor?
}

interface ModuleDescriptor : DeclarationDescriptor {
    val builtIns: BuiltIns
}
