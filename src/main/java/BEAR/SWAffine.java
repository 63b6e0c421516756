package BEAR;

// Local alignment (Smith-Waterman) with affine gap penalty: the filling of NWAffine, local
public class SWAffine extends NWAffine {

	/**
	 * Cells never score below 0, and the alignment ends at the best cell, not at (n, m).
	 */
	public SWAffine(double[][] Mbr, double gap, double extend, double bonus, String seq1, String bear1, String seq2, String bear2) {
		super(Mbr, gap, extend, bonus, seq1, bear1, seq2, bear2, true);
	}

	// the alignment is made in the constructor; these return its rows
	public String[] getLocalAlignment(double[][] Mbr, double gap, double extend, double bonus, String seq1, String bear1, String seq2, String bear2) {
		return getMatch(seq1, bear1, seq2, bear2);
	}

	/**
	 * Same rows as the other variant, with the two dot-bracket structures passed along too.
	 */
	public String[] getLocalAlignment(double[][] Mbr, double gap, double extend, double bonus, String seq1, String ss1, String bear1, String seq2, String ss2, String bear2) {
		return getMatch(seq1, ss1, bear1, seq2, ss2, bear2);
	}
}
