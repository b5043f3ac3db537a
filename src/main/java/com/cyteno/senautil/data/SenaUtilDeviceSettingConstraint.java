/*
 * Evaluates a space-separated integer expression to decide whether a setting is enabled.
 * checkEnabled splits the condition into tokens and runs an operator-precedence pass with two
 * stacks: numbers go on the operand stack, and checkOperators applies stacked operators that bind
 * at least as tightly before pushing a new one. calculateParenthese unwinds back to "(", and
 * calculateOperator does each step, reading item values from the shared data for the index
 * operators. Lower priority numbers bind tighter, so index lookups come first, then arithmetic,
 * comparisons, "!", "&&" and "||".
 */
package com.cyteno.senautil.data;

import java.util.Stack;

public class SenaUtilDeviceSettingConstraint {

    /**
     * -1 turns checking off; 0 means disabled while the condition is non-zero; any other value
     * means enabled only while the condition is non-zero.
     */
    public int constraint;
    public String condition;
    public String message;

    /**
     * Smaller numbers bind tighter; the index operators share 0, so a lookup is applied before any
     * operator that follows it.
     */
    static final int PRIORITY_OPERATOR_INDEX = 0;
    static final int PRIORITY_OPERATOR_INDEX_STATE = 0;
    static final int PRIORITY_OPERATOR_INDEX_MINUS = 0;
    static final int PRIORITY_OPERATOR_INDEX_PLUS = 0;
    static final int PRIORITY_OPERATOR_MULTIPLY = 1;
    static final int PRIORITY_OPERATOR_DIVIDE = 1;
    static final int PRIORITY_OPERATOR_PLUS = 2;
    static final int PRIORITY_OPERATOR_MINUS = 2;
    static final int PRIORITY_OPERATOR_EQUAL = 11;
    static final int PRIORITY_OPERATOR_NOT_EQUAL = 11;
    static final int PRIORITY_OPERATOR_GREATER = 11;
    static final int PRIORITY_OPERATOR_GREATER_EQUAL = 11;
    static final int PRIORITY_OPERATOR_LESS = 11;
    static final int PRIORITY_OPERATOR_LESS_EQUAL = 11;
    static final int PRIORITY_OPERATOR_NOT = 21;
    static final int PRIORITY_OPERATOR_AND = 22;
    static final int PRIORITY_OPERATOR_OR = 23;
    /**
     * Parentheses are never ranked through getPriorityOperator, because checkEnabled and
     * checkOperators handle them directly.
     */
    static final int PRIORITY_OPERATOR_PARENTHESE_LEFT = -1;
    static final int PRIORITY_OPERATOR_PARENTHESE_RIGHT = -1;

    static final String OPERATOR_INDEX = "@";
    static final String OPERATOR_INDEX_STATE = "@S";
    static final String OPERATOR_INDEX_MINUS = "@-";
    static final String OPERATOR_INDEX_PLUS = "@+";
    static final String OPERATOR_MULTIPLY = "*";
    static final String OPERATOR_DIVIDE = "/";
    static final String OPERATOR_PLUS = "+";
    static final String OPERATOR_MINUS = "-";
    static final String OPERATOR_EQUAL = "==";
    static final String OPERATOR_NOT_EQUAL = "!=";
    static final String OPERATOR_GREATER = ">";
    static final String OPERATOR_GREATER_EQUAL = ">=";
    static final String OPERATOR_LESS = "<";
    static final String OPERATOR_LESS_EQUAL = "<=";
    static final String OPERATOR_NOT = "!";
    static final String OPERATOR_AND = "&&";
    static final String OPERATOR_OR = "||";
    static final String OPERATOR_PARENTHESE_LEFT = "(";
    static final String OPERATOR_PARENTHESE_RIGHT = ")";

