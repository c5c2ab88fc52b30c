package export;

/** Counts of one export: copied, already there, failed. */
public class ExportResult {
    public int successCount;
    public int existCount;
    public int failCount;
}
