/*
 * Stores one solver row's terms as pairs of variable id and coefficient in three parallel arrays,
 * linked through nextIndex in ascending id order starting at head. Slots freed by removal are
 * marked with id -1 and reused. tail tracks the next slot to fill; once the arrays fill up, the
 * row reuses a freed slot, scans for one, or doubles capacity. Every insertion and removal updates
 * the variable's inRows count and row membership, and each lookup walks the list from head,
 * bounded by size.
 */
package solver;

import cache.VariablePool;

import java.util.Arrays;

/**
 * Row variables stored in arrays and linked by index in order of variable id, so that
 * removed entries are skipped when iterating.
 */
public final class ArrayLinkedRow implements ArrayRow.RowVariables {
    public final ArrayRow owner;
    public final VariablePool pool;
    /**
     * Array slot of the smallest-id entry, or -1 when the row is empty; every walk starts here and
     * stops at -1 or after size steps.
     */
    public int head = -1;
    public int size = 0;
    public int tail = -1; // last position updated in the variables array
    /**
     * Length of the three arrays; it doubles whenever an insertion finds no free slot.
     */
    public int capacity = 8;
    /**
     * Holds variable ids, which index pool.variables; -1 marks a slot freed by removal.
     */
    public int[] variables = new int[capacity];
    public int[] nextIndex = new int[capacity]; // for linked list
    public float[] values = new float[capacity];
    public boolean full = false; // when we have over capacity, true.

    public ArrayLinkedRow(final ArrayRow row, final VariablePool variablePool) {
        this.owner = row;
        this.pool = variablePool;
    }