    /**
     * Maps an operator token to its priority; any token not listed, including the parentheses,
     * yields -1. The do-while(false) only serves as a block to break out of after the first match.
     */
    private static int getPriorityOperator(String operator) {
        int priority = -1;

        do {
            if (operator.equals(OPERATOR_INDEX)) {
                priority = PRIORITY_OPERATOR_INDEX;
                break;
            }

            if (operator.equals(OPERATOR_INDEX_STATE)) {
                priority = PRIORITY_OPERATOR_INDEX_STATE;
                break;
            }

            if (operator.equals(OPERATOR_INDEX_MINUS)) {
                priority = PRIORITY_OPERATOR_INDEX_MINUS;
                break;
            }

            if (operator.equals(OPERATOR_INDEX_PLUS)) {
                priority = PRIORITY_OPERATOR_INDEX_PLUS;
                break;
            }

            if (operator.equals(OPERATOR_MULTIPLY)) {
                priority = PRIORITY_OPERATOR_MULTIPLY;
                break;
            }

            if (operator.equals(OPERATOR_DIVIDE)) {
                priority = PRIORITY_OPERATOR_DIVIDE;
                break;
            }

            if (operator.equals(OPERATOR_PLUS)) {
                priority = PRIORITY_OPERATOR_PLUS;
                break;
            }

            if (operator.equals(OPERATOR_MINUS)) {
                priority = PRIORITY_OPERATOR_MINUS;
                break;
            }

            if (operator.equals(OPERATOR_EQUAL)) {
                priority = PRIORITY_OPERATOR_EQUAL;
                break;
            }

            if (operator.equals(OPERATOR_NOT_EQUAL)) {
                priority = PRIORITY_OPERATOR_NOT_EQUAL;
                break;
            }

            if (operator.equals(OPERATOR_GREATER)) {
                priority = PRIORITY_OPERATOR_GREATER;
                break;
            }

            if (operator.equals(OPERATOR_GREATER_EQUAL)) {
                priority = PRIORITY_OPERATOR_GREATER_EQUAL;
                break;
            }

            if (operator.equals(OPERATOR_LESS)) {
                priority = PRIORITY_OPERATOR_LESS;
                break;
            }

            if (operator.equals(OPERATOR_LESS_EQUAL)) {
                priority = PRIORITY_OPERATOR_LESS_EQUAL;
                break;
            }

            if (operator.equals(OPERATOR_NOT)) {
                priority = PRIORITY_OPERATOR_NOT;
                break;
            }

            if (operator.equals(OPERATOR_AND)) {
                priority = PRIORITY_OPERATOR_AND;
                break;
            }

            if (operator.equals(OPERATOR_OR)) {
                priority = PRIORITY_OPERATOR_OR;
                break;
            }
        }
        while (false);

        return priority;
    }

    public SenaUtilDeviceSettingConstraint() {
        initialize();
    }

    public void initialize() {
        this.constraint = -1;
        this.condition = null;
        this.message = null;
    }

    private boolean calculateOperator(SenaUtilData data, int index, String operator, Stack<Integer> operands) {
        boolean calculated = false;

        try {
            if (operator.equals(OPERATOR_INDEX)) {
                int operandIndex = operands.pop();
                operands.push(data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(operandIndex).intCurrentValue);
            }
            else if (operator.equals(OPERATOR_INDEX_STATE)) {
                int operandIndex = operands.pop();
                operands.push(data.deviceSettingCategoryStatus.items.get(operandIndex).intCurrentValue);
            }
            else if (operator.equals(OPERATOR_INDEX_MINUS)) {
                int operandIndex = operands.pop();
                operands.push(data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(index - operandIndex).intCurrentValue);
            }
            else if (operator.equals(OPERATOR_INDEX_PLUS)) {
                int operandIndex = operands.pop();
                operands.push(data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(index + operandIndex).intCurrentValue);
            }
            else if (operator.equals(OPERATOR_MULTIPLY)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                operands.push(operand2 * operand1);
            }
            else if (operator.equals(OPERATOR_DIVIDE)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                // Division by zero throws and lands in the catch below.
                operands.push(operand2 / operand1);
            }
            else if (operator.equals(OPERATOR_PLUS)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                operands.push(operand2 + operand1);
            }
            else if (operator.equals(OPERATOR_MINUS)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                operands.push(operand2 - operand1);
            }
            else if (operator.equals(OPERATOR_EQUAL)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                operands.push(operand2 == operand1 ? 1 : 0);
            }
            else if (operator.equals(OPERATOR_NOT_EQUAL)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                operands.push(operand2 != operand1 ? 1 : 0);
            }
            else if (operator.equals(OPERATOR_GREATER)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                operands.push(operand2 > operand1 ? 1 : 0);
            }
            else if (operator.equals(OPERATOR_GREATER_EQUAL)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                operands.push(operand2 >= operand1 ? 1 : 0);
            }
            else if (operator.equals(OPERATOR_LESS)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                operands.push(operand2 < operand1 ? 1 : 0);
            }
            else if (operator.equals(OPERATOR_LESS_EQUAL)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                operands.push(operand2 <= operand1 ? 1 : 0);
            }
            else if (operator.equals(OPERATOR_NOT)) {
                int operand1 = operands.pop();
                operands.push(operand1 == 0 ? 1 : 0);
            }
            else if (operator.equals(OPERATOR_AND)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                // Any non-zero operand counts as true.
                operands.push(operand2 != 0 && operand1 != 0 ? 1 : 0);
            }
            else if (operator.equals(OPERATOR_OR)) {
                int operand1 = operands.pop();
                int operand2 = operands.pop();
                operands.push(operand2 == 0 && operand1 == 0 ? 0 : 1);
            }

            calculated = true;
        }
        catch (Exception e) {
            // A failed evaluation leaves no operand to decide the result, so the item stays enabled.
            operands.clear();
            calculated = false;
        }

        return calculated;
    }

    /**
     * Pops and applies operators until the nearest "(" is removed, which ends the group with true.
     * A failing operator stops the unwinding and returns false, and an operator stack already
     * empty on entry also returns false.
     */
    private boolean calculateParenthese(SenaUtilData data, int index, Stack<String> operators, Stack<Integer> operands) {
        boolean calculated = false;

        do {
            if (operators.size() > 0) {
                String operator = operators.pop();

                if (operator.equals(OPERATOR_PARENTHESE_LEFT)) {
                    calculated = true;
                    break;
                }

                calculated = calculateOperator(data, index, operator, operands);
                if (calculated == false) {
                    break;
                }
            }
            else {
                break;
            }
        }
        while (true);

        return calculated;
    }

