package result;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a result with a code and a message. */
public abstract class BaseResult {
    public abstract int getCode();

    public abstract String getMsg();
}
