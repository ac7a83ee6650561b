/*
 * Checks Valve's hydraulic results against hand-worked figures: KV, bore velocity, the cavitation
 * coefficient, and conversions into mH2O, m3/s and m/s. Each test builds its own Valve and sets
 * the public fields g, Pa or Pv where a case needs them. The main test sends System.err to a
 * buffer and restores it in finally.
 */
package utility.valve;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import utility.valve.Valve.Unit;
import utility.valve.Valve.Unit.PUnit;
import utility.valve.Valve.Unit.QUnit;
import utility.valve.Valve.Unit.VUnit;

public class ValveTest {

	@Test
	public void mainPrintsCavitationCoefficientLast() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// Autoflush pushes each println into the buffer before it is read.
		System.setErr(new PrintStream(out, true));
		try {
			Valve.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		// \R matches any line break, so both Windows and Unix endings split correctly.
		String[] lines = out.toString().trim().split("\\R");
		assertEquals(3, lines.length);
		assertEquals(17.831, Double.parseDouble(lines[2]), 1e-3);
	}

	@Test
	public void kvIsRoundedUpFromConvertedUnits() {
		// 4 bar -> 1 bar is 30.591 mH2O apart, 10 L/s: 0.01/sqrt(3.0591)*3600 = 20.58
		assertEquals(21, new Valve(100).getKV(PUnit.bar, 4, 1, QUnit.Ls, 10));
	}

	@Test
	public void kvOfEqualAndReversedPressures() {
		Valve v = new Valve(100);
		// Equal pressures mean a zero drop, expected to give Integer.MAX_VALUE; a reversed drop is
		// expected to give 0.
		assertEquals(Integer.MAX_VALUE, v.getKV(PUnit.mH2O, 10, 10, QUnit.m3s, 1));
		assertEquals(0, v.getKV(PUnit.mH2O, 10, 20, QUnit.m3s, 1));
	}

	@Test
	public void velocityThroughBoreInMetresPerSecond() {
		// 3.14 m3/s at 4 m/s implies a bore area of about 0.785 m2, a 1 m diameter circle.
		assertEquals(4, new Valve(1000).getV(QUnit.m3s, 3.14), 1e-12);
	}

	@Test
	public void cavitationCoefficientUsesG() {
		Valve v = new Valve(1000);
		v.g = 8; // v = 4 m/s, so v*v/(2g) = 1
		assertEquals(10.0 / 11, v.getDC(PUnit.mH2O, 20, 10, QUnit.m3s, 3.14), 1e-12);
	}

	@Test
	public void cavitationCoefficientAddsPaAndSubtractsPv() {
		Valve v = new Valve(1000);
		v.Pa = 12;
		v.Pv = 2;
		// 196.14 and 98.07 kPa convert to 20 and 10 mH2O. With zero flow, the expected 2 equals
		// (10 + 12 - 2) / (20 - 10).
		assertEquals(2, v.getDC(PUnit.kPa, 196.14, 98.07, QUnit.m3s, 0), 1e-3);
	}

	@Test
	public void pressureUnitsToMH2O() {
		assertEquals(3, Unit.getPUnitValue(PUnit.mH2O, 3), 0);
		assertEquals(3, Unit.getPUnitValue(PUnit.mmH2O, 3000), 1e-12);
		assertEquals(10.197, Unit.getPUnitValue(PUnit.kPa, 100), 1e-12);
		assertEquals(101.97, Unit.getPUnitValue(PUnit.MPa, 1), 1e-12);
		assertEquals(10.197, Unit.getPUnitValue(PUnit.bar, 1), 1e-12);
	}

	@Test
	public void flowUnitsToM3PerSecond() {
		assertEquals(2, Unit.getQUnitValue(QUnit.m3s, 2), 0);
		assertEquals(1, Unit.getQUnitValue(QUnit.m3h, 3600), 1e-12);
		assertEquals(1, Unit.getQUnitValue(QUnit.Ls, 1000), 1e-12);
		assertEquals(1, Unit.getQUnitValue(QUnit.Lh, 3600000), 1e-12);
	}

	@Test
	public void velocityUnitsToMetresPerSecond() {
		assertEquals(2, Unit.getVUnitValue(VUnit.ms, 2), 0);
		assertEquals(2000, Unit.getVUnitValue(VUnit.kms, 2), 0);
	}
}
