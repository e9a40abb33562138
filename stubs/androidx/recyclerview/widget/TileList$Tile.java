// Stand-in for RecyclerView's TileList.Tile (as a top-level name): only the type is named.
package androidx.recyclerview.widget;

/**
 * Empty, unlike RecyclerView's Tile.
 */
public class TileList$Tile {
}
