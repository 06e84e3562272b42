/*
 * Holds one sparse row of solver coefficients, each a pair of variable id and float value. The
 * entries live in three parallel arrays. next[] chains the occupied slots into a list that starts
 * at head and stays in ascending variable id order, and currentSize counts the linked entries. A
 * new entry takes the slot after last until the arrays first fill; after that it takes a freed or
 * scanned empty slot, and the arrays double when no slot is free. Each insert or removal also
 * updates the variable's usageCount and its link to the solver, so changes have to go through
 * these methods.
 */
package app.math.linear;

import java.util.Arrays;

import store.VariableStore;

public class ArrayRow implements LinearSolver.Row {
  /**
   * Number of linked entries; every walk stops after this many steps or at -1.
   */
  public int currentSize = 0;
  /**
   * Current array capacity; it starts at 8 and doubles on each growth.
   */
  public int ROW_SIZE = 8;
  public int[] variables = new int[ROW_SIZE];
  /**
   * next[slot] holds the slot of the following entry, and -1 ends the list.
   */
  public int[] next = new int[ROW_SIZE];
  public float[] values = new float[ROW_SIZE];
  /**
   * head is the first slot of the list, or -1 when the row is empty. last is the most recently
   * filled slot while filling goes in order, and once used is true it is a freed slot to reuse.
   */
  public int head = -1;
  public int last = -1;
  public boolean used = false;
  public final LinearSolver solver;
  public final VariableStore system;

  public ArrayRow(LinearSolver linearSolver, VariableStore variableStore) {
    this.solver = linearSolver;
    this.system = variableStore;
  }

  @Override
  public float getValueAt(int index) {
    // index counts positions along the id-sorted list, not array slots; a position past the end
    // returns 0.
    int current = head;
    for (int i = 0; current != -1 && i < currentSize; i++) {
      if (i == index) {
        return values[current];
      }
      current = next[current];
    }
    return 0;
  }

  @Override
  public float addRow(LinearSolver linearSolver, boolean removeNotDerivedVariables) {
    // Puts the solver's pivot definition into this row. For example, with 2 on the pivot and a
    // definition row holding 3 on y and 1 on z, the pivot entry is removed and 6y and 2z are added
    // to what the row already has. The method returns the removed coefficient, 2.
    float value = getValueFor(linearSolver.variable);
    removeVariable(linearSolver.variable, removeNotDerivedVariables);
    LinearSolver.Row row = linearSolver.row;
    int size = row.size();
    for (int i = 0; i < size; i++) {
      SolverVariable solverVariable = row.getVariableAt(i);
      float value2 = row.getValueFor(solverVariable);
      addToValue(solverVariable, value2 * value, removeNotDerivedVariables);
    }
    return value;
  }

  @Override
  public final void setValueFor(SolverVariable variable, float value) {
    // A zero coefficient means no entry, so the entry is removed instead of stored.
    if (value == 0) {
      removeVariable(variable, true);
      return;
    }
    int current = head;
    // An empty row always starts in slot 0.
    if (current == -1) {
      head = 0;
      values[head] = value;
      variables[head] = variable.id;
      next[head] = -1;
      variable.usageCount++;
      variable.addToRow(this.solver);
      currentSize++;
      if (!used) {
        last++;
        if (last >= variables.length) {
          used = true;
          last = variables.length - 1;
        }
      }
    } else {
      int previous = -1;
      for (int i = 0; current != -1 && i < currentSize; i++) {
        if (variables[current] == variable.id) {
          values[current] = value;
          return;
        }
        // The walk ends on the last node with a smaller id, so previous is the insertion point
        // that keeps the list sorted.
        if (variables[current] < variable.id) {
          previous = current;
        }
        current = next[current];
      }
      // Chooses the next slot in order, or, once the arrays have filled, the slot recorded in last
      // if it is marked free.
      int index = last + 1;
      if (used) {
        if (variables[last] == -1) {
          index = last;
        } else {
          index = variables.length;
        }
      }
      // Otherwise scans for a slot marked -1, but only while fewer entries than slots are linked.
      if (index >= variables.length && currentSize < variables.length) {
        for (int i = 0; i < variables.length; i++) {
          if (variables[i] == -1) {
            index = i;
            break;
          }
        }
      }
      // With no free slot, the arrays double and the new entry goes at the old length. For
      // example, with all 8 slots full, the entry lands in slot 8 of 16 and last becomes 8.
      if (index >= variables.length) {
        index = variables.length;
        ROW_SIZE *= 2;
        used = false;
        last = index - 1;
        values = Arrays.copyOf(values, ROW_SIZE);
        variables = Arrays.copyOf(variables, ROW_SIZE);
        next = Arrays.copyOf(next, ROW_SIZE);
      }
      variables[index] = variable.id;
      values[index] = value;
      if (previous != -1) {
        next[index] = next[previous];
        next[previous] = index;
      } else {
        next[index] = head;
        head = index;
      }
      variable.usageCount++;
      variable.addToRow(this.solver);
      currentSize++;
      if (!used) {
        last++;
      }
      // Once every slot is occupied, later inserts stop filling slots in order.
      if (currentSize >= variables.length) {
        used = true;
      }
      if (last >= variables.length) {
        used = true;
        last = variables.length - 1;
      }
    }
  }

