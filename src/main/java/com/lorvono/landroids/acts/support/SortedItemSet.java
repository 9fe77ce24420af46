/*
 * Keeps a solver goal row as a growable array of variables, each carrying a nine-entry strength
 * vector in which a higher index outranks a lower one. addError seeds a variable with a unit value
 * at its own strength. updateFromRow substitutes a pivot row into the goal by combining vectors,
 * and getPivotCandidate picks the variable whose vector ranks most negative. insert and remove
 * keep each variable's inGoal flag in step with its membership, and updateFromRow reads that flag
 * to decide whether to add to a vector or replace it.
 */
package com.lorvono.landroids.acts.support;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.SolverVariable;

import java.util.Arrays;
import java.util.Comparator;

public class SortedItemSet extends ArrayRow {
    /**
     * Members occupy items[0..size). Both arrays start at 128 entries and double when full.
     */
    public SolverVariable[] items = new SolverVariable[128];
    public int size = 0;
    public int capacity = 128;
    /**
     * Reused holder for the variable being examined; toString also uses it to format each member.
     */
    public ItemKey comparator = new ItemKey();
    /**
     * Scratch copy used when sorting members by id.
     */
    public SolverVariable[] sortBuffer = new SolverVariable[128];

    public class ItemKey implements Comparable {
        public SolverVariable item;

        @Override
        public int compareTo(Object o) {
            // Orders by id difference, which is negative when the held variable has the lower id.
            return item.id - ((SolverVariable) o).id;
        }

        @Override
        public String toString() {
            String r = StringDecoder.decode("");
            if (item != null) {
                // Lists all nine strengths, lowest index first, followed by the variable itself.
                for (int j = 0; j < 9; j++) {
                    r = r + item.goalStrengthVector[j] + " ";
                }
            }

            r += StringDecoder.decode("") + item;

            return r;
        }
    }

    public SortedItemSet(Cache params) {
        super(params);
    }


    @Override
    public void clear() {
        // Only size and the constant are reset; the dropped variables keep their inGoal flags
        // unchanged.
        size = 0;
        constantValue = 0.0f;
    }

    @Override
    public boolean isEmpty() {
        return (size == 0);
    }

    @Override
    public SolverVariable getPivotCandidate(LinearSystem context, boolean[] exclude) {

        // Index of the best candidate so far; it stays -1 until a variable whose highest non-zero
        // entry is negative is found.
        int ve = -1;
        for (int i = 0; i < size; i++) {

            SolverVariable item = items[i];
            // exclude is indexed by variable id, so it must be longer than the largest id present.
            if (exclude[item.id]) {
                continue;
            }
            comparator.item = item;
            if (ve == -1) {
                // the first candidate must have its highest non-zero value negative
                boolean negative = false;
                for (int k = 8; k >= 0; k--) {
                    float value = comparator.item.goalStrengthVector[k];
                    if (value > 0) {
                        break;
                    }
                    if (value < 0) {
                        negative = true;
                        break;
                    }
                }
                if (!negative)
                {
                    continue;
                }
            } else {
                SolverVariable other = items[ve];
                // later candidates must be smaller than the current one at the highest differing value
                boolean smaller = false;
                for (int k = 8; k >= 0; k--) {
                    float otherValue = other.goalStrengthVector[k];
                    float value = comparator.item.goalStrengthVector[k];
                    if (value == otherValue) {
                        continue;
                    }
                    if (value < otherValue) {
                        smaller = true;
                    }
                    break;
                }
                if (!smaller)
                {
                    continue;
                }
            }
            // Any vector smaller than a negative pick is itself negative at its highest non-zero
            // entry, so later picks need no separate sign test. Example: if a vector with -1 at
            // index 3 is picked, one with -2 at index 3 and equal entries above it replaces it.
            ve = i;

        }
        // Returns null when no included variable has a negative vector.
        if (ve == -1) {
            return null;
        }
        return items[ve];
    }

    @Override
    public String toString() {
        // Prints the constant, then each member's vector through the shared holder.
        String str = StringDecoder.decode("") + constantValue + StringDecoder.decode("");
        for (int j = 0; j < size; j++) {
            SolverVariable item = items[j];
            comparator.item = item;
            str = str + comparator + " ";
        }
        return str;
    }

