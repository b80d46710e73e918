/*
 * Function named "silent" that ignores its context and arguments and returns itself as the result
 * value.
 */
package flags;

import java.util.List;

public final class SilentFunction extends Function2 {
    public SilentFunction() {
        super("silent");
    }

    @Override
    public final Value evaluate(EvaluationContext context,
                                List<Value> arguments) {
        // discard args
        return this;
    }
}
