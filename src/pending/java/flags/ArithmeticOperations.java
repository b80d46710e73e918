/*
 * Implements arithmetic operators: applyOperator turns the operator name into a zzbl value with
 * DateUtils2.toOperator, evaluates the arguments through the given context, and builds a
 * NumberValue from double arithmetic. Addition becomes string concatenation when either operand is
 * undefined or a string. The increment and decrement cases only evaluate operands and return one
 * of them, with no arithmetic.
 */
package flags;

import com.google.android.gms.internal.measurement.zzbl;
import viewutil.DateUtils2;

import java.util.List;

public final class ArithmeticOperations extends OperatorSetBase {
    public ArithmeticOperations() {
        // Registers the ten zzbl operators that applyOperator has a case for.
        this.operators.add(zzbl.ADD);
        this.operators.add(zzbl.DIVIDE);
        this.operators.add(zzbl.MODULUS);
        this.operators.add(zzbl.MULTIPLY);
        this.operators.add(zzbl.NEGATE);
        this.operators.add(zzbl.POST_DECREMENT);
        this.operators.add(zzbl.POST_INCREMENT);
        this.operators.add(zzbl.PRE_DECREMENT);
        this.operators.add(zzbl.PRE_INCREMENT);
        this.operators.add(zzbl.SUBTRACT);
    }

    @Override
    public final Value applyOperator(String operator,
                                     EvaluationContext context,
                                     List<Value> arguments) {
        Value previousValue;
        zzbl type;
        switch (DateUtils2.toOperator(operator)) {
            case ADD:
                type = zzbl.ADD;
                // Binary cases get the first argument through ArgumentAccessor with an expected
                // count of 2, then read the second with arguments.get(1), which throws
                // IndexOutOfBoundsException on a shorter list.
                Value leftValue = context.evaluate((Value) ArgumentAccessor.getArgument(type, 2, arguments, 0));
                Value rightValue = context.evaluate(arguments.get(1));
                // Numbers 2 and 3 give 5.0; if either side is undefined or a string, both are
                // turned into strings and joined, so "a" and "b" give "ab".
                if (!(leftValue instanceof UndefinedValue)
                        && !(leftValue instanceof StringValue)
                        && !(rightValue instanceof UndefinedValue)
                        && !(rightValue instanceof StringValue)
                )
                    return new NumberValue(Double.valueOf(leftValue.asNumber().doubleValue() + rightValue.asNumber().doubleValue()));

                String valueOfleft = String.valueOf(leftValue.asString());
                String valueOfright = String.valueOf(rightValue.asString());
                // An empty right string yields a new copy of the left string.
                return new StringValue(valueOfright.length() != 0 ? valueOfleft.concat(valueOfright) : new String(valueOfleft));


            case DIVIDE:
                previousValue = context.evaluate((Value) ArgumentAccessor.getArgument(zzbl.DIVIDE, 2, arguments, 0));
                Value rightValue_ = context.evaluate(arguments.get(1));
                // Double division never throws: a zero divisor gives Infinity, -Infinity or NaN.
                return new NumberValue(Double.valueOf(previousValue.asNumber().doubleValue() / rightValue_.asNumber().doubleValue()));
            case MODULUS:
                previousValue = context.evaluate((Value) ArgumentAccessor.getArgument(zzbl.MODULUS, 2, arguments, 0));
                Value rightValue__ = context.evaluate(arguments.get(1));
                // The remainder keeps the dividend's sign, e.g. -7 and 3 give -1.0; a zero divisor
                // gives NaN.
                return new NumberValue(Double.valueOf(previousValue.asNumber().doubleValue() % rightValue__.asNumber().doubleValue()));
            case MULTIPLY:
                previousValue = context.evaluate((Value) ArgumentAccessor.getArgument(zzbl.MULTIPLY, 2, arguments, 0));
                Value rightValue___ = context.evaluate(arguments.get(1));
                return new NumberValue(Double.valueOf(previousValue.asNumber().doubleValue() * rightValue___.asNumber().doubleValue()));
            case NEGATE:
                previousValue = context.evaluate((Value) ArgumentAccessor.getArgument(zzbl.NEGATE, 1, arguments, 0));
                return new NumberValue(Double.valueOf(-previousValue.asNumber().doubleValue()));
            case POST_DECREMENT:
            case POST_INCREMENT:
                // both operands are evaluated, the first one's value is the result
                DateUtils2.checkArgumentCount(operator, 2, arguments);
                previousValue = context.evaluate(arguments.get(0));
                context.evaluate(arguments.get(1));
                return previousValue;
            case PRE_DECREMENT:
            case PRE_INCREMENT:
                // The pre forms expect one argument and return its evaluated value as is.
                DateUtils2.checkArgumentCount(operator, 1, arguments);
                return context.evaluate(arguments.get(0));
            case SUBTRACT:
                previousValue = context.evaluate((Value) ArgumentAccessor.getArgument(zzbl.SUBTRACT, 2, arguments, 0));
                // Computed as left plus negated right: 5 and 3 give -3.0 + 5.0 = 2.0.
                Double right = -context.evaluate(arguments.get(1)).asNumber();
                Double target = right == null ? Double.valueOf(Double.NaN) : right;
                return new NumberValue(Double.valueOf(target.doubleValue() + previousValue.asNumber().doubleValue()));

        }

        // If unsupportedOperator returns, throw null raises a NullPointerException.
        unsupportedOperator(operator);
        throw null;
    }
}
