// Stands in for kotlin-reflect's ValueParameterDescriptor (named only by MixDownloadAction's library-only kind).
package app.descriptor

interface State
