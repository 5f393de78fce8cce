/*
 * Checks Worker serialization and pay. Workers are written with writeTo into a byte array and read
 * back with readFrom, and bad input must fail with an exact RuntimeException message.
 */
package ast.sibanez.workers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

public class WorkerTest {

	private static byte[] bytes(Worker w) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		w.writeTo(new DataOutputStream(bos));
		return bos.toByteArray();
	}

	private static Worker read(byte[] b) {
		return Worker.readFrom(new DataInputStream(new ByteArrayInputStream(b)));
	}

	/**
	 * Fails unless reading b throws a RuntimeException whose message equals message.
	 */
	private static void refused(String message, byte[] b) {
		try {
			read(b);
			Assert.fail("aceptado: " + message);
		} catch (RuntimeException e) {
			Assert.assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void writeToReadFromKeepsEachType() throws Exception {
		Departamento dep = new Departamento("diseño");
		for (Worker w : new Worker[] { new Directivo(dep, 7), new Empleado(dep, 8), new Becario(dep, 9) }) {
			Worker back = read(bytes(w));
			Assert.assertEquals(w.getClass(), back.getClass());
			Assert.assertEquals(w.toString(), back.toString());
		}
	}

	@Test
	public void readFromRefusesBadData() throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Id.values().length, which is 4, is one past the last ordinal, so no Id matches it.
		new DataOutputStream(bos).writeInt(Id.values().length);
		refused("unknown worker id", bos.toByteArray());
		bos.reset();
		// None is a valid Id that has no worker type.
		new DataOutputStream(bos).writeInt(Id.None.ordinal());
		refused("Worker[read]: unknown worker", bos.toByteArray());
		byte[] b = bytes(new Empleado(new Departamento("diseño"), 3));
		// Dropping the last two bytes of a valid Empleado cuts the stream short.
		refused("EOF", Arrays.copyOf(b, b.length - 2));
	}

	@Test
	public void sueldoIsYearsTimesBase() {
		Departamento dep = new Departamento("ventas");
		// The implied base pays are 120000 / 2 = 60000 for Directivo, 120000 / 3 = 40000 for
		// Empleado and 40000 / 4 = 10000 for Becario.
		Assert.assertEquals(120000, new Directivo(dep, 0).sueldo(2));
		Assert.assertEquals(120000, new Empleado(dep, 0).sueldo(3));
		Assert.assertEquals(40000, new Becario(dep, 0).sueldo(4));
	}
}
