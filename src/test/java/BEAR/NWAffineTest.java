/*
 * Tests global alignment end to end through BEAR_2.main on temporary files. Also checks that an
 * output file that cannot be opened ends the process with status -1, and checks NWAffine's gap
 * handling directly.
 */
package BEAR;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NWAffineTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	// runs BEAR_2.main with the two files and returns the output file's lines
	static List<String> run(TemporaryFolder dir, String in1, String in2, String... options) throws Exception {
		File f1 = dir.newFile(), f2 = dir.newFile(), out = dir.newFile();
		Files.writeString(f1.toPath(), in1);
		Files.writeString(f2.toPath(), in2);
		String[] args = {"-input1", f1.getPath(), "-input2", f2.getPath(), "-outfile", out.getPath()};
		String[] all = new String[args.length+options.length];
		System.arraycopy(args, 0, all, 0, args.length);
		System.arraycopy(options, 0, all, args.length, options.length);
		BEAR_2.main(all);
		return Files.readAllLines(out.toPath());
	}

	static void assertHeader(String names, double score, String header) {
		assertTrue(header, header.startsWith(names));
		assertEquals(score, Double.parseDouble(header.substring(names.length())), 1e-9);
	}

	@Test
	public void pairwiseGlobalWritesSixRowsWithStructuresAndFourWithout() throws Exception {
		List<String> out = run(dir, ">a\nGGAC\n(..)\nj::j\n>c\nACGU\n::::\n",
				">b\nGGAC\n(..)\nj::j\n>d\nACGU\nAAAA\n::::\n", "-p");
		// Four equal BEAR characters each score 1 with the default matrix, plus 0.6 each for equal
		// nucleotides, which gives 6.4.
		assertHeader(">a|b|", 4*(1+0.6), out.get(0));
		assertEquals(List.of("GGAC", "(..)", "j::j", "GGAC", "(..)", "j::j"), out.subList(1, 7));
		assertHeader(">c|d|", 4*(1+0.6), out.get(7));
		// Entry c has two lines and so no structure. The test expects four rows for this pair,
		// although d's three lines give it the structure AAAA.
		assertEquals(List.of("ACGU", "::::", "ACGU", "::::"), out.subList(8, 12));
	}

	@Test
	public void outputFileThatCannotBeOpenedEndsWithStatusMinusOne() throws Exception {
		File f = dir.newFile();
		Files.writeString(f.toPath(), ">a\nACGU\n::::\n");
		// The program runs in a separate JVM because its System.exit(-1) would otherwise end the
		// test runner. The output path lies in a directory that does not exist.
		String java = System.getProperty("java.home")+File.separator+"bin"+File.separator+"java";
		String classes = new File(BEAR_2.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process p = new ProcessBuilder(java, "-cp", classes, "BEAR.BEAR_2", "-input1", f.getPath(), "-input2", f.getPath(),
				"-outfile", new File(dir.getRoot(), "none/out").getPath()).redirectErrorStream(true).start();
		String printed = new String(p.getInputStream().readAllBytes());
		// An exit status of -1 is reported by the process as 255.
		assertEquals(printed, 255, p.waitFor());
		assertFalse(printed, printed.contains("NullPointerException"));
	}

	@Test
	public void threeExtraPositionsMakeOneGapRun() {
		double[][] M = new double[85][85];
		new IO().readMatrix(M);
		NWAffine a = new NWAffine(M, 2, 0.7, 0.6, "ACGUUUAC", "abcxyzde", "ACGAC", "abcde");
		String[] rows = a.getMatch("ACGUUUAC", "abcxyzde", "ACGAC", "abcde");
		assertArrayEquals(new String[] {"ACGUUUAC", "abcxyzde", "ACG---AC", "abc---de"}, rows);
		// Five columns of equal characters give 5 × 1.6 = 8.0. The run of three gaps costs one
		// opening and two extensions, 2 + 2 × 0.7 = 3.4, so the score is 4.6.
		assertEquals(5*(1+0.6) - (2+2*0.7), a.getScore(), 1e-9);
	}
}
