// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): a container host.
package overlay

interface ContainerHost
