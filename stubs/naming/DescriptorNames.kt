// Stands in for kotlin-reflect's DescriptorUtils.getFqName (MultiCallback kind 26, library-only).
package naming

import descriptors.ClassDescriptor
import names.FqName

object DescriptorNames {
    /**
     * Builds the name from toString, whereas kotlin-reflect walks the containing declarations.
     */
    fun fqNameOf(descriptor: ClassDescriptor): FqName = FqName(descriptor.toString())
}