    @Override
    public void addError(SolverVariable item) {

        comparator.item = item;
        // The whole vector is reset before the unit entry is written, so earlier values are
        // dropped; strength must lie in 0..8.
        Arrays.fill(item.goalStrengthVector, 0);

        item.goalStrengthVector[item.strength] = 1;
        insert(item);
    }


    @Override
    public void updateFromRow(LinearSystem context, ArrayRow solverRow, boolean change) {

        // Without a pivot variable there is nothing to substitute, and the goal is left unchanged.
        SolverVariable solvable_pivot = solverRow.variable;


        if (solvable_pivot == null) {
            return;
        }
        ArrayRowVariables aclone = solverRow.variables;
        int pivotCurrentSize = aclone.getCurrentSize();

        // Each term of the pivot row, with its coefficient value_pivot, folds the pivot's vector
        // into the goal.
        for (int j = 0; j < pivotCurrentSize; j++) {
            SolverVariable solvable = aclone.getVariable(j);

            float value_pivot = aclone.getVariableValue(j);
            comparator.item = solvable;
            if (comparator.item.inGoal) {
                // This stays true only if all nine entries fall below 0.0001 in magnitude, and in
                // that case the variable leaves the goal.
                boolean goto_referenced = true;
                for (int ci = 0; ci < 9; ci++) {

                    comparator.item.goalStrengthVector[ci] += value_pivot * solvable_pivot.goalStrengthVector[ci];
                    float test_value = comparator.item.goalStrengthVector[ci];
                    if (Math.abs(test_value) < 0.0001f) {

                        comparator.item.goalStrengthVector[ci] = 0;
                    } else {
                        goto_referenced = false;
                    }


                }
                if (goto_referenced) {
                    remove(comparator.item);
                }
            } else {

                // A variable new to the goal gets the pivot's vector scaled by its coefficient,
                // and is then inserted.
                for (int ci = 0; ci < 9; ci++) {
                    if (solvable_pivot.goalStrengthVector[ci] != 0) {

                        float test_value = value_pivot * solvable_pivot.goalStrengthVector[ci];
                        // Too small , just give it 0 then.
                        if (Math.abs(test_value) < 0.0001f) {
                            test_value = 0;
                        }
                        comparator.item.goalStrengthVector[ci] = test_value;
                    } else {
                        comparator.item.goalStrengthVector[ci] = 0;
                    }
                }

                insert(solvable);

            }

            // For every term, the constant grows by that term's coefficient times the row's
            // constant.
            constantValue += value_pivot * solverRow.constantValue;

        }

        // The pivot is removed last, after its vector has been folded into every term.
        remove(solvable_pivot);


    }


    /**
     * Shifts later items left by one, which keeps their order. If the variable is absent, the set
     * and the variable's flag stay unchanged.
     */
    public final void remove(SolverVariable v_item) {
        for (int i = 0; i < size; i++) {

            if (items[i] == v_item) {
                while (i < size - 1) {
                    items[i] = items[i + 1];
                    i++;
                }
                size--;

                v_item.inGoal = false;
                return;

            }
        }
    }

    public final void insert(SolverVariable v_item) {


        // Both arrays grow by doubling when the new member would not fit.
        int new_size = size + 1;
        if (new_size > items.length) {
            items = Arrays.copyOf(items, items.length * 2);
            sortBuffer = Arrays.copyOf(items, items.length * 2);
        }
        items[size] = v_item;

        size++;


        if (size > 1 && items[size - 1].id > v_item.id) {
            for (int k = 0; k < size; k++) {
                sortBuffer[k] = items[k];

            }
            // Sorts the copied members by ascending id, then writes them back to items.
            Arrays.sort(sortBuffer, 0, size, new Comparator() {

                @Override
                public int compare(Object lhs, Object rhs) {
                    return ((SolverVariable) lhs).id - ((SolverVariable) rhs).id;
                }
            });

            for (int k = 0; k < size; k++) {
                items[k] = sortBuffer[k];
            }


        }
        // Marks membership for updateFromRow and remove, then calls addToRow with this row.
        v_item.inGoal = true;
        v_item.addToRow(this);
    }


}
