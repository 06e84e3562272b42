// Stand-in for the layout solver's row definition: a variable and the row that defines it.
package app.math.linear;

/**
 * Defines variable as the linear combination held in row.
 */
public class LinearSolver {
    public SolverVariable variable;
    public Row row;

    /**
     * A sparse linear combination of solver variables.
     */
    public interface Row {
        float getValueAt(int index);

        float addRow(LinearSolver linearSolver, boolean removeNotDerivedVariables);

        void setValueFor(SolverVariable variable, float value);

        void clear();

        int size();

        float removeVariable(SolverVariable variable, boolean removeFromDefinition);

        void addToValue(SolverVariable variable, float value, boolean removeFromDefinition);

        float getValueFor(SolverVariable variable);

        SolverVariable getVariableAt(int index);

        boolean containsVariable(SolverVariable variable);

        void divideAll(float value);

        void invert();
    }
}
