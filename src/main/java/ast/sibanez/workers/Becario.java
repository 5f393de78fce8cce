package ast.sibanez.workers;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Becario, el tipo de trabajador con el salario base mas bajo
 * 
 *
 */
public class Becario extends Worker {

	/**
	 * Salario de un Becario
	 */
	private static final int SALARIOBASE = 10000;
	

	/**
	 * Constructor de la clase Becario
	 * @param dep Departamento donde esta el empleado
	 * @param id Numero de empleado
	 */
	public Becario(Departamento dep, int id) {
		// The fixed base salary for this type is passed here; a Becario read from a stream gets
		// its salary from the data instead.
		super(Id.Becario, dep, id, SALARIOBASE);
	}
	

	/**
	 * Crea un Becario a partir de un DataInputStream 
	 * @param dis DataInputStream
	 * @throws IOException IOException
	 */
	public Becario(DataInputStream dis) throws IOException {
		// this() sets only the type; readData then fills number, department and salary from the
		// stream.
		this();
		readData(dis);
	}
	

	/**
	 * Crea un Becario por default
	 */
	public Becario() {
		super(Id.Becario);
	}
}
