package ast.sibanez.workers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Los departamentos tienen trabajadores, que son de diferentes tipos cada uno 
 * con un salario, un nombre de departamento y un numero identificador
 * 
 *
 */

public class Departamento {
	// Strings: nombre del departamento
	private String namedep;

	/**
	 * Constructor del departamento
	 * @param namedep String para el nombre del departamento
	 */
	public Departamento(String namedep) {
		this.namedep = namedep;
	}
	

	/**
	 * Crea un departamento a partir de un DataInputStream (de un fichero)
	 * @param dis Datos de tipo DataInputStream
	 * @throws IOException Excepcion de entrada y salida
	 */
	Departamento(DataInputStream dis) throws IOException {
		namedep = readDep(dis); // nombre del departamento
	}
	

	/**
	 * Lee un String en formato UTF-8 para crear un nuevo departamento
	 * @param dis DataInputStream
	 * @return String
	 * @throws IOException IOException
	 */
	private String readDep(DataInputStream dis) throws IOException {

		// leer longitud del buffer, bytes en UTF-8
		int len = dis.readInt();
		// The layout is the one writeDep writes: a 4-byte length, then that many UTF-8 bytes.
		byte[] bufin = new byte[len];

		// leer buffer
		dis.readFully(bufin);

		// Must decode with the same charset writeDep encodes with, or names with non-ASCII
		// characters change.
		return new String(bufin, "UTF-8");
	}
	

	// Get y set
	public String getNamedep() { return namedep; }
	public void setNamedep(String namedep) { this.namedep = namedep; }
	

	@Override
	public String toString() {
		String result = "";

		result = result + getNamedep();

		return result;
	}
	

	/**
	 * Guarda un nuevo departamento en el fichero. Escribe su nombre y la salida como
	 * un bloque de bytes
	 * @param dos DataOutputStream
	 */
	public void writeTo(DataOutputStream dos) {
		try {
			// escribir nombre respetando el formato UTF-8
			writeDep(dos, getNamedep());

			// Terminar escritura
			dos.flush();
		} 
		catch (IOException e) {
			// Wrapped unchecked so callers need no throws clause; the message starts with the
			// department name from toString.
			throw new RuntimeException(this + "write: " + e);
		}
	}
	

	/**
	 * Escribe nombre en el fichero con el formato UTF-8
	 * @param dos DataOutputStream
	 * @param name String
	 * @throws IOException IOException
	 */
	private void writeDep(DataOutputStream dos, String name) throws IOException {

		// formato UTF-8
		byte[] buffer = name.getBytes("UTF-8");

		// The prefix is the byte count, not the character count: "Año" has 3 characters but writes
		// 4, then 4 bytes.
		dos.writeInt(buffer.length);
		dos.write(buffer, 0, buffer.length);
	}
}