    @Override
    public final float removeVariable(final SolverVariable variable, final boolean removeFromDefinition) {
        // Returns the removed term's coefficient, or 0 when the variable is not in the row.
        if (head == -1) {
            return 0;
        }
        int current = head;
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < size) {
            if (variables[current] == variable.id) {
                if (current == head) {
                    head = nextIndex[current];
                } else {
                    nextIndex[previous] = nextIndex[current];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(owner);
                }
                variable.inRows--;
                size--;
                variables[current] = -1;
                // In a full row, tail moves to the freed slot, so the next insertion reuses it
                // instead of scanning or growing.
                if (full) {
                    tail = current;
                }
                return values[current];
            }
            previous = current;
            current = nextIndex[current];
            counter++;
        }
        return 0;
    }

    @Override
    public final int getCurrentSize() {
        return size;
    }

    @Override
    public final SolverVariable getVariable(final int idx) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (counter == idx) {
                // Positions count in list order, which is ascending id and not array order; an idx
                // at or past size returns null.
                return ((SolverVariable[]) (pool.variables))[variables[current]];
            }
            current = nextIndex[current];
            counter++;
        }
        return null;
    }

    @Override
    public final void clear() {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            SolverVariable variable = ((SolverVariable[]) (pool.variables))[variables[current]];
            if (variable != null) {
                variable.removeFromRow(owner);
            }
            current = nextIndex[current];
            counter++;
        }
        // Only the links and counters are reset; the arrays keep their old contents, and the next
        // insertion starts again at slot 0.
        head = tail = -1;
        full = false;
        size = 0;
    }

    @Override
    public final void negate() {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            values[current] *= -1;
            current = nextIndex[current];
            counter++;
        }
    }

    @Override
    public final float getValueAt(int position) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (counter == position) {
                return values[current];
            }
            current = nextIndex[current];
            counter++;
        }
        return 0;
    }

    @Override
    public final float substitute(final ArrayRow arrayRow, final boolean removeFromDef) {
        // Replaces arrayRow's variable with that row's terms. With 2·x here and arrayRow holding
        // 3·y + 1·z for x, x is removed and 6·y and 2·z are added, merging with any existing y and
        // z terms; the return value is 2.
        float value = getVariableValue(arrayRow.variable);
        removeVariable(arrayRow.variable, removeFromDef);
        ArrayRow.RowVariables definition = arrayRow.variables;
        int rowSize = definition.getCurrentSize();
        for (int i = 0; i < rowSize; i++) {
            SolverVariable solverVariable = definition.getVariable(i);
            float amount = definition.getVariableValue(solverVariable);
            addToVariable(solverVariable, value * amount, removeFromDef);
        }
        return value;
    }

    @Override
    public final void put(final SolverVariable variable, final float value) {
        // A zero coefficient means no term, so the variable is removed instead of a zero entry
        // being stored.
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }
        // Empty row: the term goes straight into slot 0 and forms the whole list.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variables[head] = variable.id;
            nextIndex[head] = -1;
            variable.inRows++;
            variable.addToRow(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }
        int current = head;
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < size) {
            if (variables[current] == variable.id) {
                values[current] = value;
                return;
            }
            // The list is sorted by id, so previous ends on the last entry with a smaller id, the
            // node the new entry is linked after; -1 means the entry becomes the new head.
            if (variables[current] < variable.id) {
                previous = current;
            }
            current = nextIndex[current];
            counter++;
        }
        int availableSlot = -1;
        // Before the arrays fill, the slot after tail is used; once full, the slot at tail is used
        // if a removal freed it, otherwise freed slots are scanned for while size is below the
        // length.
        if (full) {
            if (variables[tail] == -1) {
                availableSlot = tail;
            } else {
                availableSlot = variables.length;
            }
        } else {
            availableSlot = tail + 1;
        }
        if (availableSlot >= variables.length && size < variables.length) {
            for (int i = 0; i < variables.length; i++) {
                if (variables[i] == -1) {
                    availableSlot = i;
                    break;
                }
            }
        }

        // No free slot: capacity doubles and the entry goes into the first new slot. For example,
        // with 8 live entries in 8 slots the arrays grow to 16, the entry lands in slot 8, and
        // tail ends at 8.
        if (availableSlot >= variables.length) {
            availableSlot = variables.length; // will increase
            capacity *= 2;
            full = false; // since we will increase
            tail = availableSlot - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);
        }

        variables[availableSlot] = variable.id;
        values[availableSlot] = value;
        if (previous != -1) {
            nextIndex[availableSlot] = nextIndex[previous];
            nextIndex[previous] = availableSlot;
        } else {
            nextIndex[availableSlot] = head;
            head = availableSlot;
        }
        variable.inRows++;
        variable.addToRow(owner);
        size++;
        if (!full) { // stop when full
            tail++;
        }
        // size reaching the length marks the row full even when tail has not reached the end, so
        // later insertions look for freed slots first.
        if (size >= variables.length) {
            full = true; // will start to replace other elements if necessary.
        }
        // tail never passes the last slot; on reaching it, the row switches to reusing freed
        // slots.
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public final float getVariableValue(final SolverVariable variable) {
        int current = head;
        int counter = 0;
        // An absent variable reads as 0, the same as a zero coefficient, since zero terms are not
        // kept in the list.
        while (current != -1 && counter < size) {
            if (variables[current] == variable.id) {
                return values[current];
            }
            current = nextIndex[current];
            counter++;
        }
        return 0;
    }

    @Override
    public final boolean hasVariable(final SolverVariable variable) {
        if (head == -1) {
            return false;
        }
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (variables[current] == variable.id) {
                return true;
            }
            current = nextIndex[current];
            counter++;
        }
        return false;
    }

    @Override
    public final void divide(final float value) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            values[current] /= value;
            current = nextIndex[current];
            counter++;
        }
    }

    @Override
    public final void addToVariable(final SolverVariable variable, final float amt, final boolean removeFromDef) {
        // Amounts within 0.001 of zero are ignored, so tiny products from substitute do not create
        // new terms.
        if (amt > -0.001f && amt < 0.001f) {
            return;
        }
        if (head == -1) {
            head = 0;
            values[head] = amt;
            variables[head] = variable.id;
            nextIndex[head] = -1;
            variable.inRows++;
            variable.addToRow(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }
        int current = head;
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < size) {
            if (variables[current] == variable.id) {
                float value = values[current] += amt;
                // A sum that lands within 0.001 of zero removes the term: 0.5 plus -0.4995 gives
                // 0.0005, which is cleared and unlinked.
                if (value > -0.001f && value < 0.001f) {
                    value = 0;
                }
                values[current] = value;

                if (value == 0) {
                    if (current == head) {
                        head = nextIndex[current];
                    } else {
                        nextIndex[previous] = nextIndex[current];
                    }
                    if (removeFromDef) {
                        variable.removeFromRow(owner);
                    }
                    if (full) {
                        tail = current; // we do this so that tail points to a zero-ed position
                    }
                    variable.inRows--;
                    size--;
                }
                return;
            }
            if (variables[current] < variable.id) {
                previous = current;
            }
            current = nextIndex[current];
            counter++;
        }
        // Inserting a new term works the same way as in put, with amt as the starting coefficient.
        int availableSlot = -1;
        if (full) {
            if (variables[tail] == -1) {
                availableSlot = tail;
            } else {
                availableSlot = variables.length;
            }
        } else {
            availableSlot = tail + 1;
        }
        if (availableSlot >= variables.length && size < variables.length) {
            for (int i = 0; i < variables.length; i++) {
                if (variables[i] == -1) {
                    availableSlot = i;
                    break;
                }
            }
        }
        if (availableSlot >= variables.length) {
            availableSlot = variables.length;
            capacity *= 2;
            full = false; // since we will increase
            tail = availableSlot - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);
        }
        variables[availableSlot] = variable.id;
        values[availableSlot] = amt;
        if (previous != -1) {
            nextIndex[availableSlot] = nextIndex[previous];
            nextIndex[previous] = availableSlot;
        } else {
            nextIndex[availableSlot] = head;
            head = availableSlot;
        }
        variable.inRows++;
        variable.addToRow(owner);
        size++;
        if (!full) { // stop when full
            tail++;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public final String toString() {
        // Lists the entries in ascending id order, each as " -> " followed by the coefficient and
        // the variable.
        String result = "";
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            result += " -> ";
            result += values[current] + " : ";
            result += ((SolverVariable[]) pool.variables)[variables[current]];
            current = nextIndex[current];
            counter++;
        }
        return result;
    }
}
