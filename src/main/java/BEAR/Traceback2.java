package BEAR;

// The traceback pointer stored in AlignSimple.B: the cell that comes before on the alignment path
public class Traceback2 extends Traceback {
	/**
	 * One per cell on the path, pointing back; B0 holds the end cell.
	 */
	public Traceback2(int i, int j) {
		this.i = i;
		this.j = j;
	}
}
