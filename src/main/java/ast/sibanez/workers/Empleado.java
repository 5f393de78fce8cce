package ast.sibanez.workers;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 
 * Es un trabajador que esta por debajo del cargo de un Directivo.
 *
 */

public class Empleado extends Worker{

	/**
	 * Salario base de un Empleado
	 */
	private static final int SALARIOBASE=40000;		


	/**
	 * Constructor de la clase Empleado
	 * @param dep Departametno en el que trabaja
	 * @param id Numero de trabajador
	 */
	public Empleado(Departamento dep, int id) {
		// The fixed base salary for this type is passed here; an Empleado read from a stream takes
		// its salary from the data instead.
		super(Id.Empleado, dep, id, SALARIOBASE);
	}
	

	/**
	 * Crea un nuevo Empleado a partir de un DataInputStream
	 * @param dis Datos en DataInputStream
	 * @throws IOException Exception input ouput
	 */
	public Empleado(DataInputStream dis) throws IOException {
		// this() sets only the type; readData then overwrites number, department and salary with
		// the stored values.
		this();
		readData(dis);
	}
	

	/**
	 * Crea un nuevo Empleado por default
	 */
	public Empleado() {
		super(Id.Empleado);
	}
}
