package model;

/** What a delete freed: how many files and how many bytes. */
public class PicOperationResult {
    public int count;
    public long size;
}
