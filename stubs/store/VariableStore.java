// Stand-in for the layout solver's variable store.
package store;

import app.math.linear.SolverVariable;

/**
 * The solver's variables, indexed by id.
 */
public class VariableStore {
    public SolverVariable[] variables;
}
