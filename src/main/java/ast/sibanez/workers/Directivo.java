package ast.sibanez.workers;

import java.io.DataInputStream;
import java.io.IOException;

/**
 *Clase directivo. Es uno de los tipos de trabajador, que tiene un salario base mas alto que los Empleado y Becario. 
 * Tiene una constante de clase
 * 
 *
 */
public class Directivo extends Worker {

	/**
	 * Salario de un Directivo
	 */
	private static final int SALARIOBASE = 60000;


	/**
	 * Construcotr de la clase Directivo
	 * @param dep Departamento al que pertenece
	 * @param id Numero de trabajador
	 */
	public Directivo(Departamento dep, int id) {
		// The fixed base salary for this type is passed here; a Directivo read from a stream takes
		// its salary from the data instead.
		super(Id.Directivo, dep, id, SALARIOBASE);
	}
	

	/**
	 * Crea un Directivo con un DataStream
	 * @param dis DataStream
	 * @throws IOException IOException
	 */
	Directivo(DataInputStream dis) throws IOException {
		// this() sets only the type; readData then overwrites number, department and salary with
		// the stored values.
		this();
		readData(dis);
	}
	

	/**
	 * Crea Directivo por defecto
	 */
	public Directivo() {
		super(Id.Directivo);
	}

}
