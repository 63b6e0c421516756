/*
 * Checks local alignment through BEAR_2.main with -l and -p.
 */
package BEAR;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SWAffineTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void localAlignmentKeepsTheMotifOnlyAndIsEmptyWithoutOne() throws Exception {
		List<String> out = NWAffineTest.run(dir, ">flanked\nUUUGCAUGUUU\nZZZabcdeZZZ\n>x\nAAA\nxyz\n",
				">motif\nGCAUG\nabcde\n>y\nCCC\nabc\n", "-l", "-p");
		NWAffineTest.assertHeader(">flanked|motif|", 5*(1+0.6), out.get(0));
		assertEquals(List.of("GCAUG", "abcde", "GCAUG", "abcde"), out.subList(1, 5));
		// xyz against abc, with different nucleotides, has no positive cell, so the best score
		// stays 0 and all four rows are empty.
		assertEquals(">x|y|0.0", out.get(5));
		assertEquals(List.of("", "", "", ""), out.subList(6, 10));
	}
}