  @Override
  public final void clear() {
    // Detaches each listed variable from the solver before the list is reset to empty.
    int current = head;
    for (int i = 0; current != -1 && i < currentSize; i++) {
      SolverVariable solverVariable = ((SolverVariable[]) system.variables)[variables[current]];
      if (solverVariable != null) {
        solverVariable.removeFromRow(this.solver);
      }
      current = next[current];
    }
    head = -1;
    last = -1;
    used = false;
    currentSize = 0;
  }

  @Override
  public int size() {
    return currentSize;
  }

  @Override
  public final float removeVariable(SolverVariable variable, boolean removeFromDefinition) {
    if (head == -1) {
      return 0;
    }
    // Unlinks the matching entry, marks its slot -1 as free and returns its coefficient. The
    // solver link is dropped only when removeFromDefinition is set, while usageCount always goes
    // down.
    int current = head;
    int previous = -1;
    for (int i = 0; current != -1 && i < currentSize; i++) {
      if (variables[current] == variable.id) {
        if (current == head) {
          head = next[current];
        } else {
          next[previous] = next[current];
        }
        if (removeFromDefinition) {
          variable.removeFromRow(this.solver);
        }
        variable.usageCount--;
        currentSize--;
        variables[current] = -1;
        // Once the arrays have filled, the freed slot becomes the next one to reuse.
        if (used) {
          last = current;
        }
        return values[current];
      }
      previous = current;
      current = next[current];
    }
    return 0;
  }

  @Override
  public void addToValue(SolverVariable variable, float value, boolean removeFromDefinition) {
    // Amounts within 0.001 of zero are treated as zero and never added.
    if (value > -0.001F && value < 0.001F) {
      return;
    }
    int current = head;
    if (current == -1) {
      head = 0;
      values[head] = value;
      variables[head] = variable.id;
      next[head] = -1;
      variable.usageCount++;
      variable.addToRow(this.solver);
      currentSize++;
      if (!used) {
        last++;
        if (last >= variables.length) {
          used = true;
          last = variables.length - 1;
        }
      }
    } else {
      int previous = -1;
      for (int i = 0; current != -1 && i < currentSize; i++) {
        if (variables[current] == variable.id) {
          values[current] += value;
          // A sum within 0.001 of zero, such as 0.5 plus -0.4995, is set to 0 and the entry is
          // unlinked.
          if (values[current] > -0.001F && values[current] < 0.001F) {
            values[current] = 0;
          }
          if (values[current] == 0) {
            if (current == head) {
              head = next[current];
            } else {
              next[previous] = next[current];
            }
            if (removeFromDefinition) {
              variable.removeFromRow(solver);
            }
            if (used)
              last = current;
            variable.usageCount--;
            currentSize--;
          }
          return;
        }
        if (variables[current] < variable.id) {
          previous = current;
        }
        current = next[current];
      }
      // Same slot choice and growth as in setValueFor.
      int index = last + 1;
      if (used) {
        if (variables[last] == -1) {
          index = last;
        } else {
          index = variables.length;
        }
      }
      if (index >= variables.length && currentSize < variables.length) {
        for (int i = 0; i < variables.length; i++) {
          if (variables[i] == -1) {
            index = i;
            break;
          }
        }
      }
      if (index >= variables.length) {
        index = variables.length;
        ROW_SIZE *= 2;
        used = false;
        last = index - 1;
        values = Arrays.copyOf(values, ROW_SIZE);
        variables = Arrays.copyOf(variables, ROW_SIZE);
        next = Arrays.copyOf(next, ROW_SIZE);
      }
      variables[index] = variable.id;
      values[index] = value;
      if (previous != -1) {
        next[index] = next[previous];
        next[previous] = index;
      } else {
        next[index] = head;
        head = index;
      }
      variable.usageCount++;
      variable.addToRow(this.solver);
      currentSize++;
      if (!used) {
        last++;
      }
      if (last >= variables.length) {
        used = true;
        last = variables.length - 1;
      }
    }
  }

  @Override
  public final float getValueFor(SolverVariable variable) {
    int current = head;
    for (int i = 0; current != -1 && i < currentSize; i++) {
      if (variables[current] == variable.id) {
        return values[current];
      }
      current = next[current];
    }
    return 0;
  }

  @Override
  public SolverVariable getVariableAt(int index) {
    int current = head;
    for (int i = 0; current != -1 && i < currentSize; i++) {
      if (i == index) {
        // Maps the stored id back to its variable through the store's variables array.
        return ((SolverVariable[]) system.variables)[variables[current]];
      }
      current = next[current];
    }
    return null;
  }

  @Override
  public boolean containsVariable(SolverVariable variable) {
    if (head == -1) return false;
    int current = head;
    for (int i = 0; current != -1 && i < currentSize; i++) {
      if (variables[current] == variable.id) {
        return true;
      }
      current = next[current];
    }
    return false;
  }

  @Override
  public void divideAll(float value) {
    // Divides every coefficient by value in place.
    int current = head;
    for (int i = 0; current != -1 && i < currentSize; i++) {
      values[current] /= value;
      current = next[current];
    }
  }

  @Override
  public void invert() {
    // Negates every coefficient in place.
    int current = head;
    for (int i = 0; current != -1 && i < currentSize; i++) {
      values[current] *= -1;
      current = next[current];
    }
  }

  @Override
  public String toString() {
    String result = "";
    int current = head;
    for (int i = 0; current != -1 && i < currentSize; i++) {
      result += " -> ";
      result += values[current] + " : ";

      result += ((SolverVariable[]) system.variables)[variables[current]];

      current = next[current];
    }
    return result;
  }
}
