package export;

/** The file being exported and its 1-based index. */
public class ExportProgress {
    public String fileName;
    public int index;
}
