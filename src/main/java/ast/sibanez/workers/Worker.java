package ast.sibanez.workers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Los trabajadores, son de diferentes tipos cada uno con un salario, un nombre de departamento y un numero identificador
 *
 */
public abstract class Worker {

	// id : objeto de la clase Id
	// Departamento : objeto de la clase Departamento
	// salariobase : int para el salario de cada trabajador segun su puesto
	// number_worker : int para el id de cada trabajador único por trabajador
	//ids vector de todos los tipos de trabajador
	Departamento dep;
	int salariobase;
	int number_worker;
	/**
	 * The ordinal that writeTo stores maps back through this array, so reordering the Id constants
	 * changes what stored files mean.
	 */
	static final Id ids[] = Id.values();
	protected final Id id;
	



	/**
	 * Constructor por defecto con los valores
	 * @param id Identificador del trabajador (Id)
	 */
	protected Worker(Id id) {
		// Only the type is set; dep stays null and the ints stay 0 until readData fills them.
		this.id = id;
	}


	/**
	 * Constructor Worker
	 * @param id Identificador del trabajador (Id)
	 * @param dep Departamento en el que trabaja (Departamento)
	 * @param number_worker Numero identificador unico por trabajador(int)
	 * @param salariobase Salario del trabajador(int)
	 */
	public Worker(Id id, Departamento dep, int number_worker, int salariobase) {
		this.id = id;
		this.dep = dep;
		this.number_worker = number_worker;
		this.salariobase = salariobase;
	}

	/**
	 * Devuelve los valores de cada una de las variables del trabajador
	 */
	//Get y set 
	public Departamento getDep() { return dep; }
	public void setDep(Departamento dep) { this.dep = dep; }
	public int getSalariobase() { return salariobase; }
	
	public int getNumworker() { return number_worker; }





	/**
	 * Calcula el sueldo de un trabajador en función de sus años trabajados
	 * @param numyears multiplicador del salario. (int)
	 * @return El sueldo total compuesto
	 */
	public int sueldo(int numyears) {
		// Overflows int for large numyears: a Directivo fits up to 35791 years (2,147,460,000),
		// and 35792 exceeds the int maximum.
		return numyears * salariobase;
	}


	@Override
	public String toString() {
		return new StringBuilder("(").append(id).append(", ")
				.append("num_ID: ").append(number_worker)
				.append(", ")
				.append("departamento: ").append(dep)
				.append(", ")
				.append("salario: ").append(salariobase)

				.append(")")
				.toString();
	}


	public void writeTo(DataOutputStream dos) throws IOException {
		// indice del tipo de trabajador (Id)
		dos.writeInt(id.ordinal());

		// num worker
		dos.writeInt(Integer.BYTES);
		// Each int is preceded by its byte length (4), which readData reads and discards. Order
		// must match readData: type, number, department, salary.
		dos.writeInt(number_worker);
		//departamento
		dep.writeTo(dos);
		
		//salario
		dos.writeInt(Integer.BYTES);
		dos.writeInt(getSalariobase());

		dos.flush();
	}


	protected void readData(DataInputStream dis) throws IOException {

		// num worker (se descarta la longitud)
		dis.readInt();
		number_worker = dis.readInt();
		//departmento
		dep = new Departamento(dis);
		//salario (se descarta la longitud)
		dis.readInt();
		salariobase = dis.readInt();

	}


	
	public static Worker readFrom(DataInputStream dis) {

		int nid = Id.None.ordinal();
		try {

			// Lee worker Id
			nid = dis.readInt();		
			// Rejects values outside Id. Id.None and any constant without a case below fall
			// through to the final exception.
			if(nid < 0 || nid >= ids.length) throw new RuntimeException("unknown worker id");

			Worker worker = null;
			switch(ids[nid]) {
			case Directivo:	worker = new Directivo(dis);
			break;
			case Empleado: worker = new Empleado(dis);
			break;
			case Becario: worker = new Becario(dis);
			break;
			default: break;
			}

			if (worker != null) return worker;

		} 
		catch(EOFException e) {throw new RuntimeException("EOF");			
		}
		catch(IOException e) {throw new RuntimeException("read" + e); 
		}

		throw new RuntimeException("Worker[read]: unknown worker");
	}

}
