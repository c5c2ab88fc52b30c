package filedata;

/** The files the user has checked. */
public class SelectedFiles extends ScanData {
}
