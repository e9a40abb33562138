// Stand-in for RecyclerView's ThreadUtil.MainThreadCallback (as a top-level name): tile and item-count updates.
package androidx.recyclerview.widget;

public interface ThreadUtil$MainThreadCallback {
    void updateItemCount(int generation, int itemCount);

    void addTile(int generation, TileList$Tile tile);

    void removeTile(int generation, int position);
}
