package junkdata;

/** The rows of a junk list: type 0 is a checkable row, any other a content row. */
public interface JunkDataProvider {
    int getCount();

    JunkItem getItem(int position);

    int getType(int position);

    void prepare();
}
