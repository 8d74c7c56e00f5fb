package task;

/** A check run on call: call hands its arguments to execute and answers what execute returns. */
public abstract class ResourceHelper {
    public abstract Object execute(Object[] params);

    public final Object call(Object... params) {
        return execute(params);
    }
}
