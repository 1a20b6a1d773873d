// Declares ConstraintLayout-core's LinearSystem and its ArrayRow under R8's names (library code in app.search.listeners.CommonUtils, which no path of the app reaches): the methods the chain copy calls.
package app.solver;

import java.util.HashMap;

public abstract class LinearSystem {
    public abstract void addGreaterThan(SolverVariable a, SolverVariable b, int margin, int strength);

    public abstract void addLowerThan(SolverVariable a, SolverVariable b, int margin, int strength);

    public abstract void addEquality(SolverVariable a, SolverVariable b, int margin, int strength);

    public abstract void addCentering(SolverVariable a, SolverVariable b, int m1, float bias, SolverVariable c, SolverVariable d, int m2, int strength);

    public abstract Row createRow();

    public abstract void addConstraint(Row row);

    public static class Row {
        public float constantValue;
        public HashMap<SolverVariable, Float> variables = new HashMap<>();
    }
}
