package ads.network;

/** Reads the mediation SDK's bidding_lose_reason as GDT's loss reason; -1 when there is none. */
public final class LoseReasonParser {
    private LoseReasonParser() {
    }

    public static int parse(Object reason) {
        if (reason instanceof Number) {
            return ((Number) reason).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(reason));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
