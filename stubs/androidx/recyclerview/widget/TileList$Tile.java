// Stand-in for RecyclerView's TileList.Tile (as a top-level name): a tile of items.
package androidx.recyclerview.widget;

public class TileList$Tile {
    public final Object[] items;
    public int startPosition;
    public int itemCount;

    public TileList$Tile(int capacity) {
        items = new Object[capacity];
    }
}
