// Stand-in for the Facebook SDK's paging carousel: its current position.
package paging;

public class Pager {
    public int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
