package com.lorvono.landroids.acts.support;

import java.util.Arrays;
import java.util.Comparator;

public class SortedItemSet extends Solver {
    public Solvable[] items = new Solvable[128];
    public int size = 0;
    public int capacity = 128;
    public ItemKey comparator = new ItemKey();
    public Solvable[] sortBuffer = new Solvable[128];

    public class ItemKey implements Comparable {
        public Solvable item;

        @Override
        public int compareTo(Object o) {
            return item.index - ((Solvable) o).index;
        }

        @Override
        public String toString() {
            String r = StringDecoder.decode("");
            if (item != null) {
                for (int j = 0; j < 9; j++) {
                    r = r + item.values[j] + " ";
                }
            }

            r += StringDecoder.decode("") + item;

            return r;
        }
    }

    public SortedItemSet(SolverParams params) {
        super(params);
    }


    @Override
    public void clear() {
        size = 0;
        constant = 0.0f;
    }

    @Override
    public boolean isEmpty() {
        return (size == 0);
    }

    @Override
    public Solvable selectEntering(SolverContext context, boolean[] exclude) {

        int ve = -1;
        for (int i = 0; i < size; i++) {

            Solvable item = items[i];
            if (exclude[item.index]) {
                continue;
            }
            comparator.item = item;
            if (ve == -1) {
                // the first candidate must have its highest non-zero value negative
                boolean negative = false;
                for (int k = 8; k >= 0; k--) {
                    float value = comparator.item.values[k];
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
                Solvable other = items[ve];
                // later candidates must be smaller than the current one at the highest differing value
                boolean smaller = false;
                for (int k = 8; k >= 0; k--) {
                    float otherValue = other.values[k];
                    float value = comparator.item.values[k];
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
            ve = i;

        }
        if (ve == -1) {
            return null;
        }
        return items[ve];
    }

    @Override
    public String toString() {
        String str = StringDecoder.decode("") + constant + StringDecoder.decode("");
        for (int j = 0; j < size; j++) {
            Solvable item = items[j];
            comparator.item = item;
            str = str + comparator + " ";
        }
        return str;
    }

    @Override
    public void addSolvable(Solvable item) {

        comparator.item = item;
        Arrays.fill(item.values, 0);

        item.values[item.id] = 1;
        insert(item);
    }


    @Override
    public void update(SolverContext context, Solver solverRow, boolean change) {

        Solvable solvable_pivot = solverRow.solvable;


        if (solvable_pivot == null) {
            return;
        }
        SolverItems aclone = solverRow.entries;
        int pivotCurrentSize = aclone.size();

        for (int j = 0; j < pivotCurrentSize; j++) {
            Solvable solvable = aclone.getSolvable(j);

            float value_pivot = aclone.getAmount(j);
            comparator.item = solvable;
            if (comparator.item.inTable) {
                boolean goto_referenced = true;
                for (int ci = 0; ci < 9; ci++) {

                    comparator.item.values[ci] += value_pivot * solvable_pivot.values[ci];
                    float test_value = comparator.item.values[ci];
                    if (Math.abs(test_value) < 0.0001f) {

                        comparator.item.values[ci] = 0;
                    } else {
                        goto_referenced = false;
                    }


                }
                if (goto_referenced) {
                    remove(comparator.item);
                }
            } else {

                for (int ci = 0; ci < 9; ci++) {
                    if (solvable_pivot.values[ci] != 0) {

                        float test_value = value_pivot * solvable_pivot.values[ci];
                        // Too small , just give it 0 then.
                        if (Math.abs(test_value) < 0.0001f) {
                            test_value = 0;
                        }
                        comparator.item.values[ci] = test_value;
                    } else {
                        comparator.item.values[ci] = 0;
                    }
                }

                insert(solvable);

            }

            constant += value_pivot * solverRow.constant;

        }

        remove(solvable_pivot);


    }


    public final void remove(Solvable v_item) {
        for (int i = 0; i < size; i++) {

            if (items[i] == v_item) {
                while (i < size - 1) {
                    items[i] = items[i + 1];
                    i++;
                }
                size--;

                v_item.inTable = false;
                return;

            }
        }
    }

    public final void insert(Solvable v_item) {


        int new_size = size + 1;
        if (new_size > items.length) {
            items = Arrays.copyOf(items, items.length * 2);
            sortBuffer = Arrays.copyOf(items, items.length * 2);
        }
        items[size] = v_item;

        size++;


        if (size > 1 && items[size - 1].index > v_item.index) {
            for (int k = 0; k < size; k++) {
                sortBuffer[k] = items[k];

            }
            Arrays.sort(sortBuffer, 0, size, new Comparator() {

                @Override
                public int compare(Object lhs, Object rhs) {
                    return ((Solvable) lhs).index - ((Solvable) rhs).index;
                }
            });

            for (int k = 0; k < size; k++) {
                items[k] = sortBuffer[k];
            }


        }
        v_item.inTable = true;
        v_item.addToSolver(this);
    }


}
