/*
 * Keeps static report settings and builds a 32-character sessionId when the class loads.
 */
package telemetry.report;

public class ReportConfig {

    public static String baseUrl = "https://pslog.umeng.com";

    public static String logType = "explog";

    public static String sessionId = "";

    static {
        // "SUB" + 时间戳，末尾补 0 至 32 位
        sessionId = "SUB" + System.currentTimeMillis();
        // A 13-digit millisecond time gives a 16-character prefix, so the format is %016d applied
        // to 0, which adds 16 zeros.
        String padding = String.format("%0" + (32 - sessionId.length()) + "d", 0);
        sessionId = sessionId + padding;
    }


}
