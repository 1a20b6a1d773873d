// Declares ConstraintLayout-core's ConstraintAnchor under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches): its fields and margin.
package app.layout;

import app.solver.SolverVariable;

public class Anchor {
    public Widget owner;
    public Anchor target;
    public SolverVariable solverVariable;
    public int margin;

    /**
     * The real method returns 0 for a GONE owner.
     */
    public int getMargin() {
        return margin;
    }
}