    /**
     * Before pushing a new operator, pops and applies every stacked operator whose priority number
     * is not greater than the new one, stopping at "(" or an empty stack. Equal priorities are
     * applied first, so "8 - 3 - 2" gives 3 rather than 7. Returns false if an applied operator
     * fails.
     */
    private boolean checkOperators(SenaUtilData data, int index, String operator, Stack<String> operators, Stack<Integer> operands) {
        boolean checked = true;

        try {
            do {
                if (operators.size() < 1) {
                    operators.push(operator);
                    break;
                }

                String pushedOperator = operators.get(operators.size() - 1);
                if (pushedOperator.equals(OPERATOR_PARENTHESE_LEFT)) {
                    operators.push(operator);
                    break;
                }

                int priorityCurrentOperator = getPriorityOperator(operator);
                int priorityPushedOperator = getPriorityOperator(pushedOperator);
                if (priorityPushedOperator > priorityCurrentOperator) {
                    operators.push(operator);
                    break;
                }

                pushedOperator = operators.pop();
                checked = calculateOperator(data, index, pushedOperator, operands);
            }
            while (checked);
        }
        catch (Exception e) {
            checked = false;
        }

        return checked;
    }

    /**
     * Returns true when checking is off (constraint -1, or a null, empty or single-token
     * condition), when evaluation does not end with exactly one operand, or when an exception is
     * caught. Otherwise the operand and constraint decide.
     */
    public boolean checkEnabled(SenaUtilData data, int index) {
        boolean enabled = true;

        try {
            do {
                if (constraint == -1) {
                    break;
                }

                if (condition == null) {
                    break;
                }

                if (condition.length() <= 0) {
                    break;
                }

                // Tokens must be separated by single spaces. "1==1" is one token and ends here as
                // a single-token condition, while a double space yields an empty token that fails
                // the number parse.
                String[] items = condition.split(" ");
                if (items.length <= 1) {
                    break;
                }

                Stack<String> operators = new Stack<String>();
                Stack<Integer> operands = new Stack<Integer>();

                for (String item : items) {
                    // Left parentheses go straight on the operator stack and act as a floor for
                    // checkOperators.
                    if (item.equals(OPERATOR_PARENTHESE_LEFT)) {
                        operators.push(item);
                        continue;
                    }

                    // A right parenthesis evaluates back to the matching "(" instead of being
                    // stacked.
                    if (item.equals(OPERATOR_PARENTHESE_RIGHT)) {
                        if (calculateParenthese(data, index, operators, operands) == false) {
                            break;
                        }
                        continue;
                    }

                    if (item.equals(OPERATOR_INDEX)
                            || item.equals(OPERATOR_INDEX_STATE)
                            || item.equals(OPERATOR_INDEX_MINUS)
                            || item.equals(OPERATOR_INDEX_PLUS)
                            || item.equals(OPERATOR_MULTIPLY)
                            || item.equals(OPERATOR_DIVIDE)
                            || item.equals(OPERATOR_PLUS)
                            || item.equals(OPERATOR_MINUS)

                            || item.equals(OPERATOR_EQUAL)
                            || item.equals(OPERATOR_NOT_EQUAL)
                            || item.equals(OPERATOR_GREATER)
                            || item.equals(OPERATOR_GREATER_EQUAL)
                            || item.equals(OPERATOR_LESS)
                            || item.equals(OPERATOR_LESS_EQUAL)
                            || item.equals(OPERATOR_NOT)
                            || item.equals(OPERATOR_AND)
                            || item.equals(OPERATOR_OR)) {
                        // A failed step abandons the remaining tokens; the stacks are still
                        // drained below.
                        if (checkOperators(data, index, item, operators, operands) == false) {
                            break;
                        }
                        continue;
                    }

                    // Any other token must be a decimal integer; a non-numeric token throws here
                    // and is caught below, leaving the result enabled.
                    operands.push(Integer.valueOf(item));
                }

                // Applies what is left on the operator stack from the top down, after all tokens
                // are read.
                do {
                    if (operators.size() <= 0) {
                        break;
                    }

                    String operator = operators.pop();
                    if (calculateOperator(data, index, operator, operands) == false) {
                        break;
                    }
                }
                while (true);

                // Trace for "3 @ == 1" with constraint 1: 3 is pushed and "@" is stacked. "=="
                // first applies "@", replacing 3 with item 3's value, then 1 is pushed and the
                // drain compares. An item value of 1 leaves 1, so the setting is enabled, and any
                // other value leaves 0 and disables it.
                if (operands.size() == 1) {
                    // Constraint 0 inverts the sense, starting from disabled so a zero result
                    // flips it to enabled.
                    if (constraint == 0) {
                        enabled = false;
                    }

                    if (operands.pop() == 0) {
                        enabled = !enabled;
                    }
                }
            }
            while (false);
        }
        catch (Exception e) {
        }

        return enabled;
    }
}
