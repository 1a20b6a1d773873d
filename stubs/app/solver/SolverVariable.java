// Declares ConstraintLayout-core's SolverVariable under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.solver;

public class SolverVariable {}
