package adresult;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the load error (CSJAdError) given to a splash listener. */
public class AdError {
    private final Integer code;
    private final String msg;

    public AdError(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
