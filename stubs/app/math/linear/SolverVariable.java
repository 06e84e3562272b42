// Stand-in for the layout solver's variable.
package app.math.linear;

import java.util.ArrayList;

/**
 * A solver variable; rows keep usageCount and the list of row definitions it appears in.
 */
public class SolverVariable {
    public int id;
    public int usageCount;
    public final ArrayList<LinearSolver> rows = new ArrayList<>();

    public void addToRow(LinearSolver row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public void removeFromRow(LinearSolver row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
